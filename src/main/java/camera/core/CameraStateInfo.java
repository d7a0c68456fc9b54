package camera.core;

/**
 * Watches the state of a camera.
 */
public interface CameraStateInfo {
}
