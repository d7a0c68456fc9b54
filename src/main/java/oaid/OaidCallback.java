package oaid;

/**
 * Hears the OAID, and checks the Android id when there is none.
 */
public interface OaidCallback {
    void onOaidReceived(String oaid);

    void checkAndroidId();
}
