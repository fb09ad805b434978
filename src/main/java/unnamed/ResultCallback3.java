/*
 * Callback that receives a success flag, a typed result and an error code.
 */
package unnamed;

public interface ResultCallback3<T> {
    void onResult(boolean isSucess, T result, int errorCode);
}
