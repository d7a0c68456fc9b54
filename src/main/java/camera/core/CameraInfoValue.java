package camera.core;

/**
 * Information about a camera.
 */
public interface CameraInfoValue {
}
