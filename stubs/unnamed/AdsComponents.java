package unnamed;

/** Stand-in for play-services-ads' component locator (not served): app settings are dropped. */
public final class AdsComponents {
    public static final AdsComponents INSTANCE = new AdsComponents();

    public static AdsComponents get() {
        return INSTANCE;
    }

    public AppSettingsStore zzqh() {
        return new AppSettingsStore();
    }

    /** Stand-in for the ads app-settings store: keeps nothing. */
    public static final class AppSettingsStore {
        public void zzcs(String appSettingsJson) {
        }
    }
}
