/*
 * Wraps an ApiClient: submitRequest hands each task to the client's doRead and returns whatever
 * that returns, and getLooper reports the client's own looper.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import android.os.Looper;

public final class ConnectionlessWrapper<O extends Api.ApiOptions> extends MessageException {
  public final ApiClient<O> client;
  
  public ConnectionlessWrapper(ApiClient<O> client) {
    // The fixed message passed up is the text the superclass carries.
    super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
    this.client = client;
  }
  
  @Override
  public final <A extends Api.AnyClient, R extends ApiResult, T extends ApiResultTask<R, A>> T submitRequest(T task) {
    return this.client.doRead(task);
  }
  
  @Override
  public final Looper getLooper() {
    return this.client.getLooper();
  }
}
