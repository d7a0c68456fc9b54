package camera.core;

/**
 * A config that options can be inserted into.
 */
public interface MutableConfig extends Config {
    void insertOption(ConfigOption option, Object value);
}
