/*
 * Picks which copy of a dynamite module to load by comparing the local version with the value from
 * versions.zza, and stores both numbers plus the choice in the returned record.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionSelector implements DynamiteModule.VersionPolicy {
    // Prefers the local module unless the remote one is newer
    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String moduleId, DynamiteModule.VersionPolicy.zza versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versions.getLocalVersion(context, moduleId);
        int selection = 0;
        if (result.zzir != 0) {
            // The boolean passed to versions.zza is true only when no local version was found.
            result.zzis = versions.zza(context, moduleId, false);
        } else {
            result.zzis = versions.zza(context, moduleId, true);
        }
        // If both values are zero, the choice stays 0. Otherwise local 7 and remote 7 give -1, and
        // local 5 and remote 7 give 1.
        if (result.zzir != 0 || result.zzis != 0) {
            int local = result.zzir;
            int remote = result.zzis;
            if (local >= remote) {
                selection = -1;
            } else if (remote > local) {
                selection = 1;
            }
            result.zzit = selection;
        } else {
            result.zzit = 0;
        }
        return result;
    }
}
