/*
 * Collects integer resource IDs for durations, counts and limits from the app's R and two library
 * R classes into one holder. Each field stores the resource ID, not the integer itself; getting
 * the value needs a resource lookup with that ID. The helpers ignore their parameters and return
 * constants, and noOpUpdate has an empty body, so none of them keeps state.
 */
package app.res.ids;

import com.aideshen.sunmarket.vivo.R;

public final class R$integer {
    private R$integer() {
    }

    /**
     * Ignores offset, label and enabled and returns one constant float. A null label is accepted,
     * because it is never read.
     */
    public static float getFloatOffset(float offset, String label, boolean enabled) {
        return 0.69657695f;
    }

    public static String getWordLabel() {
        return "mvorbi";
    }

    /**
     * The empty body means a call changes nothing and returns normally for any arguments,
     * including a null str.
     */
    public static void noOpUpdate(boolean enabled, float factor, double scale, String str) {
    }

    /**
     * Returns one fixed int for every index and enabled, so it cannot serve as a lookup by index.
     */
    public static int getIntValue(int index, boolean enabled) {
        return 49989388;
    }

    /**
     * The fields mix three qualifiers: the imported app R, one library R for the abc_,
     * cancel_button, config_ and status_bar entries, and another for min_screen_width_bucket.
     */
    public static final int abc_config_activityDefaultDur = com.kwad.sdk.R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = com.kwad.sdk.R.integer.abc_config_activityShortDur;
    public static final int app_bar_elevation_anim_duration = R.integer.app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = R.integer.bottom_sheet_slide_duration;
    public static final int cancel_button_image_alpha = com.kwad.sdk.R.integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = com.kwad.sdk.R.integer.config_tooltipAnimTime;
    public static final int design_snackbar_text_max_lines = R.integer.design_snackbar_text_max_lines;
    public static final int design_tab_indicator_anim_duration_ms = R.integer.design_tab_indicator_anim_duration_ms;
    public static final int hide_password_duration = R.integer.hide_password_duration;
    public static final int min_screen_width_bucket = com.qq.e.R.integer.min_screen_width_bucket;
    public static final int mtrl_badge_max_character_count = R.integer.mtrl_badge_max_character_count;
    public static final int mtrl_btn_anim_delay_ms = R.integer.mtrl_btn_anim_delay_ms;
    public static final int mtrl_btn_anim_duration_ms = R.integer.mtrl_btn_anim_duration_ms;
    public static final int mtrl_calendar_header_orientation = R.integer.mtrl_calendar_header_orientation;
    public static final int mtrl_calendar_selection_text_lines = R.integer.mtrl_calendar_selection_text_lines;
    public static final int mtrl_calendar_year_selector_span = R.integer.mtrl_calendar_year_selector_span;
    public static final int mtrl_card_anim_delay_ms = R.integer.mtrl_card_anim_delay_ms;
    public static final int mtrl_card_anim_duration_ms = R.integer.mtrl_card_anim_duration_ms;
    public static final int mtrl_chip_anim_duration = R.integer.mtrl_chip_anim_duration;
    public static final int mtrl_tab_indicator_anim_duration_ms = R.integer.mtrl_tab_indicator_anim_duration_ms;
    public static final int show_password_duration = R.integer.show_password_duration;
    public static final int status_bar_notification_info_maxnum = com.kwad.sdk.R.integer.status_bar_notification_info_maxnum;
}
