package holders;

/**
 * Holds a value and an extra.
 */
public class Holder {
    public Object value;
    public Object extra;
}
