/*
 * Holds the views of one junk list child row, looked up once by id in the constructor, and
 * supplies the row's entry animation and swipe offset to the base class.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;

import java.util.List;

public class JunkChildViewHolder extends ViewHolderBase {
    public TextView packageNameText;
    public TextView sizeText;
    public ImageView checkIcon;
    public ImageView childIcon;
    public LinearLayout itemContainer;
    public int childIndex;
    public View shadowView;
    public LinearLayout childLayout;
    public LinearLayout checkLayout;

    public JunkChildViewHolder(View itemView, ItemCallback callback) {
        super(itemView, callback, false);
        packageNameText = (TextView) itemView.findViewById(R.id.package_name);
        itemContainer = (LinearLayout) itemView.findViewById(R.id.item_container);
        sizeText = (TextView) itemView.findViewById(R.id.tv_size);
        checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
        childIcon = (ImageView) itemView.findViewById(R.id.junk_child_icon);
        shadowView = itemView.findViewById(R.id.v_shadow);

        childLayout = (LinearLayout) itemView.findViewById(R.id.ll_child);
        checkLayout = (LinearLayout) itemView.findViewById(R.id.ll_check);
    }

    @Override
    public void addEntryAnimators(List<Animator> animators, int position, boolean show) {
        final View view = itemView;
        // Alpha is zeroed here while the animators are only queued, so the row stays invisible
        // until they start instead of flashing at full opacity.
        ViewPostCompat.setAlpha(view, 0f);

        // The three animators take the row from invisible and zero size to fully opaque at full
        // scale.
        animators.add(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));
        animators.add(ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f));
        animators.add(ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f));
    }


    @Override
    public float getSwipeOffset() {
        // The swipe offset is 4 dp converted to pixels for this row's context, so it keeps the
        // same physical size across screen densities.
        return ScreenUtils.dpToPx(itemView.getContext(), 4.0f);
    }
}
