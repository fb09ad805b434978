/*
 * Every field is static and mutable, shared by each instance of the screen and by the scan. Only
 * loadState, scanStarted and scanningText are volatile; the lists, sizes and other flags get no
 * cross-thread visibility from this class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the similar photos screen (Similar4Activity), kept in statics so a recreated screen
 * shows the running or finished scan. loadState 0: scanning, 1: groups ready.
 */
public class TrashHolder {

    public static volatile int loadState;
    public static volatile boolean scanStarted;
    public static volatile CharSequence scanningText = "";
    /**
     * Nothing here empties these lists, so they keep a previous scan's groups until a caller
     * clears or replaces them.
     */
    public static List<TrashGroup> groups = new ArrayList<>();
    /**
     * The groups that hold at least one picked picture.
     */
    public static List<TrashGroup> selectedGroups = new ArrayList<>();
    /**
     * Sizes in bytes and counts of every grouped picture and of the picked ones.
     */
    public static long totalSize;
    public static long similarSize;
    public static int similarCount;
    public static long selectedSize;
    public static int selectedCount;
    public static int selectedTotal;
    public static boolean switchChecked;
    /**
     * True once the scan has picked the extras of a group; the switch follows it while scanning.
     */
    public static boolean defaultChecked;
    public static boolean allSelected;
}
