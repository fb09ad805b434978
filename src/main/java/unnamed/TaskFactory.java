/*
 * An encoder for Resource<T> values that also chooses an EncodeStrategy from given options.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface TaskFactory<T> extends Encoder<Resource<T>> {
    EncodeStrategy createRequest(Options options);
}
