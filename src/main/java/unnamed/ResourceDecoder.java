package unnamed;

import com.bumptech.glide.load.engine.Resource;
import java.io.IOException;

/**
 * canHandle tells whether a source can be decoded with the options. decode turns the source into a
 * Resource for the given width and height.
 */
public interface ResourceDecoder<T, Z> {
    boolean canHandle(T source, Options options) throws IOException;
    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
