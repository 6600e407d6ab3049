package com.android.volley;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int auth_failed = 2131755042;
        public static final int generic_error = 2131755159;
        public static final int generic_server_down = 2131755160;
        public static final int generic_server_timeout = 2131755161;
        public static final int no_internet = 2131755184;
        public static final int no_network_connection = 2131755185;
        public static final int parsing_failed = 2131755187;

        private string() {
        }
    }

    public static final class color {
        public static final int photo_crop_dim_color = 2131099824;
        public static final int photo_crop_highlight_color = 2131099825;
        public static final int solid_black = 2131099849;

        private color() {
        }
    }

    public static final class dimen {
        public static final int photo_crop_stroke_width = 2131165427;
        public static final int photo_crop_width = 2131165428;
        public static final int photo_preview_size = 2131165429;

        private dimen() {
        }
    }
}
