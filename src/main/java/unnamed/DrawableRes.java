/*
 * Constant integer resource ids for drawables: the full_open_on_phone image, the sign-in button
 * icon and text variants in dark, light and disabled forms with focused, normal and background
 * states, and two googleg images.
 */
package unnamed;

public final class DrawableRes {
  /**
   * Ids from 2131230959 through 2131230977 run consecutively, one per field in declaration order,
   * so inserting a field here does not shift the others.
   */
  public static final int common_full_open_on_phone = 2131230959;
  
  public static final int common_google_signin_btn_icon_dark = 2131230960;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131230961;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131230962;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230963;
  
  public static final int common_google_signin_btn_icon_disabled = 2131230964;
  
  public static final int common_google_signin_btn_icon_light = 2131230965;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131230966;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131230967;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230968;
  
  public static final int common_google_signin_btn_text_dark = 2131230969;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131230970;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131230971;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230972;
  
  public static final int common_google_signin_btn_text_disabled = 2131230973;
  
  public static final int common_google_signin_btn_text_light = 2131230974;
  
  public static final int common_google_signin_btn_text_light_focused = 2131230975;
  
  public static final int common_google_signin_btn_text_light_normal = 2131230976;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131230977;
  
  /**
   * The googleg ids continue later in the same numbering, not directly after the sign-in ids.
   */
  public static final int googleg_disabled_color_18 = 2131231012;
  
  public static final int googleg_standard_color_18 = 2131231013;
}
