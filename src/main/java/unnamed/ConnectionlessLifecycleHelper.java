/*
 * Ties a GoogleApiManager to an activity's lifecycle through an invisible fragment.
 * attachToActivity finds or creates that fragment, using the support fragment manager for a
 * FragmentActivity and the platform one otherwise, and caches it per activity in a weak reference.
 * It then reuses or creates the helper registered on that fragment, records the manager and an
 * ApiKey, and registers the helper. After that, onStart and onResume register the helper again
 * when it holds keys, and onStop unregisters it.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArraySet;

import com.google.android.gms.common.internal.Preconditions;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ConnectionlessLifecycleHelper extends LifecycleHelper {
    public GoogleApiManager apiManager;
    public final ArraySet<ApiKey<?>> apiKeys = new ArraySet<>(0);

    public ConnectionlessLifecycleHelper(ActivityLauncher activityLauncher) {
        super(activityLauncher);
        // Registering under this name lets findHelper return the same instance later, so repeated
        // attach calls add keys to one helper instead of making new ones.
        host.addHelper("ConnectionlessLifecycleHelper", this);
    }

    /**
     * Can be called again for the same activity; each call adds one key to the shared helper.
     */
    public static void attachToActivity(Activity activity, GoogleApiManager apiManager, ApiKey<?> apiKey) {
        ActivityLauncher fragment;
        ConnectionlessLifecycleHelper helper;
        Preconditions.checkNotNull(activity, "Activity must not be null");
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            WeakReference<SupportLifecycleFragment> weakReference = SupportLifecycleFragment.supportFragmentCache.get(fragmentActivity);
            // The fragment is looked up by tag only on a cache miss, or when the weakly held
            // fragment has been collected.
            if (weakReference == null || (fragment = weakReference.get()) == null) {
                SupportLifecycleFragment supportFragment;
                try {
                    supportFragment = (SupportLifecycleFragment) fragmentActivity.getSupportFragmentManager().fragments.findFragmentByTag("SupportLifecycleFragmentImpl");
                    fragment = supportFragment;
                } catch (ClassCastException e) {
                    // A fragment under this tag that has another type is treated as a broken
                    // state, not replaced.
                    throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
                }
                // A fragment that is being removed is not reused; a fresh one is added under the
                // same tag.
                if (fragment == null || supportFragment.isRemoving()) {
                    supportFragment = new SupportLifecycleFragment();
                    fragment = supportFragment;
                    FragmentTransaction beginTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
                    beginTransaction.doAddOp(0, supportFragment, "SupportLifecycleFragmentImpl", 1);
                    beginTransaction.a();
                }
                // The cache is refreshed whether the fragment was found or created, so the next
                // call hits the cache.
                SupportLifecycleFragment.supportFragmentCache.put(fragmentActivity, new WeakReference<>(supportFragment));
            }
        } else {
            WeakReference<LifecycleFragment> weakReference = LifecycleFragment.fragmentCache.get(activity);
            if (weakReference == null || (fragment = weakReference.get()) == null) {
                LifecycleFragment lifecycleFragment;
                try {
                    lifecycleFragment = (LifecycleFragment) activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
                    fragment = lifecycleFragment;
                } catch (ClassCastException e2) {
                    throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", e2);
                }
                // Uses the same rule as the support branch: a missing or removing fragment is
                // replaced.
                if (fragment == null || lifecycleFragment.isRemoving()) {
                    lifecycleFragment = new LifecycleFragment();
                    fragment = lifecycleFragment;
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state.
                    activity.getFragmentManager().beginTransaction().add(lifecycleFragment, "LifecycleFragmentImpl").commitAllowingStateLoss();
                }
                LifecycleFragment.fragmentCache.put(activity, new WeakReference<>(lifecycleFragment));
            }
        }
        // A helper already on the fragment is reused; otherwise the constructor registers the new
        // one on it.
        helper = fragment.findHelper("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        if (helper == null) {
            helper = new ConnectionlessLifecycleHelper(fragment);
        }
        // The manager is overwritten on every call, so the last manager passed in is the one used.
        helper.apiManager = apiManager;
        Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
        // ArraySet keeps each key once, so attaching the same key twice adds nothing.
        helper.apiKeys.add(apiKey);
        apiManager.registerHelper(helper);
    }

    @Override
    public void onResume() {
        // Registers again only while keys are held, so a helper without keys stays out of the
        // manager.
        if (!this.apiKeys.isEmpty()) {
            this.apiManager.registerHelper(this);
        }
    }

    @Override
    public void onStart() {
        // started is set before registering, so the manager sees the helper as started.
        this.started = true;
        if (!this.apiKeys.isEmpty()) {
            this.apiManager.registerHelper(this);
        }
    }

    @Override
    public void onStop() {
        this.started = false;
        // Unregisters whether or not keys are held, and relies on apiManager having been set, as
        // attachToActivity does.
        this.apiManager.unregisterHelper(this);
    }
}
