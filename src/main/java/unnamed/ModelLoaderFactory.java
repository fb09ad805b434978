/*
 * Factory that receives the MultiModelLoaderFactory when it builds a loader.
 */
package unnamed;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Builds a {@link ModelLoader} for one model and data type pair.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);
}
