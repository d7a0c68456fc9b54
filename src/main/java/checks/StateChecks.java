package checks;

/**
 * Checks on state.
 */
public final class StateChecks {

    /**
     * Throws IllegalStateException with the message when the expression is false.
     */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
