package android.support.transition;

public final class R {

  public static final class id {

    public static final int action_container = 0x7f09002d;
    public static final int action_divider = 0x7f090030;
    public static final int action_image = 0x7f090032;
    public static final int action_text = 0x7f09003e;
    public static final int actions = 0x7f090040;
    public static final int async = 0x7f0900db;
    public static final int blocking = 0x7f09012c;
    public static final int chronometer = 0x7f09023a;
    public static final int forever = 0x7f090415;
    public static final int ghost_view = 0x7f09047c;
    public static final int icon = 0x7f0904f9;
    public static final int icon_group = 0x7f0904fa;
    public static final int info = 0x7f090530;
    public static final int italic = 0x7f090539;
    public static final int line1 = 0x7f090592;
    public static final int line3 = 0x7f090593;
    public static final int normal = 0x7f090695;
    public static final int notification_background = 0x7f09069f;
    public static final int notification_main_column = 0x7f0906a1;
    public static final int notification_main_column_container = 0x7f0906a2;
    public static final int parent_matrix = 0x7f090701;
    public static final int right_icon = 0x7f0907da;
    public static final int right_side = 0x7f0907db;
    public static final int save_non_transition_alpha = 0x7f0907f7;
    public static final int save_image_matrix = 0x7f0907f6;
    public static final int save_scale_type = 0x7f0907f8;
    public static final int tag_transition_group = 0x7f090916;
    public static final int text = 0x7f090926;
    public static final int text2 = 0x7f090927;
    public static final int time = 0x7f090949;
    public static final int title = 0x7f090958;
    public static final int transition_current_scene = 0x7f090977;
    public static final int transition_layout_save = 0x7f090978;
    public static final int transition_position = 0x7f090979;
    public static final int transition_scene_layoutid_cache = 0x7f09097a;
    public static final int transition_transform = 0x7f09097b;
  }
}
