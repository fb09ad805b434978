/*
 * Keeps the application-level Context taken from any given Context, and fails at construction if
 * the input or its application context is null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;

public final class AppContextHolder {

    public final Context appContext;

    public AppContextHolder(Context context) {
        Preconditions.checkNotNull((Object) context);
        Context appContext = context.getApplicationContext();
        Preconditions.checkNotNull((Object) appContext);
        this.appContext = appContext;
    }
}
