package futures;

import completion.ResultCompleter;

/**
 * A future that takes one completer.
 */
public class ListFuture {
    public ResultCompleter completer;
}
