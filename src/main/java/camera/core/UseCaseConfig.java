package camera.core;

/**
 * The config of a use case.
 */
public interface UseCaseConfig extends DelegatingConfig {
    ConfigOption CAPTURE_TYPE = new ConfigOption("camerax.core.useCase.captureType", CaptureType.class, null);
}
