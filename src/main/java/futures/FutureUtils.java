package futures;

import concurrent.FutureResult;

/**
 * Makes futures.
 */
public final class FutureUtils {

    /**
     * A future already done with the value.
     */
    public static FutureResult immediateFuture(Object value) {
        FutureResult future = new FutureResult();
        future.complete(value);
        return future;
    }
}
