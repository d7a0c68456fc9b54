/*
 * Stores each option's value in values, which keeps insertion order, and its priority in
 * priorities under the same key. Presence is always judged by values. Reads of an absent option
 * throw IllegalArgumentException, except retrieveOption and getPriorities, which fall back to a
 * default or an empty set.
 */
package camera.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import visit.OptionConsumer;

/**
 * Options kept in the order inserted, each with the priority it was stored with.
 */
public class OptionsBundle implements Config {
    /**
     * Putting an option that is already present replaces its value but keeps its first position,
     * so listOptions still starts with it.
     */
    public final LinkedHashMap values = new LinkedHashMap();
    public final HashMap priorities = new HashMap();

    /**
     * Copies every option of the config, so later changes to it do not show in the copy.
     */
    public static OptionsBundle copyOf(Config config) {
        OptionsBundle bundle = new OptionsBundle();
        for (Object key : config.listOptions()) {
            ConfigOption option = (ConfigOption) key;
            // The maps are new, but each value object is the same reference as in the source
            // config.
            bundle.values.put(option, config.requireOption(option));
            bundle.priorities.put(option, config.getOptionPriority(option));
        }
        return bundle;
    }

    @Override
    public Set listOptions() {
        // The set is fresh, so findOptions keeps iterating even if the consumer inserts options
        // meanwhile.
        return new LinkedHashSet(values.keySet());
    }

    @Override
    public boolean containsOption(ConfigOption option) {
        return values.containsKey(option);
    }

    @Override
    public OptionPriority getOptionPriority(ConfigOption option) {
        // Called only for its throw on an absent option.
        requireOption(option);
        return (OptionPriority) priorities.get(option);
    }

    @Override
    public Object requireOption(ConfigOption option) {
        if (!values.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return values.get(option);
    }

    @Override
    public Object retrieveOption(ConfigOption option, Object valueIfMissing) {
        // A stored null counts as present and comes back as null, not valueIfMissing.
        return values.containsKey(option) ? values.get(option) : valueIfMissing;
    }

    @Override
    public Object retrieveOptionWithPriority(ConfigOption option, OptionPriority priority) {
        if (getOptionPriority(option) != priority) {
            throw new IllegalArgumentException("Option " + option.id + " is not stored at " + priority);
        }
        return values.get(option);
    }

    @Override
    public Set getPriorities(ConfigOption option) {
        return values.containsKey(option) ? Collections.singleton(priorities.get(option)) : Collections.emptySet();
    }

    @Override
    public void findOptions(OptionConsumer consumer) {
        for (Object option : listOptions()) {
            consumer.accept((ConfigOption) option);
        }
    }
}
