package unnamed;

/**
 * Converts a single T to a String. Each implementation defines the format.
 */
public interface TextConverter<T> {
    /**
     *
     * Convert an object to a string.
     *
     * @param object The object that we want to convert to a string.
     */
    public String convert(T object);
}
