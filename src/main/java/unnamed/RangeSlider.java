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

    public int selectedIndex;

    /**
     * Marks the row at index as the current one.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
