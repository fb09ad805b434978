package unnamed;

import okhttp3.OkHttpClient;

/**
 * The HTTP client the app posts its reports with (default settings).
 */
public class HttpClient extends OkHttpClient {
}
