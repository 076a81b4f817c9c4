package util.rate;

public final class R {
    public static final class dimen {
        public static final int rate_dialog_height = 2131427408;
        public static final int rate_dialog_width = 2131427409;
    }

    public static final class drawable {
        public static final int more_black = 2130837660;
        public static final int more_white = 2130837661;
        public static final int pic_popup = 2130837671;
        public static final int rate_dialog = 2130837683;
        public static final int rate_item = 2130837684;
        public static final int rate_normal = 2130837685;
        public static final int rate_pressed = 2130837686;
        public static final int thumb_down = 2130837698;
        public static final int thumb_up = 2130837699;
    }

    public static final class id {
        public static final int feedback = 2131755169;
        public static final int rate_app = 2131755167;
        public static final int rating = 2131755168;
    }

    public static final class layout {
        public static final int rate_dialog = 2130968632;
    }

    public static final class string {
        public static final int rate_app = 2131231003;
    }

    public static final class style {
        public static final int Theme_dialog = 2131493117;
    }
}
