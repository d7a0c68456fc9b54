package pending;

/**
 * Told when a pending queue has nothing left to run.
 */
public interface IdleListener {
    void onIdle();
}
