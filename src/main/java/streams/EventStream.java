package streams;

/**
 * A stream of events, sent through its forwarder.
 */
public class EventStream {
    public final SinkForwarder forwarder = new SinkForwarder();
}
