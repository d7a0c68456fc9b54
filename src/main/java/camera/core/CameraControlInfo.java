package camera.core;

/**
 * Controls of a camera.
 */
public interface CameraControlInfo {
}
