package loading;

/**
 * Loads media ahead of playback.
 */
public interface Loader {
    /** The delay before the next load, or Long.MIN_VALUE when there is none. */
    long getMinDelay();

    boolean isLoading();

    /** The position loaded up to, or Long.MIN_VALUE when all is loaded. */
    long getBufferedPosition();

    void reevaluate(long position);

    /** Whether loading made progress. */
    boolean continueLoading(long position);
}
