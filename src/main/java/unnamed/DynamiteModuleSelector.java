package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleSelector implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(final Context context, final String modulePackageName, final DynamiteModule.VersionPolicy.IVersions nativeloader) throws DynamiteModule.LoadingException {

        DynamiteModule.VersionPolicy.SelectionResult selection = new DynamiteModule.VersionPolicy.SelectionResult();
        selection.remoteVersion = nativeloader.getRemoteVersion(context, modulePackageName, true);

        // A nonzero remote version always gives 1, and the local version is then never queried. A
        // nonzero local version gives -1. If both are zero, selection is left untouched.
        if (selection.remoteVersion != 0) {
            selection.selection = 1;
        } else {

            selection.localVersion = nativeloader.getLocalVersion(context, modulePackageName);

            if (selection.localVersion != 0) {
                selection.selection = -1;
            }
        }
        return selection;
    }
}
