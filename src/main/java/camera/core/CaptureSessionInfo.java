package camera.core;

/**
 * Gives capture sessions.
 */
public interface CaptureSessionInfo {
}
