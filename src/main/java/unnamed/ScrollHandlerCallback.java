/*
 * Scrolls a list when its message arrives, so that the item at position and the span items after
 * it come into view. If that range reaches past the last visible item, it scrolls forward from the
 * first visible item; if position lies above the first visible item, it scrolls back to it. It
 * returns false only when the helper has no target.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ScrollHandlerCallback implements Handler.Callback {
    public final int position;
    public final ItemCallback scrollHelper;
    public final int span;

    public ScrollHandlerCallback(ItemCallback r, int offset, int scrollRule) {
        this.scrollHelper = r;
        this.position = offset;
        this.span = scrollRule;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (this.scrollHelper.target == null) {
            return false;
        }
        int firstCompletelyVisibleItemPosition = ((ListLayoutInfo) this.scrollHelper.getLayoutInfo()).findFirstVisiblePosition();
        int lastVisibleItem = ((ListLayoutInfo) this.scrollHelper.getLayoutInfo()).findLastVisiblePosition();
        // With position 20, span 3 and items 10 to 18 visible, the overshoot is 23 - 18 = 5,
        // capped by 20 - 10 = 10, so the call is scrollTo(10 + 5 = 15).
        if ((this.position + this.span) - lastVisibleItem > 0) {
            int scrollNumber = Math.min(this.position - firstCompletelyVisibleItemPosition, Math.max(0, (this.position + this.span) - lastVisibleItem));
            int lanes = ((ListLayoutInfo) this.scrollHelper.getLayoutInfo()).getSpanCount();
            // In a grid the step is reduced modulo the lane count and one full lane count is
            // added; with 3 lanes a step of 5 becomes 5 % 3 + 3 = 5.
            if (lanes > 1) {
                scrollNumber %= lanes;
                scrollNumber += lanes;
            }
            ItemCallback.scrollTo(this.scrollHelper, firstCompletelyVisibleItemPosition + scrollNumber);
        } else if (this.position < firstCompletelyVisibleItemPosition) {
            ItemCallback.scrollTo(this.scrollHelper, this.position);
        }
        return true;
    }
}
