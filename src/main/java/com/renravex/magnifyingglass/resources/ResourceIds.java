/*
 * Holds fixed integer identifiers for view IDs (the nested Id class) and layout resources (the
 * nested Layout class), to be looked up by name from other code. Most fields are constant
 * expressions, so the compiler copies their values into the code that reads them. The native-ad
 * fields are instead blank finals, set by each nested class's static initializer. Reading those
 * fields runs that class's initialization, while reading a constant field does not.
 */
package com.renravex.magnifyingglass.resources;

public final class ResourceIds {

    /**
     * Identifiers for individual views. Each field is a plain int, so nothing stops a caller from
     * passing one where a layout identifier is expected.
     */
    public static final class Id {

        /**
         * Because this is a compile-time constant, any class that reads it keeps a copy of the
         * literal. Editing the value here means recompiling every class that reads it.
         */
        public static final int action0 = 2131230727;
        public static final int action_bar = 2131230728;
        public static final int action_bar_activity_content = 2131230729;
        public static final int action_bar_container = 2131230730;
        public static final int action_bar_root = 2131230731;
        public static final int action_bar_spinner = 2131230732;
        public static final int action_bar_subtitle = 2131230733;
        public static final int action_bar_title = 2131230734;
        public static final int action_container = 2131230735;
        public static final int action_context_bar = 2131230736;
        public static final int action_divider = 2131230737;
        public static final int action_image = 2131230738;
        public static final int action_menu_divider = 2131230739;
        public static final int action_menu_presenter = 2131230740;
        public static final int action_mode_bar = 2131230741;
        public static final int action_mode_bar_stub = 2131230742;
        public static final int action_mode_close_button = 2131230743;
        public static final int action_text = 2131230744;
        public static final int actions = 2131230745;
        public static final int activity_chooser_view_content = 2131230746;
        public static final int add = 2131230754;
        public static final int adjust_height = 2131230755;
        public static final int adjust_width = 2131230756;
        public static final int alertTitle = 2131230758;
        public static final int async = 2131230761;
        public static final int auto = 2131230762;
        public static final int automatic = 2131230763;
        public static final int blocking = 2131230766;
        public static final int bottom = 2131230767;
        public static final int box_count = 2131230768;
        public static final int button = 2131230769;
        public static final int buttonPanel = 2131230770;
        public static final int cancel_action = 2131230772;
        public static final int cancel_button = 2131230773;
        public static final int center = 2131230774;
        public static final int checkbox = 2131230777;
        public static final int chronometer = 2131230778;
        public static final int com_facebook_body_frame = 2131230782;
        public static final int com_facebook_button_xout = 2131230783;
        public static final int com_facebook_device_auth_instructions = 2131230784;
        public static final int com_facebook_fragment_container = 2131230785;
        public static final int com_facebook_login_fragment_progress_bar = 2131230786;
        public static final int com_facebook_smart_instructions_0 = 2131230787;
        public static final int com_facebook_smart_instructions_or = 2131230788;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230789;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131230790;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230791;
        public static final int confirmation_code = 2131230792;
        public static final int contentPanel = 2131230795;
        public static final int custom = 2131230797;
        public static final int customPanel = 2131230798;
        public static final int dark = 2131230799;
        public static final int decor_content_parent = 2131230800;
        public static final int default_activity_button = 2131230801;
        public static final int display_always = 2131230808;
        public static final int edit_query = 2131230811;
        public static final int end_padder = 2131230813;
        public static final int expand_activities_button = 2131230817;
        public static final int expanded_menu = 2131230818;
        public static final int forever = 2131230827;
        public static final int home = 2131230830;
        public static final int icon = 2131230832;
        public static final int icon_group = 2131230833;
        public static final int icon_only = 2131230834;
        public static final int image = 2131230836;
        public static final int info = 2131230838;
        public static final int inline = 2131230839;
        public static final int italic = 2131230840;
        public static final int large = 2131230842;
        public static final int left = 2131230844;
        public static final int light = 2131230846;
        public static final int line1 = 2131230847;
        public static final int line3 = 2131230848;
        public static final int listMode = 2131230849;
        public static final int list_item = 2131230850;
        public static final int media_actions = 2131230856;
        public static final int message = 2131230857;
        public static final int messenger_send_button = 2131230858;
        public static final int multiply = 2131230861;
        public static final int never_display = 2131230866;
        public static final int none = 2131230867;
        public static final int normal = 2131230868;
        public static final int notification_background = 2131230869;
        public static final int notification_main_column = 2131230870;
        public static final int notification_main_column_container = 2131230871;
        public static final int open_graph = 2131230875;
        public static final int page = 2131230876;
        public static final int parentPanel = 2131230878;
        public static final int progress_bar = 2131230883;
        public static final int progress_circular = 2131230884;
        public static final int progress_horizontal = 2131230885;
        public static final int radio = 2131230886;
        public static final int right = 2131230888;
        public static final int right_icon = 2131230890;
        public static final int right_side = 2131230891;
        public static final int screen = 2131230897;
        public static final int scrollIndicatorDown = 2131230899;
        public static final int scrollIndicatorUp = 2131230900;
        public static final int scrollView = 2131230901;
        public static final int search_badge = 2131230903;
        public static final int search_bar = 2131230904;
        public static final int search_button = 2131230905;
        public static final int search_close_btn = 2131230906;
        public static final int search_edit_frame = 2131230907;
        public static final int search_go_btn = 2131230908;
        public static final int search_mag_icon = 2131230909;
        public static final int search_plate = 2131230910;
        public static final int search_src_text = 2131230911;
        public static final int search_voice_btn = 2131230912;
        public static final int select_dialog_listview = 2131230913;
        public static final int shortcut = 2131230915;
        public static final int small = 2131230919;
        public static final int spacer = 2131230924;
        public static final int split_action_bar = 2131230925;
        public static final int src_atop = 2131230926;
        public static final int src_in = 2131230927;
        public static final int src_over = 2131230928;
        public static final int standard = 2131230929;
        public static final int status_bar_latest_event_content = 2131230936;
        public static final int submenuarrow = 2131230937;
        public static final int submit_area = 2131230939;
        public static final int tabMode = 2131230944;
        public static final int tag_transition_group = 2131230949;
        public static final int text = 2131230951;
        public static final int text2 = 2131230952;
        public static final int textSpacerNoButtons = 2131230953;
        public static final int textSpacerNoTitle = 2131230954;
        public static final int time = 2131230959;
        public static final int title = 2131230960;
        public static final int titleDividerNoCustom = 2131230961;
        public static final int title_template = 2131230962;
        public static final int top = 2131230963;
        public static final int topPanel = 2131230964;
        public static final int uniform = 2131230972;
        public static final int unknown = 2131230973;
        public static final int up = 2131230974;
        public static final int wide = 2131230978;
        public static final int wrap_content = 2131230980;

