package maps;

import java.util.AbstractMap;
import java.util.Map;

/**
 * An entry with the key of another and the value the mapper gives for it.
 */
public class MappedEntry extends AbstractMap.SimpleImmutableEntry {

    public MappedEntry(Map.Entry entry, EntryMapper mapper) {
        super(entry.getKey(), mapper.map(entry.getKey(), entry.getValue()));
    }
}
