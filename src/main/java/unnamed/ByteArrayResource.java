package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Resource} wrapping an array of bytes that does nothing in {@link #recycle()}.
 */
public class ByteArrayResource implements Resource<byte[]> {
    /**
     * The array is kept without copying, so changes made by the caller show through get().
     */
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        Preconditions.checkNotNull(data,"Argument must not be null");
        this.data = data;
    }

    @Override
    public int getSize() {
        // Size is the array length in bytes.
        return data.length;
    }

    /**
     * Nothing is pooled, so there is nothing to release.
     */
    @Override
    public void recycle() {}

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }
}