        //native ad
        public static final int ad_app_icon;
        /**
         * This field is initialized inline among the blank finals that follow, so it stays a
         * compile-time constant even though its neighbours are not.
         */
        public static final int ad_bg = 2131230748;
        /**
         * These fields are declared final with no initializer, so Java requires the static block
         * below to assign each one exactly once. A field missing from that block, or assigned
         * there twice, fails compilation. They are not constant expressions, so they cannot be
         * used as switch case labels, and readers load them at run time rather than copying the
         * value in.
         */
        public static final int ad_body;
        public static final int ad_call_to_action;
        public static final int ad_headline;
        public static final int ad_image;
        public static final int ad_media;
        public static final int imgCancel;
        public static final int lnNative;


        static {
            // Runs once, when Id is first initialized. Until it finishes, each of these fields
            // reads as 0, for example to code reached from another static initializer during a
            // class-initialization cycle.
            ad_app_icon= 2131230747;
            ad_body= 2131230749;
            ad_call_to_action= 2131230750;
            ad_headline= 2131230751;
            ad_image= 2131230752;
            ad_media= 2131230753;
            imgCancel= 2131230837;
            lnNative= 2131230851;
        }


    }


    /**
     * Identifiers for inflatable layouts, kept apart from the view IDs in Id.
     */
    public static final class Layout {
        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_menu_item_layout = 2131361794;
        public static final int abc_action_menu_layout = 2131361795;
        public static final int abc_action_mode_bar = 2131361796;
        public static final int abc_action_mode_close_item_material = 2131361797;
        public static final int abc_activity_chooser_view = 2131361798;
        public static final int abc_activity_chooser_view_list_item = 2131361799;
        public static final int abc_alert_dialog_button_bar_material = 2131361800;
        public static final int abc_alert_dialog_material = 2131361801;
        public static final int abc_alert_dialog_title_material = 2131361802;
        public static final int abc_dialog_title_material = 2131361803;
        public static final int abc_expanded_menu_layout = 2131361804;
        public static final int abc_list_menu_item_checkbox = 2131361805;
        public static final int abc_list_menu_item_icon = 2131361806;
        public static final int abc_list_menu_item_layout = 2131361807;
        public static final int abc_list_menu_item_radio = 2131361808;
        public static final int abc_popup_menu_header_item_layout = 2131361809;
        public static final int abc_popup_menu_item_layout = 2131361810;
        public static final int abc_screen_content_include = 2131361811;
        public static final int abc_screen_simple = 2131361812;
        public static final int abc_screen_simple_overlay_action_mode = 2131361813;
        public static final int abc_screen_toolbar = 2131361814;
        public static final int abc_search_dropdown_item_icons_2line = 2131361815;
        public static final int abc_search_view = 2131361816;
        public static final int abc_select_dialog_material = 2131361817;

