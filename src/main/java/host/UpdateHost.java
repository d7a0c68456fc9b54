package host;

import java.util.ArrayList;

/**
 * Holds the notifier that tells listeners of updates.
 */
public class UpdateHost {
    public final Notifier notifier = new Notifier();

    /**
     * Hears an event that a notifier dispatches.
     */
    public interface Listener {
        void onEvent(Object source, String name, Object oldValue, Object newValue, int index);
    }

    /**
     * Hands each event on to the listeners registered with it, in the order they were added.
     */
    public static class Notifier {
        public final ArrayList listeners = new ArrayList();

        public void dispatch(Object source, String name, Object oldValue, Object newValue, int index) {
            for (Object listener : listeners) {
                ((Listener) listener).onEvent(source, name, oldValue, newValue, index);
            }
        }
    }
}
