package unnamed;

/** Stand-in for play-services-ads' native ad view delegate (not served). */
public interface ViewDelegate {
}
