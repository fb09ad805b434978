package unnamed;

/**
 * Stand-in for the configured Firebase app that remote config requests are made for (not served).
 */
public class AppHandle {

    public final Options options;
    public boolean deleted;

    public AppHandle(Options options) {
        this.options = options;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("AppHandle was deleted");
        }
    }

    public static class Options {
        public final String appId;

        public Options(String appId) {
            this.appId = appId;
        }
    }
}
