package camera.core;

/**
 * An options bundle that takes new options.
 */
public class MutableOptions extends OptionsBundle implements MutableConfig {

    /**
     * Adds the option, or replaces the value of one already there.
     */
    @Override
    public void insertOption(ConfigOption option, Object value) {
        values.put(option, value);
        priorities.put(option, OptionPriority.OPTIONAL);
    }
}
