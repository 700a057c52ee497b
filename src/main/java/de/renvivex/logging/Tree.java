package de.renvivex.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A sink for log lines. Trees receive lines once they are planted with {@link Logger#plant(Tree)}.
 */
public abstract class Tree {

    public void d(String message, Object... args) {
        prepareLog(Log.DEBUG, null, message, args);
    }

    public void i(String message, Object... args) {
        prepareLog(Log.INFO, null, message, args);
    }

    public void e(String message, Object... args) {
        prepareLog(Log.ERROR, null, message, args);
    }

    public void e(Throwable t) {
        prepareLog(Log.ERROR, t, null);
    }

    /**
     * A tree has no tag of its own, so this gives null; subclasses may derive one.
     */
    protected String getTag() {
        return null;
    }

    // The arguments are only formatted when there are any, so a message with a literal '%' and no
    // arguments is logged as it is.
    private void prepareLog(int priority, Throwable t, String message, Object... args) {
        if (message == null || message.isEmpty()) {
            if (t == null) {
                return;
            }
            message = getStackTraceString(t);
        } else {
            if (args != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                message += "\n" + getStackTraceString(t);
            }
        }
        log(priority, getTag(), message, t);
    }

    private static String getStackTraceString(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    protected abstract void log(int priority, String tag, String message, Throwable t);
}
