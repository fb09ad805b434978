/*
 * Callback that receives one primitive int, so callers pass values without boxing them.
 */
package unnamed;

public interface IntCallback {
    void accept(int value);
}
