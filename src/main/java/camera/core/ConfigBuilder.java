package camera.core;

/**
 * Builds an object from a mutable config.
 */
public interface ConfigBuilder {
    MutableConfig getMutableConfig();

    Object create();
}
