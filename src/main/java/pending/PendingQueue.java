package pending;

import java.util.ArrayList;

/**
 * Runnables waiting to run, in order.
 */
public class PendingQueue {
    public boolean flushRequested;
    public final ArrayList entries = new ArrayList();
    public IdleListener idleListener;

    /**
     * Runs and removes each entry in order, then tells the idle listener if a flush was requested.
     */
    public void drain() {
        while (!entries.isEmpty()) {
            ((Runnable) entries.remove(0)).run();
        }
        if (flushRequested) {
            idleListener.onIdle();
        }
    }
}
