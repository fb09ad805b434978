package unnamed;

import com.bumptech.glide.load.data.LocalUriFetcher;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a {@link ParcelFileDescriptor} for a {@link Uri} through a {@link ContentResolver}.
 */
public class ParcelFileDescriptorFetcher extends LocalUriFetcher {

    public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public Object loadResource(Uri uri,
                       ContentResolver contentResolver) throws FileNotFoundException {
        // The resolver may return null instead of throwing, so null becomes FileNotFoundException
        // and callers always see a failure. Opened read-only.
        AssetFileDescriptor assetFd = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFd == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFd.getParcelFileDescriptor();
    }

    /**
     * data must be the ParcelFileDescriptor returned by loadResource; any other type throws
     * ClassCastException.
     */
    @Override
    public void close(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

}
