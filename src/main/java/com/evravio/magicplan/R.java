package com.evravio.magicplan;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int ic_launcher_background = 0x7f0600b3;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int assetsrn_images_add_room_menu_icons_add_room_menu_auto_scan = 0x7f08007d;
        public static int assetsrn_images_add_room_menu_icons_add_room_menu_define_corners = 0x7f08007e;
        public static int assetsrn_images_add_room_menu_icons_add_room_menu_filler_room = 0x7f08007f;
        public static int assetsrn_images_add_room_menu_icons_add_room_menu_filler_wall = 0x7f080080;
        public static int assetsrn_images_add_room_menu_icons_add_room_menu_import_and_draw = 0x7f080081;
        public static int assetsrn_images_add_room_menu_icons_add_room_menu_manual_scan = 0x7f080082;
        public static int assetsrn_images_add_room_menu_icons_add_room_menu_square_room = 0x7f080083;
        public static int assetsrn_images_color_well_icons_colorwell = 0x7f080084;
        public static int assetsrn_images_color_well_icons_colorwelldisabled = 0x7f080085;
        public static int assetsrn_images_companyprofilewatermarkplaceholder = 0x7f080086;
        public static int assetsrn_images_examplefigmaprofilepic = 0x7f080087;
        public static int assetsrn_images_insta360_insta360wifi = 0x7f080088;
        public static int assetsrn_images_insta360_thumbnail_insta_360_one_r = 0x7f080089;
        public static int assetsrn_images_insta360_thumbnail_insta_360_one_rs = 0x7f08008a;
        public static int assetsrn_images_insta360_thumbnail_insta_360_onex = 0x7f08008b;
        public static int assetsrn_images_insta360_thumbnail_insta_360_onex2 = 0x7f08008c;
        public static int assetsrn_images_insta360_thumbnail_insta_360_x3 = 0x7f08008d;
        public static int assetsrn_images_insta360_thumbnail_insta_360_x4 = 0x7f08008e;
        public static int assetsrn_images_insta360_thumbnail_insta_360_x5 = 0x7f08008f;
        public static int assetsrn_images_laser_images_bosch_glm_50_27 = 0x7f080090;
        public static int assetsrn_images_laser_images_boschglm100c = 0x7f080091;
        public static int assetsrn_images_laser_images_boschglm120c = 0x7f080092;
        public static int assetsrn_images_laser_images_dewalt = 0x7f080093;
        public static int assetsrn_images_laser_images_disto = 0x7f080094;
        public static int assetsrn_images_laser_images_laser_hilti = 0x7f080095;
        public static int assetsrn_images_laser_images_reekont1 = 0x7f080096;
        public static int assetsrn_images_laser_images_reekont1m = 0x7f080097;
        public static int assetsrn_images_laser_images_stabila = 0x7f080098;
        public static int assetsrn_images_laser_images_stanley_sub = 0x7f080099;
        public static int assetsrn_images_laser_images_stanleytlm660 = 0x7f08009a;
        public static int assetsrn_images_laser_images_stanleytlm99s = 0x7f08009b;
        public static int assetsrn_images_laser_images_stanleytlm99si = 0x7f08009c;
        public static int assetsrn_images_laser_images_wdm = 0x7f08009d;
        public static int assetsrn_images_mapplaceholder = 0x7f08009e;
        public static int assetsrn_images_my_account_images_helpcenter = 0x7f08009f;
        public static int assetsrn_images_png_icons_ellipsis = 0x7f0800a0;
        public static int assetsrn_images_png_icons_star = 0x7f0800a1;
        public static int assetsrn_images_ricoh_thetacode = 0x7f0800a2;
        public static int assetsrn_images_ricoh_thetaon = 0x7f0800a3;
        public static int assetsrn_images_ricoh_thetaserial = 0x7f0800a4;
        public static int assetsrn_images_ricoh_thetawifi = 0x7f0800a5;
        public static int assetsrn_images_ricoh_thumbnail_ricoh_a1 = 0x7f0800a6;
        public static int assetsrn_images_ricoh_thumbnail_ricoh_s = 0x7f0800a7;
        public static int assetsrn_images_ricoh_thumbnail_ricoh_sc = 0x7f0800a8;
        public static int assetsrn_images_ricoh_thumbnail_ricoh_sc2 = 0x7f0800a9;
        public static int assetsrn_images_ricoh_thumbnail_ricoh_v = 0x7f0800aa;
        public static int assetsrn_images_ricoh_thumbnail_ricoh_x = 0x7f0800ab;
        public static int assetsrn_images_ricoh_thumbnail_ricoh_z1 = 0x7f0800ac;
        public static int assetsrn_subscription_icons_source_type_android = 0x7f0800ad;
        public static int assetsrn_subscription_icons_source_type_apple = 0x7f0800ae;
        public static int assetsrn_subscription_icons_source_type_freetrial = 0x7f0800af;
        public static int assetsrn_subscription_icons_source_type_paypal = 0x7f0800b0;
        public static int assetsrn_subscription_icons_source_type_sales = 0x7f0800b1;
        public static int assetsrn_subscription_icons_source_type_stripe = 0x7f0800b2;
        public static int blacklocked = 0x7f0800ba;
        public static int exp_auto = 0x7f080130;
        public static int exp_hdr = 0x7f080131;
        public static int exp_locked = 0x7f080132;
        public static int exp_locked_start = 0x7f080133;
        public static int filler_room_drop = 0x7f080134;
        public static int filler_wall_drop = 0x7f080135;
        public static int generic_category_icon = 0x7f080137;
        public static int generic_item_icon = 0x7f080138;
        public static int generic_module_icon = 0x7f080139;
        public static int ic_close = 0x7f080148;
        public static int mergeroom = 0x7f0801bb;
        public static int my_items_category_icon = 0x7f0801e1;
        public static int node_modules_reactnativegoogleplacesautocomplete_images_powered_by_google_on_white = 0x7f0801e3;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0801e4;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0801e5;
        public static int node_modules_reanimatedcolorpicker_lib_src_assets_angularluminance = 0x7f0801e6;
        public static int node_modules_reanimatedcolorpicker_lib_src_assets_arrowicon = 0x7f0801e7;
        public static int node_modules_reanimatedcolorpicker_lib_src_assets_blackgradient = 0x7f0801e8;
        public static int node_modules_reanimatedcolorpicker_lib_src_assets_blackradial = 0x7f0801e9;
        public static int node_modules_reanimatedcolorpicker_lib_src_assets_circularhue = 0x7f0801ea;
        public static int node_modules_reanimatedcolorpicker_lib_src_assets_grid = 0x7f0801eb;
        public static int node_modules_reanimatedcolorpicker_lib_src_assets_hue = 0x7f0801ec;
        public static int node_modules_reanimatedcolorpicker_lib_src_assets_transparenttexture = 0x7f0801ed;
        public static int rn_edit_text_material = 0x7f080206;
        public static int rn_ic_launcher_dark_background = 0x7f080207;
        public static int rn_splash_screen_drawable = 0x7f080208;
        public static int rn_splashscreen_background = 0x7f080209;
        public static int shutter_active_360 = 0x7f080211;
        public static int shutter_disabled_360 = 0x7f080212;
        public static int shutter_enabled_360 = 0x7f080213;
        public static int small_exp_auto = 0x7f080214;
        public static int small_exp_hdr = 0x7f080215;
        public static int small_exp_locked = 0x7f080216;
        public static int small_exp_locked_start = 0x7f080217;
        public static int splash_screen_logo = 0x7f08021c;
        public static int target = 0x7f080232;
        public static int warning = 0x7f080346;
    }

    public static final class id {
        private id() {
        }

        public static int arrow_down = 0x7f0a0068;
        public static int arrow_up = 0x7f0a0069;
        public static int closeButton = 0x7f0a00e9;
        public static int panoramicCaptureContainer = 0x7f0a030b;
        public static int scroller = 0x7f0a038c;
        public static int shutterButton = 0x7f0a03b3;
        public static int title_mine = 0x7f0a0420;
        public static int tracks = 0x7f0a0428;
    }

    public static final class integer {
        private integer() {
        }

        public static int react_native_dev_server_port = 0x7f0b003f;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_panoramic_capture = 0x7f0d001d;
        public static int popup_vertical = 0x7f0d009b;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_foreground = 0x7f0f0001;
        public static int ic_launcher_round = 0x7f0f0002;
    }

    public static final class raw {
        private raw() {
        }

        public static int node_modules_pqina_reactnativepintura_bin_pintura = 0x7f110003;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f120021;
        public static int default_web_client_id = 0x7f1200b6;
        public static int exp = 0x7f12010a;
        public static int exp_auto = 0x7f12010b;
        public static int exp_hdr = 0x7f12010c;
        public static int exp_locked = 0x7f12010d;
        public static int exp_locked_start = 0x7f12010e;
        public static int firebase_database_url = 0x7f120113;
        public static int gcm_defaultSenderId = 0x7f120114;
        public static int google_api_key = 0x7f120117;
        public static int google_app_id = 0x7f120118;
        public static int google_crash_reporting_api_key = 0x7f120119;
        public static int google_storage_bucket = 0x7f12011a;
        public static int project_id = 0x7f1201b5;
        public static int toolsf_page_edit_insert_page_blank = 0x7f1203b1;
        public static int tools_annotations = 0x7f120204;
        public static int tools_annot_align_type = 0x7f1201ec;
        public static int tools_annot_arrow = 0x7f1201ed;
        public static int tools_annot_circle = 0x7f1201ee;
        public static int tools_annot_font = 0x7f1201ef;
        public static int tools_annot_font_size = 0x7f1201f2;
        public static int tools_annot_freetext = 0x7f1201f3;
        public static int tools_annot_highlight = 0x7f1201f4;
        public static int tools_annot_ink = 0x7f1201f5;
        public static int tools_annot_line = 0x7f1201f6;
        public static int tools_annot_no_signature = 0x7f1201f9;
        public static int tools_annot_note = 0x7f1201fa;
        public static int tools_annot_rectangle = 0x7f1201fc;
        public static int tools_annot_squiggly = 0x7f1201fe;
        public static int tools_annot_stamp = 0x7f1201ff;
        public static int tools_annot_start_line_style = 0x7f120200;
        public static int tools_annot_strikeout = 0x7f120201;
        public static int tools_annot_tail_line_style = 0x7f120202;
        public static int tools_annot_underline = 0x7f120203;
        public static int tools_blank_page = 0x7f120208;
        public static int tools_clean = 0x7f120225;
        public static int tools_color = 0x7f120227;
        public static int tools_colors = 0x7f120228;
        public static int tools_context_menu_add_image = 0x7f120233;
        public static int tools_context_menu_add_text = 0x7f120234;
        public static int tools_context_menu_cut = 0x7f120235;
        public static int tools_context_menu_delete = 0x7f120236;
        public static int tools_context_menu_edit = 0x7f120237;
        public static int tools_context_menu_image_copy = 0x7f120238;
        public static int tools_context_menu_image_crop_cancel = 0x7f120239;
        public static int tools_context_menu_image_crop_done = 0x7f12023a;
        public static int tools_context_menu_image_cut = 0x7f12023b;
        public static int tools_context_menu_image_extract = 0x7f12023c;
        public static int tools_context_menu_image_horizental_mirror = 0x7f12023d;
        public static int tools_context_menu_image_replace = 0x7f12023e;
        public static int tools_context_menu_image_transparancy = 0x7f12023f;
        public static int tools_context_menu_image_vertical_mirror = 0x7f120240;
        public static int tools_context_menu_paste = 0x7f120241;
        public static int tools_context_menu_properties = 0x7f120242;
        public static int tools_context_menu_select = 0x7f120243;
        public static int tools_context_menu_select_all = 0x7f120244;
        public static int tools_context_menu_select_paste = 0x7f120245;
        public static int tools_context_menu_sign_here = 0x7f120247;
        public static int tools_context_menu_strikethrough = 0x7f120248;
        public static int tools_context_menu_text = 0x7f120249;
        public static int tools_context_menu_transparancy = 0x7f12024f;
        public static int tools_copy = 0x7f120252;
        public static int tools_dashed_setting = 0x7f120261;
        public static int tools_edit_image_property_crop = 0x7f12027f;
        public static int tools_edit_image_property_export = 0x7f120280;
        public static int tools_edit_image_property_replace = 0x7f120281;
        public static int tools_edit_image_property_rotate = 0x7f120282;
        public static int tools_edit_image_property_rotate_left = 0x7f120283;
        public static int tools_edit_image_property_rotate_right = 0x7f120284;
        public static int tools_edit_image_property_rotate_tools = 0x7f120285;
        public static int tools_edit_image_property_title = 0x7f120286;
        public static int tools_edit_image_property_transform = 0x7f120287;
        public static int tools_edit_image_property_transparency = 0x7f120288;
        public static int tools_edit_text_property_title = 0x7f12028b;
        public static int tools_fill_color = 0x7f1202a4;
        public static int tools_find = 0x7f1202a5;
        public static int tools_font_style_bold = 0x7f1202a8;
        public static int tools_font_style_bold_italic = 0x7f1202a9;
        public static int tools_font_style_italic = 0x7f1202aa;
        public static int tools_font_style_normal = 0x7f1202ab;
        public static int tools_form_mode = 0x7f1202ac;
        public static int tools_ignore_case = 0x7f1202b4;
        public static int tools_image = 0x7f1202b5;
        public static int tools_line_color = 0x7f1202c5;
        public static int tools_no_annotation = 0x7f1202d1;
        public static int tools_opacity = 0x7f1202d7;
        public static int tools_page_choose_skip_input_error = 0x7f1202df;
        public static int tools_page_edit_alert_content_allpage = 0x7f1202e0;
        public static int tools_page_edit_alert_content_nopage = 0x7f1202e1;
        public static int tools_page_edit_alert_title = 0x7f1202e2;
        public static int tools_page_edit_insert_page_after = 0x7f1202e6;
        public static int tools_page_edit_insert_page_before = 0x7f1202e8;
        public static int tools_page_edit_insert_page_blank = 0x7f1202e9;
        public static int tools_page_edit_insert_page_enterpage_tint = 0x7f1202ea;
        public static int tools_page_edit_insert_page_home_page = 0x7f1202ed;
        public static int tools_page_edit_insert_page_insert_to = 0x7f1202ee;
        public static int tools_page_edit_insert_page_last_page = 0x7f1202ef;
        public static int tools_page_edit_insert_page_pagedirection = 0x7f1202f1;
        public static int tools_page_edit_insert_page_pagesize = 0x7f1202f2;
        public static int tools_page_edit_insert_page_pdf = 0x7f1202f3;
        public static int tools_page_edit_mode = 0x7f1202f6;
        public static int tools_page_edit_toolbar_copy = 0x7f1202f8;
        public static int tools_page_edit_toolbar_delete = 0x7f1202f9;
        public static int tools_page_edit_toolbar_done = 0x7f1202fa;
        public static int tools_page_edit_toolbar_extract = 0x7f1202fb;
        public static int tools_page_edit_toolbar_insert = 0x7f1202fc;
        public static int tools_page_edit_toolbar_replace = 0x7f1202fd;
        public static int tools_page_edit_toolbar_rotate = 0x7f1202fe;
        public static int tools_page_edit_toolbar_title = 0x7f1202ff;
        public static int tools_paste = 0x7f120306;
        public static int tools_pdf_annotation_mode = 0x7f120307;
        public static int tools_pdf_edit_mode = 0x7f120308;
        public static int tools_pdf_mode_title = 0x7f120309;
        public static int tools_pdf_page = 0x7f12030a;
        public static int tools_pdf_viewer_mode = 0x7f12030b;
        public static int tools_play = 0x7f12030e;
        public static int tools_record = 0x7f120336;
        public static int tools_repair_pdf_file_mes = 0x7f120339;
        public static int tools_replace = 0x7f12033a;
        public static int tools_replace_all = 0x7f12033b;
        public static int tools_replace_with = 0x7f12033c;
        public static int tools_save = 0x7f120345;
        public static int tools_save_failed = 0x7f120347;
        public static int tools_scan_pdf_annot_warning = 0x7f120350;
        public static int tools_select_a_file = 0x7f120357;
        public static int tools_text_color = 0x7f120385;
        public static int tools_thickness = 0x7f12038c;
        public static int tools_whole_words_only = 0x7f1203ae;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 0x7f13000b;
        public static int SplashTheme = 0x7f1301dc;
    }

    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 0x7f150006;
    }
}
