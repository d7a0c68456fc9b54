package camera.core;

/**
 * Interface for accessing common camera components.
 */
public interface CameraComponents {
    /**
     * @return The camera info instance.
     */
    CameraInfoValue getCameraInfo();

    /**
     * Time in nanoseconds. This interface fixes no time base, so compare only values from the same
     * source.
     */
    long getTimestampNanos();

    /**
     * @return The use case support instance.
     */
    UseCaseSupportInfo getUseCaseSupport();

    /**
     * @return The camera control instance.
     */
    CameraControlInfo getCameraControl();

    /**
     * @return The capture session provider instance.
     */
    CaptureSessionInfo getCaptureSessionProvider();

    /**
     * @return The camera state monitor instance.
     */
    CameraStateInfo getCameraStateMonitor();
}
