package de.renvivex.logging;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static entry to the planted trees. Every line logged here, or through {@link ExceptionLogger},
 * reaches each planted tree.
 */
public final class Logger {

    private static final List<Tree> sTrees = new CopyOnWriteArrayList<>();

    // Forwards every call to the planted trees, so each of them formats and tags the line itself.
    private static final Tree FOREST = new Tree() {
        @Override
        public void d(String message, Object... args) {
            for (Tree tree : sTrees) {
                tree.d(message, args);
            }
        }

        @Override
        public void i(String message, Object... args) {
            for (Tree tree : sTrees) {
                tree.i(message, args);
            }
        }

        @Override
        public void e(String message, Object... args) {
            for (Tree tree : sTrees) {
                tree.e(message, args);
            }
        }

        @Override
        public void e(Throwable t) {
            for (Tree tree : sTrees) {
                tree.e(t);
            }
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            for (Tree tree : sTrees) {
                tree.log(priority, tag, message, t);
            }
        }
    };

    private Logger() {}

    public static void plant(Tree tree) {
        if (tree == FOREST) {
            throw new IllegalArgumentException("Cannot plant Logger into itself.");
        }
        sTrees.add(tree);
    }

    /**
     * The planted trees.
     */
    public static List<Tree> forest() {
        return Collections.unmodifiableList(sTrees);
    }

    /**
     * The tree that forwards to all planted trees.
     */
    public static Tree asTree() {
        return FOREST;
    }

    public static void debug(String message, Object... args) {
        FOREST.d(message, args);
    }

    public static void error(Throwable t) {
        FOREST.e(t);
    }
}
