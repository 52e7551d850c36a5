package app.action.handlers;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import account.AppConfig;
import app.net.util.UrlUtils;
import app.payment.LocalServiceConfig;
import app.union.core.action.JumpUtils;

/**
 * A pay command that opens the union plug-in's page with the order. Without the plug-in the page
 * cannot open, and the payment ends as failed.
 */
public class UnionJumpTask extends BaseTask {
    private final Activity activity;

    public UnionJumpTask(Activity activity, int command, Map params) {
        super(command);
        this.activity = activity;
        setParams(params);
    }

    public void launch() {
        HashMap<String, String> params = new HashMap<>(getParams());
        params.put("j_type", String.valueOf(getType()));
        String url = UrlUtils.appendParams("exampleunion://union.example/openjump", params);
        if (!JumpUtils.jump(activity, url, LocalServiceConfig.PLUGIN_PACKAGE, params)) {
            AppConfig.getInstance().onPayFailure(null, "union plug-in not installed", false);
        }
    }

    /** The same page for a plug-in of the compatible API, which reads the command type. */
    public void launchWithType() {
        putParam("type", String.valueOf(getType()));
        launch();
    }

    @Override
    public void process(Context context, String data) {
    }
}
