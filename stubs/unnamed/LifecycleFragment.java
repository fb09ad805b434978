package unnamed;

import android.app.Fragment;
import android.os.Bundle;

/**
 * Stand-in for play-services-basement's LifecycleFragmentImpl (api.internal.zza, fields not
 * public in 17.0.0): the lifecycle state and saved state LifecycleCallbackRunner reads.
 */
public class LifecycleFragment extends Fragment {
    public int state;
    public Bundle savedState;
}
