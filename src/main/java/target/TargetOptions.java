package target;

import camera.core.ConfigOption;

/**
 * The options naming the target of a config.
 */
public interface TargetOptions {
    ConfigOption TARGET_CLASS = new ConfigOption("camerax.core.target.class", Class.class, null);
    ConfigOption TARGET_NAME = new ConfigOption("camerax.core.target.name", String.class, null);
}
