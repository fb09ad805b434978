/*
 * Toggles selection of the image the activity currently shows. It reads the activity's
 * currentPosition, flips both the view's selected state and the image's selected field, and adds
 * the image to or removes it from the activity's selectedImages. Repeated clicks and a position of
 * -1 are ignored.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.storage.activity.GalleryOneActivity;

/**
 * Item click listener to handle check/uncheck of the gallery item.
 */
public class GalleryItemClickListener implements View.OnClickListener  {

    public final GalleryOneActivity activity;

    public GalleryItemClickListener(GalleryOneActivity context){
        activity = context;
    }

    @Override
    public void onClick(View v) {

        // Prevent repeat click
        if(AppUtils2.isRepeatedClick(v.getId())){
            return;
        }

        try {

            if(activity.currentPosition == -1){
                return;
            }

            // The view's own selected state decides the direction, so it must stay in step with
            // the image's selected field.
            if (v.isSelected()) {

                // The bounds check keeps get() from throwing when currentPosition is past the end
                // of images.
                if (activity.currentPosition != -1 && activity.currentPosition < activity.images.size()) {
                    activity.images.get(activity.currentPosition).selected = false;
                    v.setSelected(false);
                    activity.selectedImages.remove(activity.images.get(activity.currentPosition));
                }

            } else {
                if (activity.currentPosition != -1 && activity.currentPosition < activity.images.size()) {
                    activity.images.get(activity.currentPosition).selected = true;
                    v.setSelected(true);
                    activity.selectedImages.add(activity.images.get(activity.currentPosition));
                }
            }
        } catch (Exception e){
            // Exceptions are swallowed, so a failing click has no effect beyond the steps already
            // done.
            return;
        }

    }
}
