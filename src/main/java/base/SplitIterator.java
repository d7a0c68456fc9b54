package base;

import java.util.Iterator;
import java.util.NoSuchElementException;

import camera.core.MultiAdapter;
import holders.Holder;

/**
 * The pieces of a text from an offset, cut at each occurrence of the separator String that the
 * adapter's target holds.
 */
public class SplitIterator implements Iterator {
    public final String separator;
    public final String text;
    /** Where the next piece starts; -1 once the last piece is given. */
    public int offset;

    public SplitIterator(MultiAdapter adapter, Holder holder, CharSequence text, int offset) {
        this.separator = (String) adapter.target;
        this.text = text.toString();
        this.offset = offset;
    }

    @Override
    public boolean hasNext() {
        return offset >= 0;
    }

    @Override
    public Object next() {
        if (offset < 0) {
            throw new NoSuchElementException();
        }
        int start = offset;
        int end = text.indexOf(separator, start);
        if (end < 0) {
            offset = -1;
            return text.substring(start);
        }
        offset = end + separator.length();
        return text.substring(start, end);
    }
}
