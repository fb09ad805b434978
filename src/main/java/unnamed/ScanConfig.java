package unnamed;

/**
 * Settings handed to the native junk walk (com.alterel.util.a).
 */
public class ScanConfig {
}
