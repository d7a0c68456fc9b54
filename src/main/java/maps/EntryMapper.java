package maps;

/**
 * Gives the new value of a map entry from its key and value.
 */
public interface EntryMapper {
    Object map(Object key, Object value);
}
