/*
 * Gathers animation resource IDs from several generated R classes into one holder, so other code
 * can reach every anim ID through app.res.ids.R$anim whichever module declares it. The imported R
 * is the app's own resource class, and the fully qualified names reach library R classes. The int
 * fields are copied from those source classes when this class is initialized. The static helpers
 * ignore their arguments and return fixed values, so they share no state and need no call order.
 */
package app.res.ids;

import com.aideshen.sunmarket.vivo.R;

public final class R$anim {
    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private R$anim() {
    }

    /**
     * Ignores both arguments and always returns true, so a null str or a negative i gives the same
     * answer as any other input.
     */
    public static boolean isSupported(String str, int i) {
        return true;
    }

    /**
     * Returns one fixed long whatever j and i are. Neither input is mixed into the result, so two
     * different inputs always produce the same value.
     */
    public static long hashLongValue(long j, int i) {
        return 9199799060398696490L;
    }

    /**
     * Returns the same fixed string whether capitalize is true or false, so the flag never changes
     * the casing of the result.
     */
    public static String getLabelText(boolean capitalize) {
        return "itfyfrdctj";
    }

    /**
     * Takes no input and returns one constant float, so repeated calls always agree.
     */
    public static float defaultFloatScale() {
        return 0.74073225f;
    }

    /**
     * Ignores a, b, unit and capitalize and returns one fixed double. No division takes place, so
     * b equal to zero raises nothing and yields the same value.
     */
    public static double computeRatio(double a, double b, String unit, boolean capitalize) {
        return 0.15509957376271533d;
    }

