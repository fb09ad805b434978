/*
 * When the dialog redirects, this starts the stored intent for a result through the host lifecycle
 * fragment, using the stored request code. A null intent makes redirect do nothing.
 */
package unnamed;

import android.content.Intent;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.DialogRedirect;

public final class StartActivityAction extends DialogRedirect {

    public final Intent intent;
    public final LifecycleFragment host;
    public final int requestCode;

    public StartActivityAction(final Intent intent, final LifecycleFragment host, final int requestCode) {
        this.intent = intent;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public final void redirect() {

        if (this.intent != null) {
            this.host.startActivityForResult(this.intent, this.requestCode);
        }
    }

}
