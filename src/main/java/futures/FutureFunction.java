package futures;

import concurrent.FutureResult;

/**
 * A function whose result is a future.
 */
public interface FutureFunction {
    FutureResult apply(Object input);
}
