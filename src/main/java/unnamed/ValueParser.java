package unnamed;

public interface ValueParser<V> {
  /**
   * Reads one value at the reader's position; scale comes from the caller.
   */
  V parse(JsonReader reader, float scale);
}
