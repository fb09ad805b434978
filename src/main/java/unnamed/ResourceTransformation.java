package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import android.content.Context;

/**
 * Transforms a resource to a target width and height; extends Key.
 */
public interface ResourceTransformation<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
