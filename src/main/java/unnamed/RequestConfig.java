/*
 * Copies a builder's enabled flag into an immutable test-mode setting.
 */
package unnamed;

public class RequestConfig {
    public final boolean useTestMode;

    public RequestConfig(RequestConfigBuilder builder, ServerOptions serverOptions) {
        this.useTestMode = builder.enabled;
    }

    public static class RequestConfigBuilder {
        /**
         * Defaults to false, so a fresh builder yields a config with test mode off.
         */
        public boolean enabled = false;

        public RequestConfigBuilder() {
        }
    }
}
