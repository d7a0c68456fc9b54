/*
 * Provides one default ConfigState and an observable value that starts from it, for code that
 * watches the shared config.
 */
package camera.core;

import observable.ObservableValue;

/**
 * Shared default config instance.
 */
public final class ConfigDefaults {
    public static final ConfigState DEFAULT_CONFIG = new ConfigState(true, null,null);
    public static final ConfigDefaults INSTANCE = new ConfigDefaults();

    /**
     * Each ConfigDefaults instance gets its own observable, but every instance starts from the
     * same DEFAULT_CONFIG object.
     */
    public final ObservableValue sharedConfig = new ObservableValue(DEFAULT_CONFIG);
}
