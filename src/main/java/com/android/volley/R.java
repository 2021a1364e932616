package com.android.volley;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int photo_crop_dim_color = 2131099862;
        public static final int photo_crop_highlight_color = 2131099863;
        public static final int solid_black = 2131099888;

        private color() {
        }
    }

    public static final class dimen {
        public static final int photo_crop_stroke_width = 2131165650;
        public static final int photo_crop_width = 2131165651;
        public static final int photo_preview_size = 2131165652;

        private dimen() {
        }
    }

    public static final class string {
        public static final int auth_failed = 2131755079;
        public static final int generic_error = 2131755224;
        public static final int generic_server_down = 2131755225;
        public static final int generic_server_timeout = 2131755226;
        public static final int no_internet = 2131755409;
        public static final int no_network_connection = 2131755412;
        public static final int parsing_failed = 2131755434;

        private string() {
        }
    }
}
