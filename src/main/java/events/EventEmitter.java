package events;

/**
 * The sink events go to.
 */
public interface EventEmitter {
    void emit(Object event);
}
