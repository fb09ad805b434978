/*
 * Callback of the similar photo scan; onError has an empty default, so implementers may ignore
 * errors.
 */
package unnamed;

/**
 * Receives the similar photo scan: each group of look-alike pictures, the progress, errors and
 * the end.
 */
public interface ScanCallback2 {

    void onGroupFound(PicSimilarInfo group);

    void onProgress(int progress);

    void onFinished();

    /**
     * Code 10: one picture could not be read; the scan goes on.
     */
    default void onError(int code) {
    }
}
