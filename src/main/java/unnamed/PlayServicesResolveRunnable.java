/*
 * Decides how to handle a failed Google Play services connection held in a FailedConnectionInfo,
 * but only once the owning ErrorResolvingCallback has started. It tries the cases in order: launch
 * the result's resolution for a result, hand a user-resolvable error code to the availability
 * object, show a progress dialog for code 18, and otherwise pass the result and client id to the
 * owner's api manager. Each branch returns, so exactly one applies.
 */
package unnamed;

import android.view.View;
import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class PlayServicesResolveRunnable implements Runnable {
    public final ErrorResolvingCallback owner;
    public final FailedConnectionInfo resultHolder;

    public PlayServicesResolveRunnable(ErrorResolvingCallback ownerApiManager, FailedConnectionInfo holder) {
        this.owner = ownerApiManager;
        this.resultHolder = holder;
    }

    @Override
    public final void run() {
        if (!this.owner.started) {// nothing to resolve unless started
            return;
        }
        ConnectionResult result = this.resultHolder.connectionResult;
        if (result.hasResolution()) {
            LifecycleCallback callback = this.owner;
            // The intent built from result.d and the client id is started with request code 1,
            // which the returning activity result will carry.
            callback.mLifecycleFragment.startActivityForResult(
                    GoogleApiActivity.a(callback.getActivity(), result.d, this.resultHolder.clientId, false),
                    1);
            return;
        }
        GoogleApiAvailability f = this.owner.apiAvailability;
        if (f.isUserResolvableError(result.c)) {
            ErrorResolvingCallback gh = this.owner;
            f.a(gh.getActivity(), this.owner.mLifecycleFragment, result.c, gh);
            return;
        }
        if (result.c == 18) {
            Activity activity = this.owner.getActivity();
            ErrorResolvingCallback gh = this.owner;
            // Builds an indeterminate large spinner inside an AlertDialog whose message comes from
            // ConnectionErrorMessages for code 18. The dialog is passed to GoogleApiAvailability.a
            // with the tag "GooglePlayServicesUpdatingDialog".
            ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(progressBar);
            builder.setMessage(ConnectionErrorMessages.getErrorMessage(activity, 18));
            builder.setPositiveButton("", null);
            AlertDialog create = builder.create();
            GoogleApiAvailability.a(activity, create, "GooglePlayServicesUpdatingDialog", gh);
            ErrorResolvingCallback gh2 = this.owner;
            // Registers a DialogUpdateCallback that holds this runnable and the dialog, using the
            // application context.
            gh2.apiAvailability.a(gh2.getActivity().getApplicationContext(), new DialogUpdateCallback(this, create));
            return;
        }
        ErrorResolvingCallback gh2 = this.owner;
        int i = this.resultHolder.clientId;
        // The cast assumes the owner is a ManagerErrorCallback. Any other ErrorResolvingCallback
        // throws ClassCastException here.
        ManagerErrorCallback managedCallback = (ManagerErrorCallback) gh2;
        managedCallback.apiManager.a(result, i);
    }
}
