package camera.core;

import java.util.Set;

import visit.OptionConsumer;

/**
 * Read access to a set of options, each stored with a priority.
 */
public interface Config {
    /** The options held, in the order they were inserted. */
    Set listOptions();

    boolean containsOption(ConfigOption option);

    /** Throws IllegalArgumentException if the option is absent. */
    OptionPriority getOptionPriority(ConfigOption option);

    /** Throws IllegalArgumentException if the option is absent. */
    Object requireOption(ConfigOption option);

    /** Gives valueIfMissing if the option is absent. */
    Object retrieveOption(ConfigOption option, Object valueIfMissing);

    /** Throws IllegalArgumentException unless the option is stored at that priority. */
    Object retrieveOptionWithPriority(ConfigOption option, OptionPriority priority);

    /** The priorities the option is stored with; empty if it is absent. */
    Set getPriorities(ConfigOption option);

    /** Hands each option to the consumer, in order. */
    void findOptions(OptionConsumer consumer);
}
