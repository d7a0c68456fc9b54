package visit;

import camera.core.ConfigOption;

/**
 * Takes each option that findOptions visits.
 */
public interface OptionConsumer {
    void accept(ConfigOption option);
}
