package oaid;

/**
 * Keeps the OAID received.
 */
public final class OaidHolder {
    public static final OaidHolder instance = new OaidHolder();

    public String oaid;
}
