package unnamed;

/**
 * Lock for the last-request bookkeeping in CommonUtils.
 */
public final class RequestLock {
}
