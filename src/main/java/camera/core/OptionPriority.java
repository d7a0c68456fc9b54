package camera.core;

/**
 * The priority an option is stored with.
 */
public enum OptionPriority {
    /** The one priority insertOption stores with. */
    OPTIONAL
}
