package camera.core;

/**
 * A config as shared: whether it is the default, the config itself and the error that ended it.
 */
public final class ConfigState {
    public final boolean isDefault;
    public final Object config;
    public final Object error;

    public ConfigState(boolean isDefault, Object config, Object error) {
        this.isDefault = isDefault;
        this.config = config;
        this.error = error;
    }
}
