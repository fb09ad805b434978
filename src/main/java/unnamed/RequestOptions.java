/*
 * Narrows Glide's BaseRequestOptions so each chained option call returns RequestOptions instead of
 * the base type. Each override calls the superclass method and casts its result. The cast relies
 * on the base returning an instance of this class, as the self-type parameter RequestOptions
 * intends.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public final class RequestOptions extends BaseRequestOptions<RequestOptions> implements Cloneable {

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean enabled) {
        return (RequestOptions) super.onlyRetrieveFromCache(enabled);
    }

    @Override
    public RequestOptions clone() {
        return (RequestOptions) super.clone();
    }

    @Override
    public RequestOptions lock() {
        // Locks this object and returns it, not a copy.
        return (RequestOptions) super.lock();
    }

    @Override
    public RequestOptions centerCrop() {
        return (RequestOptions) super.centerCrop();
    }

    @Override
    public RequestOptions centerInside() {
        return (RequestOptions) super.centerInside();
    }

    @Override
    public RequestOptions fitCenter() {
        return (RequestOptions) super.fitCenter();
    }

    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return (RequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions dontAnimate() {
        return (RequestOptions) super.dontAnimate();
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (RequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (RequestOptions) super.priority(priority);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skip) {
        return (RequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return (RequestOptions) super.override(width, height);
    }

    @Override
    public RequestOptions signature(Key key) {
        return (RequestOptions) super.signature(key);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        return (RequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return (RequestOptions) super.decode(resourceClass);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy compressionStrategy) {
        return (RequestOptions) super.downsample(compressionStrategy);
    }

    @Override
    public RequestOptions apply(BaseRequestOptions<?> other) {
        return (RequestOptions) super.apply(other);
    }

    @Override
    public RequestOptions dontTransform() {
        return (RequestOptions) super.dontTransform();
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return (RequestOptions) super.transform(transformation);
    }


}
