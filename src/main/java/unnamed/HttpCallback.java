/*
 * OkHttp callback that logs either the failure or the response code, each prefixed with urlKey.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Logs how a posted form ended, under the key the caller names it by.
 */
public class HttpCallback implements Callback {
    public final String urlKey;

    public HttpCallback(String urlKey) {
        this.urlKey = urlKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("HttpCallback", urlKey + " failed: " + e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.d("HttpCallback", urlKey + " answered " + response.code());
        // Closing releases the response body, which nothing here reads.
        response.close();
    }
}
