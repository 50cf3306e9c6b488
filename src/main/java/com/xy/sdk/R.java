package com.xy.sdk;

public final class R {

    private R() {}

    public static final class styleable {
        public static final int View_android_theme = 0;
        public static final int View_android_focusable = 1;
        public static final int View_paddingEnd = 2;
        public static final int View_paddingStart = 3;
        public static final int View_theme = 4;
        public static final int View_unit_height = 5;
        public static final int View_unit_id = 6;
        public static final int View_unit_size = 7;
        public static final int View_unit_width = 8;
        public static final int[] View = {
            android.R.attr.theme,
            android.R.attr.focusable,
            2130903215,
            2130903216,
            2130903273,
            com.xy.sdk.R.attr.unit_height,
            com.xy.sdk.R.attr.unit_id,
            com.xy.sdk.R.attr.unit_size,
            com.xy.sdk.R.attr.unit_width
        };

        private styleable() {}
    }

    public static final class style {
        public static final int Theme_MainActivity = 2131689747;

        private style() {}
    }

    public static final class string {
        public static final int app_name = 2131623975;

        private string() {}
    }

    public static final class menu {
        public static final int menu = 2131427328;

        private menu() {}
    }

    public static final class id {
        public static final int action_back = 2131230727;
        public static final int action_close = 2131230735;
        public static final int action_forward = 2131230739;
        public static final int action_refresh = 2131230746;
        public static final int banner_size = 2131230771;
        public static final int native_11to4_size = 2131231150;
        public static final int native_16to9_size = 2131231151;
        public static final int native_1to1_size = 2131231152;
        public static final int native_2to1_size = 2131231153;
        public static final int native_3to2_size = 2131231154;
        public static final int native_4to3_size = 2131231155;
        public static final int native_size = 2131231158;

        private id() {}
    }

    public static final class drawable {
        public static final int ic_menu_back = 2131165305;
        public static final int ic_menu_close = 2131165306;
        public static final int ic_menu_forward = 2131165307;
        public static final int ic_menu_refresh = 2131165308;

        private drawable() {}
    }

    public static final class attr {
        public static final int unit_height = 2130903302;
        public static final int unit_id = 2130903303;
        public static final int unit_size = 2130903304;
        public static final int unit_width = 2130903305;

        private attr() {}
    }

    public static final class anim {
        public static final int translate_in_back = 2130771988;
        public static final int translate_in_go = 2130771989;
        public static final int translate_out_back = 2130771990;
        public static final int translate_out_go = 2130771991;

        private anim() {}
    }
}
