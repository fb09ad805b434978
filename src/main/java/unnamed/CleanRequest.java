/*
 * Builds nine empty junk groups, one per TITLES entry, with the array index as the group level.
 * Each group is kept both in a list and in an insertion-ordered map keyed by level. Titles are
 * resolved through the application instance at construction.
 */
package unnamed;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The junk groups of one scan, levels 0 to 8, in list order and by level.
 */
public class CleanRequest {

    /**
     * Index order defines the levels: index 0 is level 0 and index 8 is level 8.
     */
    public static final int[] TITLES = {R.string.junk_group_system_cache, R.string.junk_group_app_cache,
            R.string.junk_group_residual, R.string.junk_group_apk, R.string.junk_group_temp,
            R.string.junk_group_log, R.string.junk_group_leftover, R.string.junk_group_thumbnail,
            R.string.junk_group_audio};

    public ArrayList<ExpandableHeaderItem> groups = new ArrayList<>();
    public LinkedHashMap<Integer, ExpandableHeaderItem> groupIndex = new LinkedHashMap<>();

    public CleanRequest() {
        for (int level = 0; level < TITLES.length; level++) {
            ExpandableHeaderItem group = new ExpandableHeaderItem(level);
            // Requires MyApplication.instance to be set before any CleanRequest is created.
            group.title = MyApplication.instance.getString(TITLES[level]);
            group.subItems = new ArrayList<>();
            groups.add(group);
            groupIndex.put(level, group);
        }
    }

    public ArrayList<ExpandableHeaderItem> getGroups() {
        return groups;
    }

    /**
     * A new list over the same groups, for the adapter.
     */
    public ArrayList<ExpandableHeaderItem> getGroupList() {
        // Reordering the returned list leaves groups intact, but the group objects are shared, so
        // any edit to one shows through both.
        return new ArrayList<>(groups);
    }
}
