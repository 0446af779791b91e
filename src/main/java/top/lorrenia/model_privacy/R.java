package top.lorrenia.model_privacy;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fade_in = 2130772010;
        public static final int fade_out = 2130772011;
        public static final int slide_in_bottom = 2130772014;
        public static final int slide_in_center = 2130772015;
        public static final int slide_in_from_bottom = 2130772016;
        public static final int slide_in_from_end = 2130772017;
        public static final int slide_in_from_top = 2130772018;
        public static final int slide_in_top = 2130772019;
        public static final int slide_out_bottom = 2130772020;
        public static final int slide_out_center = 2130772021;
        public static final int slide_out_to_bottom = 2130772022;
        public static final int slide_out_to_end = 2130772023;
        public static final int slide_out_to_top = 2130772024;
        public static final int slide_out_top = 2130772025;
        public static final int slide_to_left_slow = 2130772027;
        public static final int splash_fade_in = 2130772029;
        public static final int splash_fade_out = 2130772030;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2130968627;
        public static final int color1b = 2130968636;
        public static final int color80 = 2130968637;
        public static final int transparent = 2130968727;
        public static final int ttt_color_333 = 2130968801;
        public static final int ttt_color_666 = 2130968802;
        public static final int ttt_color_999 = 2130968803;
        public static final int ttt_color_title = 2130968804;
        public static final int white = 2130968805;

        private color() {
        }
    }

    public static final class drawable {
        public static final int back_black = 2131099860;
        public static final int white_bg_5 = 2131100366;
        public static final int white_bg_origin = 2131100367;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ivBack = 2131165566;
        public static final int llMain = 2131166245;
        public static final int top_bar_other = 2131166354;
        public static final int tvClose = 2131166373;
        public static final int tvContent = 2131166374;
        public static final int tvSure = 2131166376;

        private id() {
        }
    }

    public static final class integer {
        public static final int animation_default_duration = 2131230722;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_web_cus = 2131296286;
        public static final int dialog_yinshi = 2131296412;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131493072;

        private string() {
        }
    }

    public static final class style {
        public static final int AnimBottom = 2131558404;
        public static final int AnimCenter = 2131558405;
        public static final int AnimFade = 2131558406;
        public static final int AnimTop = 2131558407;
        public static final int MyTheme = 2131558582;
        public static final int OblAppTheme_Fix = 2131558583;
        public static final int dialog_custom = 2131558798;

        private style() {
        }
    }
}
