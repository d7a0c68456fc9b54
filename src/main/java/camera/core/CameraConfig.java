/*
 * Declares camera configuration option keys and a check that rejects any config carrying a session
 * processor. Lookups come from DelegatingConfig, so every read here is answered by the wrapped
 * delegate.
 */
package camera.core;

public interface CameraConfig extends DelegatingConfig{

    public static final ConfigOption USE_CASE_CONFIG_FACTORY= new ConfigOption("camerax.core.camera.useCaseConfigFactory", UseCaseConfigFactory.class, null);
    public static final ConfigOption USE_CASE_COMBINATION_REQUIRED_RULE = new ConfigOption("camerax.core.camera.useCaseCombinationRequiredRule", Integer.class, null);

    public static final ConfigOption SESSION_PROCESSOR = new ConfigOption("camerax.core.camera.SessionProcessor", SessionProcessor.class, null);
    ConfigOption IS_POSTVIEW_SUPPORTED = new ConfigOption("camerax.core.camera.isPostviewSupported", Boolean.class, null);
    ConfigOption IS_CAPTURE_PROCESS_PROGRESS_SUPPORTED = new ConfigOption("camerax.core.camera.isCaptureProcessProgressSupported", Boolean.class, null);

    /**
     * Throws if a session processor is set.
     */
    default void validateSessionProcessor() {
        // Null is passed as the fallback, so an absent option reads as null and does not throw.
        // Only an option that is set to a non-null value throws here.
        if (retrieveOption(SESSION_PROCESSOR, null) != null) {
            throw new IllegalStateException("A session processor is set");
        }
    }
}
