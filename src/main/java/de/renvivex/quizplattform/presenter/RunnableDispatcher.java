package de.renvivex.quizplattform.presenter;

/**
 * Generic {@link Runnable} dispatcher parameterized by an integer opcode so multiple anonymous
 * fields can share a single synthetic class.
 */
public final class RunnableDispatcher implements Runnable {

    // each int represents a different callback from each anonymous class in each presenter
    public final int index;

    public RunnableDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        // Uses no state besides the index. Index 0 calls DebugPresenter$1.killProcess, and any
        // other index calls DebugCacheFilePresenter.killApp.
        switch (index) {
            case 0: DebugPresenter$1.killProcess(); break;
            default: DebugCacheFilePresenter.killApp(); break;
        }
    }
}
