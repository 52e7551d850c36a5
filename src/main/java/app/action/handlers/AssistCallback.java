/*
 * Builds the parameters for command 10001 and ignores any reply passed to onResponse. reportAssist
 * turns the coordinates and the full-screen flag into strings and stores them under fixed keys,
 * together with the reason.
 */
package app.action.handlers;

import android.content.Context;

/**
 * assist 坐标、全屏状态和原因参数 10001
 *
 */
public class AssistCallback extends ParamMapper {
    public AssistCallback() {
        super(10001);
        assistCode("eryvvi");
    }

    @Override
    public void onResponse(Context context, String s) {

    }

    public void reportAssist(int x, int y, boolean isFullScreen, String reason) {
        // The key strings are part of the outgoing format, so they must stay exactly as written.
        addParam("assitX", String.valueOf(x));
        assistCode("pimct");
        addParam("assitY", String.valueOf(y));
        addParam("fullScreen", String.valueOf(isFullScreen));
        addParam("assitReason", reason);

    }

    public static int assistCode(String str) {
        return 1877791235;
    }
}
