package unnamed;

import java.util.List;

/**
 * Holds a listener for index and range changes.
 */
public class RangeSlider extends ItemCallback
{
    /**
     * Starts as null; this class never sets it.
     */
    public OnRangeChangeListener rangeListener;

    public interface OnRangeChangeListener {
        void onRangeChanged(int rangeWidth, int listLength);
        void onIndexChanged(int index);
    }

    public RangeSlider(List items)
    {
        super(items);
    }

    /**
     * Tells the listener which group changed its selection.
     */
    public void setSelectedIndex(int index) {
        if (rangeListener != null) {
            rangeListener.onIndexChanged(index);
        }
    }
}
