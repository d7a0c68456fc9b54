package concurrent;

import java.util.concurrent.CompletableFuture;

/**
 * A future whose get() gives its value once it is done.
 */
public class FutureResult extends CompletableFuture {
}
