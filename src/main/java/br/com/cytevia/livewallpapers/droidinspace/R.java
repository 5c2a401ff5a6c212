package br.com.cytevia.livewallpapers.droidinspace;

public final class R {
    public static final class array {
        public static final int boolean_values=0x7f050005;
        public static final int horizontal_positions=0x7f050003;
        public static final int horizontal_positions_values=0x7f050004;
        public static final int rotation_direction_titles=0x7f050000;
        public static final int vertical_positions=0x7f050001;
        public static final int vertical_positions_values=0x7f050002;
    }
    public static final class attr {
        public static final int maxValue=0x7f010001;
        public static final int minValue=0x7f010000;
    }
    public static final class color {
        public static final int gray_color=0x7f070001;
        public static final int white_color=0x7f070000;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int thumbnail=0x7f020001;
    }
    public static final class id {
        public static final int current_value=0x7f090000;
        public static final int max_value=0x7f090003;
        public static final int min_value=0x7f090002;
        public static final int seek_bar=0x7f090001;
    }
    public static final class idDialogAlert {
        public static final int current_value=0x7f080000;
    }
    public static final class layout {
        public static final int dialog_alert=0x7f030000;
        public static final int dialog_slider=0x7f030001;
    }
    public static final class string {
        public static final int about=0x7f060019;
        public static final int about_value=0x7f06001a;
        public static final int app_name=0x7f060000;
        public static final int color=0x7f060011;
        public static final int droidOpacitySummary=0x7f06001e;
        public static final int droid_advanced_screen=0x7f060004;
        public static final int droid_advanced_screen_summary=0x7f060005;
        public static final int droid_category=0x7f060003;
        public static final int droid_color=0x7f060006;
        public static final int droid_glow_category=0x7f06000a;
        public static final int droid_glow_color=0x7f06000d;
        public static final int droid_glow_opacity=0x7f06000e;
        public static final int droid_glow_screen=0x7f06000c;
        public static final int droid_glow_summary=0x7f06000b;
        public static final int droid_opacity=0x7f060007;
        public static final int droid_rotation_speed=0x7f060008;
        public static final int droid_scale=0x7f060009;
        public static final int glow=0x7f060018;
        public static final int horizontal_position=0x7f060013;
        public static final int opacity=0x7f060012;
        public static final int opacitySummary=0x7f06001b;
        public static final int rotationSpeedSummary=0x7f06001c;
        public static final int rotation_direction=0x7f060016;
        public static final int rotation_speed=0x7f060015;
        public static final int scale=0x7f060017;
        public static final int scaleSummary=0x7f06001d;
        public static final int space_category=0x7f06000f;
        public static final int space_rotation_speed=0x7f060010;
        public static final int vertical_position=0x7f060014;
        public static final int wallpaper_description=0x7f060001;
        public static final int wallpaper_settings=0x7f060002;
    }
    public static final class styleable {
        public static final int[] br_com_cytevia_preference_SeekBarPreference={ 0x7f010000, 0x7f010001 };
        public static final int br_com_cytevia_preference_SeekBarPreference_maxValue=1;
        public static final int br_com_cytevia_preference_SeekBarPreference_minValue=0;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
        public static final int wallpaper_settings=0x7f040001;
    }
}
