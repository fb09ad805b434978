/*
 * Three fixed constants with ordinals 0, 1 and 2.
 */
package unnamed;

/**
 * Cloud scan service regions.
 */
public enum Region {
    INTL, CHN, BAIDU
}
