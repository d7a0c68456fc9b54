package streamsharing;

import camera.core.Config;
import camera.core.OptionsBundle;
import camera.core.UseCaseConfig;

/**
 * The config of StreamSharing; every read goes to the bundle it is built from.
 */
public final class StreamSharingConfig implements UseCaseConfig {
    public final OptionsBundle config;

    public StreamSharingConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public Config getDelegate() {
        return config;
    }
}
