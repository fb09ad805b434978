package unnamed;

import android.content.Intent;

public final class StartActivityAction extends Action {

    public final Intent intent;
    public final ActivityLauncher host;
    public final int requestCode;

    public StartActivityAction(final Intent intent, final ActivityLauncher host, final int requestCode) {
        this.intent = intent;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {

        // A null intent makes this a no-op. Otherwise host must be non-null.
        if (this.intent != null) {
            this.host.startActivityForResult(this.intent, this.requestCode);
        }
    }

}
