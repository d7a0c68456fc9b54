package completion;

/**
 * Takes the completer of a future.
 */
public interface CompleterReceiver {
    Object attachCompleter(ResultCompleter completer);
}
