/*
 * Builds a three-column grid of square thumbnails for one PicSimilarInfo group on the
 * SimilarSDKActivity screen. Unlike NineGridLayout it keeps no running totals of its own. A tap
 * only flips the image's checked flag and redraws the cell, then SimilarDataHelper.refresh runs
 * before the activity's refreshStats.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorlebex.antivirus.similar.activity.SimilarSDKActivity;

/**
 * Shows the pictures of one group of SimilarSDKActivity three to a row. Tapping a picture picks
 * or unpicks it for deletion.
 */
public class NineGridSdkLayout extends GridLayout {

    public PicSimilarInfo group;

    public NineGridSdkLayout(Context context) {
        this(context, null);
    }

    public NineGridSdkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setGroup(PicSimilarInfo group) {
        this.group = group;
        removeAllViews();
        // The side is the screen width over three, so a 1080 px screen gives 360 px cells.
        int side = getResources().getDisplayMetrics().widthPixels / 3;
        for (final ImageFile2 image : group.list) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setSelected(image.checked);
            imageView.setAlpha(image.checked ? 0.5f : 1f);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the shared ImageFile2, so anything else holding the
                    // group's list sees the change.
                    image.checked = !image.checked;
                    imageView.setSelected(image.checked);
                    imageView.setAlpha(image.checked ? 0.5f : 1f);
                    SimilarDataHelper.refresh();
                    // The cast is guarded, so in any other host the stats are simply not
                    // refreshed.
                    if (getContext() instanceof SimilarSDKActivity) {
                        ((SimilarSDKActivity) getContext()).refreshStats();
                    }
                }
            });
            addView(imageView, side, side);
            Glide.with(getContext()).load(image.path).into(imageView);
        }
    }
}
