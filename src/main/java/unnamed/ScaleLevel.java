package unnamed;

/**
 * Three levels, each given with a multiplier that is not stored.
 */
public enum ScaleLevel {
    /**
     * The multiplier given to each constant is dropped by the constructor.
     */
    LOW(.5f), NORMAL(1.0f), HIGH(1.5f);

    private ScaleLevel(float scaleLevel) {

    }
}
