package camera.core;

/**
 * Hears of a capture session's changes.
 */
public interface SessionListener {
}
