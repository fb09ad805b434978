package unnamed;

/**
 * Each override delegates to the base class and casts the result to RequestOptions. The cast
 * throws ClassCastException if the base returns a different options object.
 */
public final class RequestOptions extends RequestOptionsBase implements Cloneable {

    @Override
    public BaseOptions onlyRetrieveFromCache(boolean enabled) {
        return (RequestOptions) super.onlyRetrieveFromCache(enabled);
    }

    @Override
    public BaseOptions clone() {
        // The cast holds only while the base clone produces a RequestOptions instance.
        return (RequestOptions) super.clone();
    }

    @Override
    public BaseOptions lock() {
        // Sets the flag directly instead of calling the base lock, and returns this object, not a
        // copy.
        locked = true;
        return this;
    }

    @Override
    public BaseOptions centerCrop() {
        return (RequestOptions) super.centerCrop();
    }

    @Override
    public BaseOptions centerInside() {
        return (RequestOptions) super.centerInside();
    }

    @Override
    public BaseOptions fitCenter() {
        return (RequestOptions) super.fitCenter();
    }

    @Override
    public BaseOptions sizeMultiplier(float sizeMultiplier) {
        return (RequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public BaseOptions dontAnimate() {
        return (RequestOptions) super.dontAnimate();
    }

    @Override
    public BaseOptions diskCacheStrategy(CacheStrategy strategy) {
        return (RequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseOptions priority(LoadPriority priority) {
        return (RequestOptions) super.priority(priority);
    }

    @Override
    public BaseOptions skipMemoryCache(boolean skip) {
        return (RequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public BaseOptions override(int width, int height) {
        return (RequestOptions) super.override(width, height);
    }

    @Override
    public BaseOptions signature(CacheKey key) {
        return (RequestOptions) super.signature(key);
    }

    @Override
    public BaseOptions set(Option option, Object value) {
        return (RequestOptions) super.set(option, value);
    }

    @Override
    public BaseOptions decode(Class resourceClass) {
        return (RequestOptions) super.decode(resourceClass);
    }

    @Override
    public BaseOptions compressionStrategy(CompressionStrategy compressionStrategy) {
        return (RequestOptions) super.compressionStrategy(compressionStrategy);
    }

    @Override
    public RequestOptions apply(BaseOptions<?> other) {
        // This is the only override here that declares RequestOptions as its return type.
        return (RequestOptions) super.apply(other);
    }

    @Override
    public BaseOptions dontTransform() {
        return (RequestOptions) super.dontTransform();
    }

    @Override
    public BaseOptions transform(ResourceTransformation transformation) {
        // Goes through applyTransform with true instead of super.transform.
        return (RequestOptions) applyTransform(transformation, true);
    }


}
