package events;

/**
 * Told when a listener starts and stops listening to an event stream.
 */
public interface EventStreamHandler {
    void onListen(Object arguments, EventEmitter emitter);

    void onCancel();
}
