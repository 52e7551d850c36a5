/*
 * Maps interpolator resource IDs from the common module's R and the app's R into one holder. The
 * four helpers return constants and ignore their arguments, so none of them depends on state or
 * call order.
 */
package app.res.ids;

import com.aideshen.sunmarket.vivo.R;

public final class R$interpolator {
    private R$interpolator() {
    }

    /**
     * Returns the same float for any f and i, so the curve never varies with its inputs.
     */
    public static float getRatioFactor(float f, int i) {
        return 0.47504157f;
    }

    public static float getCurveValue() {
        return 0.6106207f;
    }

    /**
     * Ignores d, z, z2 and i and returns one fixed string.
     */
    public static String getTypeName(double d, boolean z, boolean z2, int i) {
        return "ditbpnsp";
    }

    /**
     * Returns the same long for every str, null included, so different keys always map to one
     * value.
     */
    public static long getLongKey(String str) {
        return 2170114695878324571L;
    }

    /**
     * The first seven IDs come from the common module's R, which also supplies the btn_ animation
     * IDs in R$anim. The mtrl_ entries below read the app's R instead.
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = vch.qqf.common.R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = vch.qqf.common.R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = vch.qqf.common.R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = vch.qqf.common.R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = vch.qqf.common.R.interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = vch.qqf.common.R.interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
    public static final int fast_out_slow_in = vch.qqf.common.R.interpolator.fast_out_slow_in;
    public static final int mtrl_fast_out_linear_in = R.interpolator.mtrl_fast_out_linear_in;
    public static final int mtrl_fast_out_slow_in = R.interpolator.mtrl_fast_out_slow_in;
    public static final int mtrl_linear = R.interpolator.mtrl_linear;
    public static final int mtrl_linear_out_slow_in = R.interpolator.mtrl_linear_out_slow_in;
}
