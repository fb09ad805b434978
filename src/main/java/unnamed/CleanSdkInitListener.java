/*
 * Receives the outcome of CleanSdkLoader.init; codes 1 and 2 are the only errors that loader
 * sends.
 */
package unnamed;

/**
 * Told on the main thread when CleanSdkLoader has the SDK ready, or why it could not start.
 */
public interface CleanSdkInitListener {

    void onInitSuccess(CleanSdk cleanSdk);

    void onInitError(int code);
}
