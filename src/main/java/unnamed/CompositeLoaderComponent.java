package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Combines three listener interfaces in one type.
 */
public interface CompositeLoaderComponent extends
    OnCanceledListener,
    OnFailureListener,
    OnSuccessListener<Object> {

}
