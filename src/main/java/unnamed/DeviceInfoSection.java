/*
 * Builds one section view of the device info screen from a list of items. It inflates the section
 * layout, picks the title string by index, and shows the items in a non-scrolling vertical
 * RecyclerView fed by SectionAdapter. The caller must attach view to a parent.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;

import java.util.List;

/**
 * One titled block of the device info screen. The index picks the title: 0 system, 1 CPU, 2
 * memory, 3 camera, 4 display, 5 wifi, 6 battery.
 */
public class DeviceInfoSection {

    public static final int[] TITLES = {
            R.string.device_info_system, R.string.device_info_cpu, R.string.device_info_memory,
            R.string.device_info_camera, R.string.device_info_display, R.string.device_info_wifi,
            R.string.device_info_battery
    };

    public View view;
    public TextView titleText;
    public RecyclerView itemList;
    public SectionAdapter adapter;

    /**
     * The view is inflated against the container but not added to it; the caller adds it.
     */
    public DeviceInfoSection(Context context, ViewGroup container, List<DeviceInfoItem> items, int index) {
        view = LayoutInflater.from(context).inflate(R.layout.item_device_info_section, container, false);
        titleText = (TextView) view.findViewById(R.id.tv_section_title);
        // index must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
        titleText.setText(TITLES[index]);
        itemList = (RecyclerView) view.findViewById(R.id.rv_section);
        // LinearLayoutManager lays items out vertically by default.
        itemList.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the enclosing scroll container does all the scrolling and the
        // list just shows its rows.
        itemList.setNestedScrollingEnabled(false);
        adapter = new SectionAdapter(context, items);
        itemList.setAdapter(adapter);
    }
}
