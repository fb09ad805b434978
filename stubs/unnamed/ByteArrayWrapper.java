package unnamed;

/**
 * Stand-in for play-services-basement's certificate bytes base (common.zze, not public in 17.0.0),
 * under the renamed name CachedByteArray extends.
 */
public abstract class ByteArrayWrapper {
    public ByteArrayWrapper(byte[] bytes) {
    }

    public abstract byte[] getBytes();
}
