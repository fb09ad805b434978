/*
 * Constant integer resource ids for dimension values used by fast scrolling, compat buttons,
 * notification layouts and item touch helper drag and swipe limits; the numbers are ids, not
 * sizes.
 */
package unnamed;

public final class DimenRes {
  /**
   * Each id must match the packaged resource table, since a lookup with a stale id finds a
   * different resource or none.
   */
  public static final int fastscroll_default_thickness = 2131165378;
  
  public static final int fastscroll_margin = 2131165379;
  
  public static final int fastscroll_minimum_range = 2131165380;
  
  /**
   * The compat ids sit below the fast-scroll ones numerically; the order of fields in this class
   * carries no meaning.
   */
  public static final int compat_button_inset_horizontal_material = 2131165282;
  
  public static final int compat_button_inset_vertical_material = 2131165283;
  
  public static final int compat_button_padding_horizontal_material = 2131165284;
  
  public static final int compat_button_padding_vertical_material = 2131165285;
  
  public static final int compat_control_corner_material = 2131165286;
  
  public static final int compat_notification_large_icon_max_height = 2131165287;
  
  public static final int compat_notification_large_icon_max_width = 2131165288;
  
  /**
   * Notification ids are not consecutive, so no id here can be derived from its neighbour by
   * adding one.
   */
  public static final int notification_action_icon_size = 2131165476;
  
  public static final int notification_action_text_size = 2131165477;
  
  public static final int notification_big_circle_margin = 2131165478;
  
  public static final int notification_content_margin_start = 2131165481;
  
  public static final int notification_large_icon_height = 2131165485;
  
  public static final int notification_large_icon_width = 2131165486;
  
  public static final int notification_main_column_padding_top = 2131165487;
  
  public static final int notification_media_narrow_margin = 2131165488;
  
  public static final int notification_right_icon_size = 2131165489;
  
  public static final int notification_right_side_padding_top = 2131165490;
  
  public static final int notification_small_icon_background_padding = 2131165492;
  
  public static final int notification_small_icon_size_as_large = 2131165493;
  
  public static final int notification_subtext_size = 2131165494;
  
  public static final int notification_top_pad = 2131165495;
  
  public static final int notification_top_pad_large_text = 2131165496;
  
  /**
   * The three item touch helper ids are consecutive, unlike the notification group.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165401;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165402;
  
  public static final int item_touch_helper_swipe_escape_velocity = 2131165403;
}
