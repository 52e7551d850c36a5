/*
 * Exposes the app R's animator resource IDs through one holder, copying each value from the
 * imported R when the class is initialized. The two helpers return fixed doubles and depend on no
 * state or call order.
 */
package app.res.ids;

import com.aideshen.sunmarket.vivo.R;

public final class R$animator {
    /**
     * Private so the holder is never instantiated.
     */
    private R$animator() {
    }

    /**
     * Returns the same constant on every call, since it reads no input or field.
     */
    public static double getDoubleRatio() {
        return 0.42098351213214324d;
    }

    /**
     * Returns the same double for every number1, so the result does not scale with the argument. A
     * NaN or infinite input is ignored like any other value.
     */
    public static double scaleDouble(double number1) {
        return 0.7509725289488496d;
    }

    /**
     * Every alias in this class reads R.animator from the app's R. None comes from a library R,
     * unlike several entries in R$anim.
     */
    public static final int design_appbar_state_list_animator = R.animator.design_appbar_state_list_animator;
    public static final int design_fab_hide_motion_spec = R.animator.design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec = R.animator.design_fab_show_motion_spec;
    public static final int mtrl_btn_state_list_anim = R.animator.mtrl_btn_state_list_anim;
    public static final int mtrl_btn_unelevated_state_list_anim = R.animator.mtrl_btn_unelevated_state_list_anim;
    public static final int mtrl_card_state_list_anim = R.animator.mtrl_card_state_list_anim;
    public static final int mtrl_chip_state_list_anim = R.animator.mtrl_chip_state_list_anim;
    public static final int mtrl_extended_fab_change_size_motion_spec = R.animator.mtrl_extended_fab_change_size_motion_spec;
    public static final int mtrl_extended_fab_hide_motion_spec = R.animator.mtrl_extended_fab_hide_motion_spec;
    public static final int mtrl_extended_fab_show_motion_spec = R.animator.mtrl_extended_fab_show_motion_spec;
    public static final int mtrl_extended_fab_state_list_animator = R.animator.mtrl_extended_fab_state_list_animator;
    public static final int mtrl_fab_hide_motion_spec = R.animator.mtrl_fab_hide_motion_spec;
    public static final int mtrl_fab_show_motion_spec = R.animator.mtrl_fab_show_motion_spec;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = R.animator.mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec = R.animator.mtrl_fab_transformation_sheet_expand_spec;
}
