/*
 * A dialog redirect that starts an activity for result from a fragment, so the result comes back
 * to that fragment under the stored request code.
 */
package unnamed;

import android.content.Intent;
import com.google.android.gms.common.internal.DialogRedirect;

import androidx.fragment.app.Fragment;

public final class StartActivityForResultAction extends DialogRedirect {

    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public StartActivityForResultAction(final Intent intent, final Fragment fragment, final int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void redirect() {

        // A null intent makes the redirect do nothing.
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }

    }
}
