package unnamed;

/**
 * What the native junk walk (com.alterel.util.a) returns.
 */
public class JunkResult {
}
