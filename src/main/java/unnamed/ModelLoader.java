package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;
import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {

    /**
     * This constructor always uses an empty alternateKeys list. sourceKey and fetcher must be
     * non-null, or checkNotNull throws with the given message.
     */
    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;

        public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
            List<Key> alternateKeys = Collections.emptyList();
            Preconditions.checkNotNull(sourceKey, "Argument must not be null");
            this.sourceKey = sourceKey;
            Preconditions.checkNotNull(alternateKeys, "Argument must not be null");
            this.alternateKeys = alternateKeys;
            Preconditions.checkNotNull(fetcher, "Argument must not be null");
            this.fetcher = fetcher;
        }
    }

    /**
     * Reports whether this loader can load the given model.
     */
    boolean handles(Model model);

    /**
     * @param model The model to load.
     * @param width The target width in pixels of the desired resource.
     * @param height The target height in pixels of the desired resource.
     */
    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

}
