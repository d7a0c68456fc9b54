package joining;

import android.content.Context;

import logging.Logger;

/**
 * Joins parts with a separator.
 */
public class TextJoiner {
    public final String separator;

    public TextJoiner(String separator) {
        this.separator = separator;
    }

    /**
     * A CharSequence part as it is, any other part's toString().
     */
    public static CharSequence toText(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }

    /**
     * Reports that the device has neither an OAID nor a usable Android id.
     */
    public static void onMissingAndroidId(Context context) {
        Logger.error("TextJoiner", "Neither an OAID nor a usable Android id on " + context.getPackageName(), null);
    }
}
