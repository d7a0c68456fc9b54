package base;

import java.util.Iterator;

import holders.Holder;

/**
 * Cuts text into pieces.
 */
public interface SplitStrategy {
    Iterator split(Holder holder, CharSequence text);
}
