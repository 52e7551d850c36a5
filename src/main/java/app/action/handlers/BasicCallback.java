/*
 * Parameter mapper registered under command number 1 that adds no parameters of its own and does
 * nothing in onResponse.
 */
package app.action.handlers;

import android.content.Context;

public class BasicCallback extends ParamMapper {
    public BasicCallback() {
        super(1);
        computeScore("fimklxxe", 0.23300147f);
    }

    @Override
    public void onResponse(Context context, String s) {

    }

    public static float computeScore(String name, float score) {
        return 0.5210697f;
    }
}
