package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class StartActivityForResultAction extends Action {

    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public StartActivityForResultAction(final Intent intent, final Fragment fragment, final int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {

        // A null intent makes run do nothing. Otherwise the fragment must be non-null. The result
        // returns to that fragment with requestCode.
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }

    }
}
