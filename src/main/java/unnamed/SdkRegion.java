/*
 * Two region constants; INTL has ordinal 0 and CN ordinal 1.
 */
package unnamed;

/**
 * The region the clean SDK is started for.
 */
public enum SdkRegion {
    INTL,
    CN
}
