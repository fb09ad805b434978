/*
 * Loads InputStreams for media store image Uris. handles accepts media store Uris that are not
 * video Uris, and buildLoadData serves them only at thumbnail sizes, through a thumbnail fetcher
 * keyed by the Uri. Factory creates a new loader on each build call.
 */
package unnamed;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriModelLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public UriModelLoader(Context context){
        // Keeping the application context means the loader holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        if(MediaStoreUtil.isThumbnailSize(width,height)){
            return  new LoadData<>(new ObjectKey(uri),
                    ThumbFetcher.buildImageFetcher(context, uri));
        }

        // Null means this loader gives no load data for sizes other than thumbnail sizes.
        return null;
    }

    @Override
    public boolean handles(Uri uri) {

        return MediaStoreUtil.isMediaStoreUri(uri) && !MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * Each build call returns a new UriModelLoader made from the context given here.
     */
    public static class Factory implements ModelLoaderFactory<Uri,InputStream> {

        public final Context context;

        public Factory(Context context){
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(context);
        }
    }


}
