/*
 * Bundles an encoder, the data it should encode and the options into one object, declared as a
 * DiskCache.Writer2.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;

public class EncodeRequest<DataType> implements DiskCache.Writer2 {

    public final Options options;
    public final Encoder<DataType> encoder;
    public final DataType data;

    public EncodeRequest(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

}
