/*
 * Holds view identifiers as int constants for findViewById lookups, as the ripple listeners do
 * with main_circle and secondary_circle_container. main_circle, main_circle_image and
 * secondary_circle_container are blank finals set in the static initializer and read at runtime.
 * Every other field is a compile-time constant inlined into the classes compiled against it.
 */
package mx.com.dalridex.resources;

public final class ViewIds {
  /**
   * Each value has to equal the id assigned to that name in the app's resources. findViewById
   * returns null when no view in the searched hierarchy carries the id.
   */
  public static final int action0 = 0x7f070007;
  public static final int action_bar = 0x7f070008;
  public static final int action_bar_activity_content = 0x7f070009;
  public static final int action_bar_container = 0x7f07000a;
  public static final int action_bar_root = 0x7f07000b;
  public static final int action_bar_spinner = 0x7f07000c;
  public static final int action_bar_subtitle = 0x7f07000d;
  public static final int action_bar_title = 0x7f07000e;
  public static final int action_container = 0x7f07000f;
  public static final int action_context_bar = 0x7f070010;
  public static final int action_divider = 0x7f070011;
  public static final int action_image = 0x7f070012;
  public static final int action_menu_divider = 0x7f070013;
  public static final int action_menu_presenter = 0x7f070014;
  public static final int action_mode_bar = 0x7f070015;
  public static final int action_mode_bar_stub = 0x7f070016;
  public static final int action_mode_close_button = 0x7f070017;
  public static final int action_text = 0x7f070018;
  public static final int actions = 0x7f070019;
  public static final int activity_chooser_view_content = 0x7f07001a;
  public static final int add = 0x7f07001c;
  /**
   * Values jump between neighbours (0x7f07001c is followed by 0x7f070021), so an id cannot be
   * worked out from its field's position.
   */
  public static final int alertTitle = 0x7f070021;
  public static final int async = 0x7f070024;
  public static final int blocking = 0x7f070027;
  public static final int buttonPanel = 0x7f07002e;
  public static final int cancel_action = 0x7f070031;
  public static final int checkbox = 0x7f070037;
  public static final int chronometer = 0x7f070038;
  public static final int collapseAndAppear = 0x7f07003c;
  public static final int contentPanel = 0x7f07003e;
  public static final int custom = 0x7f07003f;
  public static final int customPanel = 0x7f070040;
  public static final int decor_content_parent = 0x7f070041;
  public static final int default_activity_button = 0x7f070042;
  public static final int edit_query = 0x7f070047;
  public static final int end_padder = 0x7f070049;
  public static final int expandAndDisappear = 0x7f07004b;
  public static final int expand_activities_button = 0x7f07004c;
  public static final int expanded_menu = 0x7f07004d;
  public static final int forever = 0x7f070053;
  public static final int home = 0x7f070059;
  public static final int icon = 0x7f07005b;
  public static final int icon_group = 0x7f07005c;
  public static final int image = 0x7f07005e;
  public static final int info = 0x7f070060;
  public static final int italic = 0x7f070062;
  public static final int line1 = 0x7f070065;
  public static final int line3 = 0x7f070066;
  public static final int listMode = 0x7f070067;
  public static final int list_item = 0x7f070068;
  /**
   * The listeners read this view's width as the smallest circle size. If the button's layout has
   * no view with this id, findViewById returns null and the getWidth call throws
   * NullPointerException.
   */
  public static final int main_circle;
  /**
   * Blank final like main_circle, assigned in the static block, so it is not inlined and cannot be
   * a switch case label.
   */
  public static final int main_circle_image;
  public static final int media_actions = 0x7f07006c;
  public static final int message = 0x7f07006d;
  public static final int multiply = 0x7f070073;
  public static final int none = 0x7f070076;
  public static final int normal = 0x7f070077;
  public static final int notification_background = 0x7f070078;
  public static final int notification_main_column = 0x7f070079;
  public static final int notification_main_column_container = 0x7f07007a;
  public static final int parentPanel = 0x7f07007e;
  public static final int progress_circular = 0x7f070083;
  public static final int progress_horizontal = 0x7f070084;
  public static final int progressive = 0x7f070085;
  public static final int radio = 0x7f070087;
  public static final int randomly = 0x7f070088;
  public static final int right_icon = 0x7f07008b;
  public static final int right_side = 0x7f07008c;
  public static final int screen = 0x7f07008e;
  public static final int scrollIndicatorDown = 0x7f07008f;
  public static final int scrollIndicatorUp = 0x7f070090;
  public static final int scrollView = 0x7f070091;
  public static final int search_badge = 0x7f070092;
  public static final int search_bar = 0x7f070093;
  public static final int search_button = 0x7f070094;
  public static final int search_close_btn = 0x7f070095;
  public static final int search_edit_frame = 0x7f070096;
  public static final int search_go_btn = 0x7f070097;
  public static final int search_mag_icon = 0x7f070098;
  public static final int search_plate = 0x7f070099;
  public static final int search_src_text = 0x7f07009a;
  public static final int search_voice_btn = 0x7f07009b;
  /**
   * Both secondary-circle listeners look this up and cast it to FrameLayout, and the cast throws
   * ClassCastException if the view with this id is another type. Its width bounds the circle
   * sizes.
   */
  public static final int secondary_circle_container;
  /**
   * The fields from here on return to the inlined constant form.
   */
  public static final int select_dialog_listview = 0x7f07009d;
  public static final int shortcut = 0x7f07009f;
  public static final int spacer = 0x7f0700a3;
  public static final int split_action_bar = 0x7f0700a4;
  public static final int src_atop = 0x7f0700a7;
  public static final int src_in = 0x7f0700a8;
  public static final int src_over = 0x7f0700a9;
  public static final int status_bar_latest_event_content = 0x7f0700ac;
  public static final int submenuarrow = 0x7f0700ae;
  public static final int submit_area = 0x7f0700af;
  public static final int tabMode = 0x7f0700b1;
  public static final int text = 0x7f0700b5;
  public static final int text2 = 0x7f0700b6;
  public static final int textSpacerNoButtons = 0x7f0700b7;
  public static final int textSpacerNoTitle = 0x7f0700b8;
  public static final int time = 0x7f0700b9;
  public static final int title = 0x7f0700bb;
  public static final int titleDividerNoCustom = 0x7f0700bd;
  public static final int title_template = 0x7f0700be;
  public static final int topPanel = 0x7f0700c0;
  public static final int uniform = 0x7f0700c2;
  public static final int up = 0x7f0700c3;
  /**
   * The last constant is a view id like the others; its value is not
   * ViewGroup.LayoutParams.WRAP_CONTENT, so it cannot be used as a layout dimension.
   */
  public static final int wrap_content = 0x7f0700c8;

  static {
    // Runs once on the first active use of ViewIds. Each of the three assignments is required,
    // since javac rejects a blank final left unassigned.
    main_circle = 0x7f07006a;
    main_circle_image = 0x7f07006b;
    // If this value matches no view in the button's layout, both secondary-circle listeners fail
    // at their first lookup, before adding any circle.
    secondary_circle_container = 0x7f07009c;
  }
}