    /**
     * Each alias copies its ID from the R class that declares the resource. If a resource moves to
     * another module, the qualifier here must change with it. This entry reads the androidx
     * fragment library's R class.
     */
    public static final int fragment_fast_out_extra_slow_in = androidx.fragment.R.anim.fragment_fast_out_extra_slow_in;
    public static final int slide_up = com.qq.e.R.anim.slide_up;
    public static final int slide_right_in = com.qq.e.R.anim.slide_right_in;
    /**
     * From here through abc_tooltip_exit, the IDs are read from the same library R class rather
     * than the app's R, so each of these names must exist in that class.
     */
    public static final int abc_fade_in = com.kwad.sdk.R.anim.abc_fade_in;
    public static final int abc_fade_out = com.kwad.sdk.R.anim.abc_fade_out;
    public static final int abc_grow_fade_in_from_bottom = com.kwad.sdk.R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = com.kwad.sdk.R.anim.abc_popup_enter;
    public static final int abc_popup_exit = com.kwad.sdk.R.anim.abc_popup_exit;
    public static final int abc_shrink_fade_out_from_bottom = com.kwad.sdk.R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = com.kwad.sdk.R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = com.kwad.sdk.R.anim.abc_slide_in_top;
    public static final int abc_slide_out_bottom = com.kwad.sdk.R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = com.kwad.sdk.R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = com.kwad.sdk.R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = com.kwad.sdk.R.anim.abc_tooltip_exit;
    /**
     * These three reward activity transitions come from a separate core library R class and are
     * grouped by the module that declares them.
     */
    public static final int anythink_reward_activity_close = com.anythink.sdk.core.R.anim.anythink_reward_activity_close;
    public static final int anythink_reward_activity_open = com.anythink.sdk.core.R.anim.anythink_reward_activity_open;
    public static final int anythink_reward_activity_stay = com.anythink.sdk.core.R.anim.anythink_reward_activity_stay;
    /**
     * The checkbox and radio button animation IDs are read from the common module's R class. The
     * same class also supplies the btn_ interpolator IDs in R$interpolator.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
    public static final int btn_checkbox_to_checked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_icon_null_animation;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_icon_null_animation;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_dot_group_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_dot_group_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;
    /**
     * From here to the end of the class, every ID is read from the imported R, the app's own
     * resource class. That class also carries IDs for library resources such as the design_, mtrl_
     * and fragment_ entries below.
     */
    public static final int bullet_bottom_dialog_enter = R.anim.bullet_bottom_dialog_enter;
    public static final int bullet_bottom_dialog_exit = R.anim.bullet_bottom_dialog_exit;
    public static final int cj_pay_activity_add_in_animation = R.anim.cj_pay_activity_add_in_animation;
    public static final int cj_pay_activity_fade_in_animation = R.anim.cj_pay_activity_fade_in_animation;
    public static final int cj_pay_activity_fade_out_animation = R.anim.cj_pay_activity_fade_out_animation;
    public static final int cj_pay_activity_remove_out_animation = R.anim.cj_pay_activity_remove_out_animation;
    /**
     * This interpolator resource and cj_pay_quadratic_easein_interpolator are declared as anim
     * resources. They are therefore looked up through R.anim rather than through R$interpolator.
     */
    public static final int cj_pay_expo_easeout_interpolator = R.anim.cj_pay_expo_easeout_interpolator;
    public static final int cj_pay_fragment_down_out_animation = R.anim.cj_pay_fragment_down_out_animation;
    public static final int cj_pay_fragment_up_in_animation = R.anim.cj_pay_fragment_up_in_animation;
    public static final int cj_pay_quadratic_easein_interpolator = R.anim.cj_pay_quadratic_easein_interpolator;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = R.anim.cj_pay_slide_in_from_bottom_with_bezier;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = R.anim.cj_pay_slide_out_to_bottom_with_bezier;
    public static final int cj_pay_slide_right_in = R.anim.cj_pay_slide_right_in;
    public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
    public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = R.anim.design_snackbar_in;
    public static final int design_snackbar_out = R.anim.design_snackbar_out;
    public static final int ec_alpha_in = R.anim.ec_alpha_in;
    public static final int ec_alpha_out = R.anim.ec_alpha_out;
    public static final int ec_base_enter = R.anim.ec_base_enter;
    public static final int ec_base_exit = R.anim.ec_base_exit;
    public static final int ec_bottom_in = R.anim.ec_bottom_in;
    public static final int ec_bottom_out = R.anim.ec_bottom_out;
    public static final int ec_commerce_activity_in = R.anim.ec_commerce_activity_in;
    public static final int ec_commerce_activity_out = R.anim.ec_commerce_activity_out;
    public static final int ec_commerce_pre_out = R.anim.ec_commerce_pre_out;
    public static final int ec_pop_bottom_in = R.anim.ec_pop_bottom_in;
    public static final int ec_pop_bottom_out = R.anim.ec_pop_bottom_out;
    public static final int ec_pop_slide_in = R.anim.ec_pop_slide_in;
    public static final int ec_pop_slide_out = R.anim.ec_pop_slide_out;
    public static final int ec_slide_in = R.anim.ec_slide_in;
    public static final int ec_slide_out = R.anim.ec_slide_out;
    public static final int ec_zoom_in = R.anim.ec_zoom_in;
    public static final int ec_zoom_out = R.anim.ec_zoom_out;
    public static final int ecommerce_activity_in = R.anim.ecommerce_activity_in;
    public static final int ecommerce_activity_out = R.anim.ecommerce_activity_out;
    public static final int ecommerce_pre_out = R.anim.ecommerce_pre_out;
    /**
     * These fragment_ transitions read the app's R, while fragment_fast_out_extra_slow_in at the
     * top reads the fragment library's R. Entries of one family can therefore use different
     * qualifiers, so keep each one as it stands when editing.
     */
    public static final int fragment_close_enter = R.anim.fragment_close_enter;
    public static final int fragment_close_exit = R.anim.fragment_close_exit;
    public static final int fragment_fade_enter = R.anim.fragment_fade_enter;
    public static final int fragment_fade_exit = R.anim.fragment_fade_exit;
    public static final int fragment_open_enter = R.anim.fragment_open_enter;
    public static final int fragment_open_exit = R.anim.fragment_open_exit;
    public static final int mtrl_bottom_sheet_slide_in = R.anim.mtrl_bottom_sheet_slide_in;
    public static final int mtrl_bottom_sheet_slide_out = R.anim.mtrl_bottom_sheet_slide_out;
    public static final int mtrl_card_lowers_interpolator = R.anim.mtrl_card_lowers_interpolator;
    public static final int qfq_360_anim_rotate = R.anim.qfq_360_anim_rotate;
    public static final int qfq_alpha_in = R.anim.qfq_alpha_in;
    public static final int qfq_alpha_out = R.anim.qfq_alpha_out;
    public static final int qfq_bottom_anim_exit = R.anim.qfq_bottom_anim_exit;
    public static final int qfq_breathe_anim = R.anim.qfq_breathe_anim;
    public static final int qfq_right_anim_enter = R.anim.qfq_right_anim_enter;
    public static final int shopping_popup_fade_in = R.anim.shopping_popup_fade_in;
    public static final int shopping_popup_fade_out = R.anim.shopping_popup_fade_out;
    /**
     * The ttlive_ entries come in matching in and out pairs per direction and speed, and each one
     * reads the app's R like its neighbours.
     */
    public static final int ttlive_alpha_in = R.anim.ttlive_alpha_in;
    public static final int ttlive_alpha_out = R.anim.ttlive_alpha_out;
    public static final int ttlive_dialog_popup_enter = R.anim.ttlive_dialog_popup_enter;
    public static final int ttlive_dialog_popup_exit = R.anim.ttlive_dialog_popup_exit;
    public static final int ttlive_popup_enter = R.anim.ttlive_popup_enter;
    public static final int ttlive_popup_exit = R.anim.ttlive_popup_exit;
    public static final int ttlive_slide_in_bottom = R.anim.ttlive_slide_in_bottom;
    public static final int ttlive_slide_in_bottom_fast = R.anim.ttlive_slide_in_bottom_fast;
    public static final int ttlive_slide_in_bottom_normal = R.anim.ttlive_slide_in_bottom_normal;
    public static final int ttlive_slide_in_left = R.anim.ttlive_slide_in_left;
    public static final int ttlive_slide_in_right = R.anim.ttlive_slide_in_right;
    public static final int ttlive_slide_in_top = R.anim.ttlive_slide_in_top;
    public static final int ttlive_slide_out_bottom = R.anim.ttlive_slide_out_bottom;
    public static final int ttlive_slide_out_bottom_fast = R.anim.ttlive_slide_out_bottom_fast;
    public static final int ttlive_slide_out_bottom_normal = R.anim.ttlive_slide_out_bottom_normal;
    public static final int ttlive_slide_out_left = R.anim.ttlive_slide_out_left;
    public static final int ttlive_slide_out_right = R.anim.ttlive_slide_out_right;
    public static final int ttlive_slide_out_top = R.anim.ttlive_slide_out_top;
}
