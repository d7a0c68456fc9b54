package completion;

/**
 * Completes a future with its result.
 */
public interface ResultCompleter {
}
