package observable;

/**
 * A value that callers read; it starts with the value it is built with.
 */
public class ObservableValue {
    public Object value;

    public ObservableValue(Object value) {
        this.value = value;
    }
}
