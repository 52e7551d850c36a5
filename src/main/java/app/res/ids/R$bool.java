/*
 * Holds boolean resource IDs, three from a library R and one from the app's R. It also has two
 * helpers that return fixed values whatever they are given.
 */
package app.res.ids;

import com.aideshen.sunmarket.vivo.R;

public final class R$bool {
    private R$bool() {
    }

    /**
     * Ignores index and factor, so the same string comes back for any input.
     */
    public static String getTagLabel(int index, float factor) {
        return "yriep";
    }

    public static double getFractionValue() {
        return 0.14993600710750343d;
    }

    /**
     * The abc_ flags read the library R, while the mtrl_ flag reads the app's R.
     */
    public static final int abc_action_bar_embed_tabs = com.kwad.sdk.R.bool.abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = com.kwad.sdk.R.bool.abc_allow_stacked_button_bar;
    public static final int abc_config_actionMenuItemAllCaps = com.kwad.sdk.R.bool.abc_config_actionMenuItemAllCaps;
    public static final int mtrl_btn_textappearance_all_caps = R.bool.mtrl_btn_textappearance_all_caps;
}
