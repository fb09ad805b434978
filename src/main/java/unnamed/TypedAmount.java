/*
 * Contract for a value that reports an integer amount together with a string type.
 */
package unnamed;

public interface TypedAmount {
    int getAmount();
    String getType();
}
