package com.lorvotor.documentscanner;

public final class R {
    private R() {
    }

    public static final class animator {
        public static int button_grow_animation = 2130837504;

        private animator() {
        }
    }

    public static final class color {
        public static int black = 2131099689;
        public static int done_button_inner_circle_color = 2131099800;

        private color() {
        }
    }

    public static final class dimen {
        public static int button_elevation = 2131165276;
        public static int button_zoom = 2131165278;
        public static int buttons_container_bottom_padding = 2131165279;
        public static int buttons_container_horizontal_padding = 2131165280;
        public static int buttons_container_min_height = 2131165281;
        public static int cropper_corner_radius = 2131165293;
        public static int cropper_selected_corner_background_magnification = 2131165294;
        public static int cropper_selected_corner_radius_magnification = 2131165295;
        public static int grown_button_elevation = 2131165385;
        public static int grown_button_zoom = 2131165386;
        public static int image_crop_view_initial_height = 2131165394;
        public static int image_crop_view_vertical_padding = 2131165395;
        public static int large_button_diameter = 2131165399;
        public static int large_button_outer_ring_offset = 2131165400;
        public static int large_button_ring_thickness = 2131165401;
        public static int small_button_diameter = 2131165945;
        public static int small_button_ring_thickness = 2131165946;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_baseline_add_24 = 2131231037;
        public static int ic_baseline_arrow_back_24 = 2131231038;
        public static int ic_baseline_check_24 = 2131231039;

        private drawable() {
        }
    }

    public static final class id {
        public static int complete_document_scan_button = 2131362033;
        public static int image_view = 2131362317;
        public static int new_photo_button = 2131362547;
        public static int retake_photo_button = 2131362644;

        private id() {
        }
    }

    public static final class integer {
        public static int button_grow_animation_duration = 2131427332;
        public static int button_shrink_animation_duration = 2131427333;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_image_crop = 2131558428;

        private layout() {
        }
    }

    public static final class string {
        public static int image_with_cropper = 2131951911;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_FullScreen = 2132017787;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132148225;

        private xml() {
        }
    }
}
