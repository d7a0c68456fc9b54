package observing;

/**
 * Hears the values, errors and updates of an observable.
 */
public interface ValueObserver {
    void onNext(Object value);

    void onError(Throwable error);

    void onUpdate();
}
