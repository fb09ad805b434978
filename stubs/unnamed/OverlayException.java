package unnamed;

/** Stand-in for play-services-ads' overlay error (not served). */
public class OverlayException extends Exception {
    public OverlayException(String message) {
        super(message);
    }
}
