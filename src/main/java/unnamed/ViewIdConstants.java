/*
 * Copies view ids from the generated R.id class into static final int fields, so other code can
 * name them through ViewIdConstants. Each field is read from R.id when this class is initialized,
 * so it holds whatever id the resource build assigned, and every name here must exist in R.id or
 * the class does not compile.
 */
package unnamed;

import com.lorlebex.antivirus.free.R;

public final class ViewIdConstants {

    /**
     * Each field keeps its R.id name exactly, so renaming a resource id means renaming its field
     * here too.
     */
    public static final int action_container = R.id.action_container;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int blocking = R.id.blocking;
    public static final int end = R.id.end;
    public static final int forever = R.id.forever;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int info = R.id.info;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int left = R.id.left;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int none = R.id.none;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int start = R.id.start;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int chronometer = R.id.chronometer;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int bottom = R.id.bottom;
    public static final int normal = R.id.normal;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int async = R.id.async;
    public static final int top = R.id.top;
}
