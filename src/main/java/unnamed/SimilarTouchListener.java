/*
 * Handles touches on Similar4Activity's next button. A press plays a scale-down animation and a
 * release plays a scale-up animation. When the scale-up ends, a confirmation SimilarDialog opens
 * unless the tap counts as repeated. Confirming deletes each selected entry of every selected
 * TrashGroup and subtracts it from TrashHolder's static counters. It then rebuilds the group list,
 * refreshes the activity and disables the button.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.similar.activity.Similar4Activity;

import java.util.Iterator;
import java.util.List;

public class SimilarTouchListener implements View.OnTouchListener {

    public final Similar4Activity activity;

    public SimilarTouchListener(Similar4Activity similar4Activity) {
        this.activity = similar4Activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // The animation is stored on the activity, and the release branch replaces it, so
            // every press or release loads a new instance.
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.nextButton.startAnimation(activity.animation);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);

            // The dialog waits until the scale-up animation finishes, so the button is back at
            // full size before anything else happens.
            activity.animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // isRepeatedClick is keyed on the button id; when it reports a repeat, no
                    // dialog opens.
                    if (!AppUtils2.isRepeatedClick(activity.nextButton.getId())) {
                        final SimilarDialog dialog = new SimilarDialog(activity);
                        dialog.listener = new SimilarDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                        // Each selected group is taken out of TrashHolder.groups
                                        // first. Its index is recorded beforehand so that a
                                        // surviving group can go back in the same place.
                                        Iterator<TrashGroup> iterator = TrashHolder.selectedGroups.iterator();
                                        while (iterator.hasNext()) {
                                            TrashGroup observerTrashGroup = iterator.next();
                                            List<TimestampEntry> list = observerTrashGroup.entries;
                                            int position = TrashHolder.groups.indexOf(observerTrashGroup);
                                            TrashHolder.groups.remove(observerTrashGroup);
                                            Iterator<TimestampEntry> iterator2 = list.iterator();
                                            TimestampEntry trashEntry = null;
                                            // Each selected entry's file is deleted and the entry
                                            // is removed through the iterator, the only way to
                                            // remove while iterating without
                                            // ConcurrentModificationException. Each one lowers the
                                            // similar and selected counts by one and their sizes
                                            // by the entry's size.
                                            while (iterator2.hasNext()) {
                                                trashEntry = iterator2.next();
                                                if (trashEntry.selected) {
                                                    TrashHolder.similarCount--;
                                                    TrashHolder.similarSize -= trashEntry.size;
                                                    TrashHolder.selectedCount--;
                                                    TrashHolder.selectedTotal--;
                                                    TrashHolder.selectedSize -= trashEntry.size;
                                                    CommonUtils.deleteImageByPath(trashEntry.path);
                                                    iterator2.remove();
                                                }
                                            }
                                            // What remains decides the group's fate. A single
                                            // survivor has nothing left to match, so it also
                                            // leaves the similar totals and the list. An empty
                                            // group is dropped. Two or more survivors keep the
                                            // group, unchecked, at its old index. Example: a group
                                            // of 3 with 2 selected leaves 1, so similarCount falls
                                            // by 3 in total.
                                            if (list.size() == 1) {
                                                TrashHolder.similarSize -= list.get(0).size;
                                                TrashHolder.similarCount--;
                                                TrashHolder.groups.remove(observerTrashGroup);
                                            } else if (list.size() == 0) {
                                                TrashHolder.groups.remove(observerTrashGroup);
                                            } else {
                                                observerTrashGroup.checked = false;
                                                TrashHolder.groups.add(position, observerTrashGroup);
                                            }
                                            // Removing through the outer iterator empties
                                            // selectedGroups as the loop runs, so no group is
                                            // still selected when the loop ends.
                                            iterator.remove();
                                        }
                                        // Stats are refreshed only after all groups are processed.
                                        // Then the select-all flag and loadState are reset, and
                                        // the button is disabled and deselected.
                                        activity.refreshStats();
                                        TrashHolder.allSelected = false;
                                        activity.adapter.notifyDataSetChanged();
                                        activity.loadState = 0;
                                        activity.nextButton.setEnabled(false);
                                        activity.nextButton.setSelected(false);
                            }
                        };
                        dialog.show();

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            activity.nextButton.startAnimation(activity.animation);

        }

            event.getAction();
            // Every action is consumed by returning true, so the view's own touch handling,
            // including any click listener, never runs for this button.
            return true;
        }
    }
