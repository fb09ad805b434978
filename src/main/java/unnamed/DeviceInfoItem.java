/*
 * Mutable row model whose three constructors chain, each adding fields to the one before. Fields
 * not given keep their defaults: null text, or -1 percent.
 */
package unnamed;

/**
 * One row of a device info section: a name and its value, and for gauge rows a second label and
 * value with a percent.
 */
public class DeviceInfoItem {

    /**
     * Told when an item's value changes after it was shown.
     */
    public interface OnValueChangedListener {
        void onItemChanged(DeviceInfoItem item);
    }

    public String name;
    public String value;
    public String descName;
    public String descValue;
    /**
     * -1 for rows without a gauge.
     */
    public int percent = -1;
    /**
     * Never called inside this class, so any code that changes a value has to notify it.
     */
    public OnValueChangedListener valueChangedListener;

    public DeviceInfoItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public DeviceInfoItem(String name, String value, int percent) {
        this(name, value);
        this.percent = percent;
    }

    public DeviceInfoItem(String name, String value, String descName, String descValue, int percent) {
        this(name, value, percent);
        this.descName = descName;
        this.descValue = descValue;
    }
}
