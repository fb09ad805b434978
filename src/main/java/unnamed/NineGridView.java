/*
 * Lays out one AudioGroup of ImageFile pictures as a three-column grid of square thumbnails for
 * the gallery list. setPosition must be given the group before anything shows; it drops old
 * children and builds one ImageView per file. A tap flips the file's selected flag, dims or
 * restores the cell, and reports +1 or -1 to GalleryActivity, and NextButtonTouchListener reads
 * those flags when deleting.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorlebex.antivirus.storage.activity.GalleryActivity;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

/**
 * A folder's pictures in rows of three on the picture list; a tap picks or unpicks one and
 * counts it on the gallery screen.
 */
public class NineGridView extends GridLayout {

    public AudioGroup<ImageFile> group;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setPosition(AudioGroup<ImageFile> group) {
        this.group = group;
        removeAllViews();
        // A 1080 px wide screen gives 360 px cells.
        int side = getResources().getDisplayMetrics().widthPixels / 3;
        for (final ImageFile file : group.files) {
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setSelected(file.selected);
            image.setAlpha(file.selected ? 0.5f : 1f);
            Glide.with(getContext()).load(file.path).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count update casts the context to GalleryActivity, so the view must be
                    // hosted by that activity or a tap throws ClassCastException.
                    file.selected = !file.selected;
                    image.setSelected(file.selected);
                    image.setAlpha(file.selected ? 0.5f : 1f);
                    ((GalleryActivity) getContext()).updateSelectedCount(file.selected ? 1 : -1);
                }
            });
            // Wrapping a plain ViewGroup.LayoutParams gives each cell a fixed width and height of
            // side.
            addView(image, new LayoutParams(new android.view.ViewGroup.LayoutParams(side, side)));
        }
    }
}
