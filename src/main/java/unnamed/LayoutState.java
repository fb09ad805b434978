/*
 * Holds the mutable cursor data for one layout pass, namely the space left, the current position,
 * the directions and the line bounds, plus a debug string.
 */
package unnamed;

public class LayoutState {
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public boolean stopInFocusable;
    public boolean infinite;
    /**
     * recycle starts true and both line bounds start at 0; stopInFocusable, infinite and recycle
     * are left out of toString.
     */
    public boolean recycle = true;
    public int startLine = 0;
    public int endLine = 0;

    @Override
    public String toString() {
        return StringUtils.newBuilder("LayoutState{mAvailable=").append(this.available).append(", mCurrentPosition=").append(this.currentPosition).append(", mItemDirection=").append(this.itemDirection).append(", mLayoutDirection=").append(this.layoutDirection).append(", mStartLine=").append(this.startLine).append(", mEndLine=").append(this.endLine).append('}').toString();
    }
}
