package unnamed;

/**
 * Options of one package's cache lookup.
 */
public class ScanOptions {
}
