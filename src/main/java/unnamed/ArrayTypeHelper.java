package unnamed;

/**
 * Operations on arrays of a given type.
 * @param <T> array type
 */
public interface ArrayTypeHelper<T> {

  int size();

  /**
   * Creates an array of the given length.
   */
  T newArray(int size);

  /**
   * Returns the length of the given array.
   */
  int getLength(T array);

  String getTag();

}
