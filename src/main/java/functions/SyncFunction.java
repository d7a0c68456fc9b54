package functions;

/**
 * A function run on the calling thread.
 */
public interface SyncFunction {
    Object transform(Object input);
}
