package provide;

/**
 * Gives a value.
 */
public interface ValueProvider {
    Object get();
}