        //native ad
        public static final int ad_unified;

        /**
         * Like ad_unified above, this blank final gets its value only in the static block at the
         * end of Layout, so it is not inlined into callers.
         */
        public static final int activity_ads;
        public static final int com_facebook_activity_layout = 2131361825;
        public static final int com_facebook_device_auth_dialog_fragment = 2131361826;
        public static final int com_facebook_login_fragment = 2131361827;
        public static final int com_facebook_smart_device_dialog_fragment = 2131361828;
        public static final int com_facebook_tooltip_bubble = 2131361829;
        public static final int messenger_button_send_blue_large = 2131361850;
        public static final int messenger_button_send_blue_round = 2131361851;
        public static final int messenger_button_send_blue_small = 2131361852;
        public static final int messenger_button_send_white_large = 2131361853;
        public static final int messenger_button_send_white_round = 2131361854;
        public static final int messenger_button_send_white_small = 2131361855;
        public static final int notification_action = 2131361856;
        public static final int notification_action_tombstone = 2131361857;
        public static final int notification_media_action = 2131361858;
        public static final int notification_media_cancel_action = 2131361859;
        public static final int notification_template_big_media = 2131361860;
        public static final int notification_template_big_media_custom = 2131361861;
        public static final int notification_template_big_media_narrow = 2131361862;
        public static final int notification_template_big_media_narrow_custom = 2131361863;
        public static final int notification_template_custom_big = 2131361864;
        public static final int notification_template_icon_group = 2131361865;
        public static final int notification_template_lines_media = 2131361866;
        public static final int notification_template_media = 2131361867;
        public static final int notification_template_media_custom = 2131361868;
        public static final int notification_template_part_chronometer = 2131361869;
        public static final int notification_template_part_time = 2131361870;
        public static final int select_dialog_item_material = 2131361871;
        public static final int select_dialog_multichoice_material = 2131361872;
        public static final int select_dialog_singlechoice_material = 2131361873;
        public static final int support_simple_spinner_dropdown_item = 2131361874;
        public static final int tooltip = 2131361877;

        static {
            // Assigns the two blank finals of Layout. Both lines must remain, or compilation fails
            // with a final field never assigned.
            activity_ads = 2131361818;
            ad_unified = 2131361823;
        }

     }

}
