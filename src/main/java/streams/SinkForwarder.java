package streams;

import java.util.ArrayList;

import events.EventEmitter;

/**
 * Takes events and keeps them in order until a sink is set.
 */
public class SinkForwarder implements EventEmitter {
    public EventEmitter sink;
    public final ArrayList pending = new ArrayList();

    @Override
    public void emit(Object event) {
        pending.add(event);
        flush();
    }

    /**
     * Hands the kept events to the sink; keeps them while the sink is null.
     */
    public void flush() {
        while (sink != null && !pending.isEmpty()) {
            sink.emit(pending.remove(0));
        }
    }
}
