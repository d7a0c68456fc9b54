package base;

/**
 * Turns one object into another.
 */
public interface EntryFunction {
    Object transform(Object obj);
}
