package unnamed;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Drags a view vertically and flings it after release. Subclasses supply the offsets, the bounds
 * and whether a drag may start.
 */
public abstract class AppBarDragBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
	public int activePointerId=MotionEvent.INVALID_POINTER_ID;
	public Runnable flingRunnable;
	public boolean isBeingDragged;
	public int lastTouchY;
	public OverScroller scroller;
	/**
	 * -1 means not yet read. The scaled touch slop needs a Context, so it is fetched on the first
	 * touch event.
	 */
	public int touchSlop=-1;
	public VelocityTracker velocityTracker;
	/**
	 * This method is used to determine whether is able to drag the view.
	 * @param appBarLayout the dragged view
	 * @return boolean
	 */
	public abstract boolean canDragView(V appBarLayout);
	/**
	 * This method is used to determine  the max drag offsets of the view.
	 * @param appBarLayout the dragged view
	 * @return int
	 */
	public abstract int getMaxDragOffset(V appBarLayout);
	/**
	 * This method is used to determine  the max scroll range for fling.
	 * @param appBarLayout the dragged view
	 * @return int
	 */
	public abstract int getScrollRangeForDragFling(V appBarLayout);
	/**
	 * This method is used to set the top and bottom offsets of the view.
	 * @param coordinatorLayout CoordinatorLayout
	 * @param appBarLayout the dragged view
	 * @param topOffset The new top offsets in pixels.
	 */
	public abstract int setTopAndBottomOffset(CoordinatorLayout coordinatorLayout, V appBarLayout, int topOffset,
			int minTopOffset,int maxTopOffset);
	/**
	 * Called when the fling scrolling has finished.
	 * 
	 * @param coordinatorLayout CoordinatorLayout
	 * @param appBarLayout the dragged view
	 */
	public abstract void onFlingFinished(CoordinatorLayout coordinatorLayout, V appBarLayout);
	/**
	 * This method is used to get the top offsets of the view.
	 * @return int
	 */
	public abstract int getTopOffset();
	public AppBarDragBehavior() {
		super();
	}
	public AppBarDragBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * This method is used to determine whether the viewGroup should be responsible for the motion event.
	 * @param coordinatorLayout CoordinatorLayout
	 * @param appBarLayout the dragged view
	 * @param event MotionEvent
	 * @return boolean
	 */
	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V appBarLayout,
			MotionEvent event) {
		if (touchSlop < 0)
			touchSlop = ViewConfiguration.get(coordinatorLayout.getContext())
					.getScaledTouchSlop();
		// Once a drag is under way, every further move is claimed without checking the slop again.
		if (event.getAction() == MotionEvent.ACTION_MOVE && isBeingDragged)
			return true;
		int y;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			isBeingDragged = false;
			final int x = (int) event.getX();
			y = (int) event.getY();
			// A down outside the view, or while dragging is not allowed, records no start position
			// or pointer.
			if (!canDragView(appBarLayout)
					|| !coordinatorLayout.isPointInChildBounds(appBarLayout, x, y))
				break;
			lastTouchY = y;
			activePointerId = event.getPointerId(0);
			if (velocityTracker == null)
				velocityTracker = VelocityTracker.obtain();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isBeingDragged = false;
			activePointerId = MotionEvent.INVALID_POINTER_ID;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (activePointerId == MotionEvent.INVALID_POINTER_ID)
				break;
			final int pointerIndex = event.findPointerIndex(activePointerId);
			// findPointerIndex returns -1 when the tracked pointer is no longer in this event.
			if (pointerIndex == -1)
				break;
			y = (int) event.getY(pointerIndex);
			final int yDiff = Math.abs(y - lastTouchY);
			if (yDiff > touchSlop) {
				isBeingDragged = true;
				lastTouchY = y;
			}
			break;
		}
		// Every event, including the down, is fed to the tracker, so the release velocity covers
		// the whole gesture.
		if (velocityTracker != null)
			velocityTracker.addMovement(event);
		// Interception starts only after the slop has been crossed.
		return isBeingDragged;
	}
	/**
	 * This method is used to handle the motion event.
	 * @param coordinatorLayout CoordinatorLayout
	 * @param appBarLayout the dragged view
	 * @param event MotionEvent
	 * @return boolean
	 */
	@Override
	public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V appBarLayout, MotionEvent event) {
		if (touchSlop < 0)
			touchSlop = ViewConfiguration.get(coordinatorLayout.getContext())
					.getScaledTouchSlop();
		int y;
		int dy;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			final int x = (int) event.getX();
			y = (int) event.getY();
			// Returning false on the down declines the rest of the gesture.
			if (!coordinatorLayout.isPointInChildBounds(appBarLayout, x, y)
					|| !canDragView(appBarLayout))
				return false;
			lastTouchY = y;
			activePointerId = event.getPointerId(0);
			if (velocityTracker == null)
				velocityTracker = VelocityTracker.obtain();
			break;
		// Falls through into CANCEL after starting the fling, so a release also recycles the
		// tracker and resets state.
		case MotionEvent.ACTION_UP:
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				velocityTracker
						.computeCurrentVelocity(1000);
				final float yVelocity = velocityTracker.getYVelocity(activePointerId);
				// The fling runs from the current offset within [-scroll range, 0], so offsets
				// only go negative.
				fling(coordinatorLayout, appBarLayout, -getScrollRangeForDragFling(appBarLayout), 0, yVelocity);
			}
		case MotionEvent.ACTION_CANCEL:
			isBeingDragged = false;
			activePointerId = MotionEvent.INVALID_POINTER_ID;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			final int pointerIndex = event.findPointerIndex(activePointerId);
			if (pointerIndex == -1)
				return false;
			y = (int) event.getY(pointerIndex);
			// A positive dy means the finger moved up.
			dy = lastTouchY - y;
			if (!isBeingDragged) {
				final int yDiff = Math.abs(dy);
				if (yDiff > touchSlop) {
					isBeingDragged = true;
					// Take the slop off the first step so the view does not jump. E.g. with slop 8
					// and a 20 px move up, dy becomes 12.
					if (dy > 0)
						dy -= touchSlop;
					else
						dy += touchSlop;
				}
			}
			if (isBeingDragged) {
				lastTouchY = y;
				// The drag is clamped between getMaxDragOffset and 0.
				scrollToOffset(coordinatorLayout, appBarLayout, dy,
						getMaxDragOffset(appBarLayout), 0);
			}
			break;
		}
		if (velocityTracker != null)
			velocityTracker.addMovement(event);
		// Once the down is accepted, every event of the gesture is consumed.
		return true;
	}
	/**
	 * Sets the top offset of the view without bounds.
	 */
	public int setTopOffset(CoordinatorLayout coordinatorLayout, V appBarLayout, int newOffset) {
		// Passes the full int range so that no clamping applies.
		return setTopAndBottomOffset(coordinatorLayout, appBarLayout, newOffset,
				Integer.MIN_VALUE, Integer.MAX_VALUE);
	}
	/**
	 * This method is used to scroll the view by the offset.
	 * @param coordinatorLayout CoordinatorLayout
	 * @param appBarLayout the dragged view
	 * @param offset int
	 * @param minOffset int
	 * @param maxOffset int
	 * @return int
	 */
	public final int scrollToOffset(CoordinatorLayout coordinatorLayout, V appBarLayout,
	            int offset, int minOffset, int maxOffset) {
		// The offset is subtracted, so a finger moving up lowers the top offset. E.g. current -10
		// and offset 5 give -15 before clamping.
		final int curOffset = getTopOffset();
	    return setTopAndBottomOffset(coordinatorLayout, appBarLayout, curOffset - offset,
	            minOffset, maxOffset);
	}
	/**
	 * This method is used to fling the view.
	 * 
	 * @param coordinatorLayout CoordinatorLayout
	 * @param appBarLayout the dragged view
	 * @param minY
	 *            the minimum Y value to be scrolled to
	 * @param maxY
	 *            the maximum Y value to be scrolled to
	 * @param yVel
	 *            the velocity with which the fling ended
	 * @return true if a fling runnable was enqueued, false otherwise
	 */
	public final boolean fling(CoordinatorLayout coordinatorLayout, V appBarLayout, int minY,
			int maxY, float yVel) {
		// Cancel any pending fling so only one runnable drives the view.
		if (flingRunnable != null) {
			appBarLayout.removeCallbacks(flingRunnable);
			flingRunnable = null;
		}
		if (scroller == null)
			scroller = new OverScroller(appBarLayout.getContext());
		scroller.fling(0, getTopOffset(), 0, Math.round(yVel), 0,
				0, minY, maxY);
		// If computeScrollOffset is already false there is nothing to animate, so the fling
		// finishes at once.
		if (scroller.computeScrollOffset()) {
			flingRunnable = new FlingRunnable(coordinatorLayout, appBarLayout);
			ViewCompat.postOnAnimation(appBarLayout, flingRunnable);
			return true;
		} else
			onFlingFinished(coordinatorLayout, appBarLayout);
		return false;
	}
	/**
	 * This class is used to handle the fling event.
	 */
	public class FlingRunnable implements Runnable {
		public final CoordinatorLayout layout;
		public final V view;
		public FlingRunnable(CoordinatorLayout layout, V view) {
			this.layout = layout;
			this.view = view;
		}
		@Override
		public void run() {
			if (view == null||scroller==null)
				return;
			if (scroller.computeScrollOffset()) {
				// No clamping here, because the scroller's min and max already bound the position.
				setTopOffset(layout, view, scroller.getCurrY());
				ViewCompat.postOnAnimation(view, this);
			} else
				onFlingFinished(layout, view);
		}
	}
}
