package camera.core;

/**
 * The kind of capture a use case makes.
 */
public enum CaptureType {
    STREAM_SHARING
}
