/*
 * A DynamiteModule version policy that queries the given loader and records the answers in a zzb
 * selection.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleSelector implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(final Context context, final String modulePackageName, final DynamiteModule.VersionPolicy.zza nativeloader) throws DynamiteModule.LoadingException {

        DynamiteModule.VersionPolicy.zzb selection = new DynamiteModule.VersionPolicy.zzb();
        selection.zzis = nativeloader.zza(context, modulePackageName, true);

        // A nonzero zzis sets zzit to 1 and skips the local lookup. Otherwise getLocalVersion
        // fills zzir, and a nonzero zzir sets zzit to -1. When both are zero, zzit is not assigned
        // here.
        if (selection.zzis != 0) {
            selection.zzit = 1;
        } else {

            selection.zzir = nativeloader.getLocalVersion(context, modulePackageName);

            if (selection.zzir != 0) {
                selection.zzit = -1;
            }
        }
        return selection;
    }
}
