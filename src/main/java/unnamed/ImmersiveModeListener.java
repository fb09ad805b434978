package unnamed;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface ImmersiveModeListener {

    /**
     * Called when immersive mode is entered or left.
     *
     * @param isInImmersiveMode {@code true} when immersive mode has been entered, otherwise
     *                          {@code false}.
     */
    void onImmersiveModeUpdated(boolean isInImmersiveMode);
}
