/*
 * Glide data fetcher base that reads one asset through an AssetManager, with subclasses supplying
 * loadResource and closeResource for their type T. loadData opens the asset at assetPath, keeps
 * the result in data and hands it to the callback. cleanup later closes whatever loadData stored,
 * so it only has work to do after a successful loadData.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Priority;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetDataFetcher<T> implements DataFetcher<T> {
    public final AssetManager assetManager;
    public final String assetPath;
    public T data;

    public abstract T loadResource(AssetManager assetManager, String str) throws IOException;

    public abstract void closeResource(T data) throws IOException;

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        // Assets come from the app package, so Glide is told the source is local.
        return DataSource.LOCAL;
    }

    public AssetDataFetcher(AssetManager assetManager2, String str) {
        this.assetManager = assetManager2;
        this.assetPath = str;
    }

    @Override
    public void cleanup() {
        T t = this.data;
        if (t != null) {
            try {
                // A failure while closing is ignored, because cleanup has no way to report it.
                closeResource(t);
            } catch (IOException unused) {
            }
        }
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super T> dataCallback) {
        try {
            // On an IOException nothing is stored in data, and the callback gets onLoadFailed with
            // that exception instead of onDataReady.
            T loadedData = loadResource(this.assetManager, this.assetPath);
            this.data = loadedData;
            dataCallback.onDataReady((T) loadedData);
        } catch (IOException e) {
            if (Log.isLoggable("AssetPathFetcher", 3)) {
            }
            dataCallback.onLoadFailed((Exception) e);
        }
    }
}
