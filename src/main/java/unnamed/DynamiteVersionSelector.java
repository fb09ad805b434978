package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionSelector implements DynamiteModule.VersionPolicy {
    // Prefers the local module unless the remote one is newer
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions) {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versions.getLocalVersion(context, moduleId);
        int selection = 0;
        // The final flag passed to a is true only when no local version is present.
        if (result.localVersion != 0) {
            result.remoteVersion = versions.a(context, moduleId, false);
        } else {
            result.remoteVersion = versions.a(context, moduleId, true);
        }
        if (result.localVersion != 0 || result.remoteVersion != 0) {
            int local = result.localVersion;
            int remote = result.remoteVersion;
            // A tie selects -1, so local wins; 1 needs a strictly newer remote. Local 5 with
            // remote 5 gives -1, and local 3 with remote 5 gives 1. When both are 0, selection
            // stays 0.
            if (local >= remote) {
                selection = -1;
            } else if (remote > local) {
                selection = 1;
            }
            result.selection = selection;
        } else {
            result.selection = 0;
        }
        return result;
    }
}
