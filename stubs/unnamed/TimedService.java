package unnamed;

/** Stand-in for play-services-measurement's timed component (not served at a version whose names match). */
public class TimedService {
    public void handleTime(long time) {
    }
}
