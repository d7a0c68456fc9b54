/*
 * Implements each Config query shown here by passing it to getDelegate(). An implementer only
 * supplies the delegate and inherits option listing, lookup, priority queries and visiting from
 * it.
 */
package camera.core;

import java.util.Set;

import visit.OptionConsumer;

/**
 * Interface for configuration that delegates all calls to a wrapped config.
 *
 */
public interface DelegatingConfig extends Config {
    
    /**
     * Returns the delegate config that this wrapper forwards all calls to.
     *
     * @return The delegate configuration.
     */
    Config getDelegate();
    
    /**
     * getDelegate() is called again on every query, so a delegate swapped between calls takes
     * effect at once. A null delegate makes each of these methods throw NullPointerException.
     */
    @Override
    default Set listOptions() {
        return getDelegate().listOptions();
    }

    @Override
    default boolean containsOption(ConfigOption option) {
        return getDelegate().containsOption(option);
    }

    @Override
    default OptionPriority getOptionPriority(ConfigOption option) {
        return getDelegate().getOptionPriority(option);
    }

    @Override
    default Object requireOption(ConfigOption option) {
        return getDelegate().requireOption(option);
    }

    @Override
    default Object retrieveOption(ConfigOption option, Object valueIfMissing) {
        // valueIfMissing is passed through unchanged, so the delegate alone decides when the
        // fallback is returned.
        return getDelegate().retrieveOption(option, valueIfMissing);
    }

    @Override
    default Object retrieveOptionWithPriority(ConfigOption option, OptionPriority priority) {
        return getDelegate().retrieveOptionWithPriority(option, priority);
    }

    @Override
    default Set getPriorities(ConfigOption option) {
        return getDelegate().getPriorities(option);
    }

    @Override
    default void findOptions(OptionConsumer consumer) {
        // The consumer is handed to the delegate, which drives the visit; nothing is filtered or
        // added here.
        getDelegate().findOptions(consumer);
    }
}
