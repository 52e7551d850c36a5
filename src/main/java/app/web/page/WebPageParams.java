package app.web.page;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page to open: its url, and the page config (title bar) the web screen reads as JSON.
 */
public class WebPageParams {
    public String title;
    public String url;
    public String titleBarColor;
    public boolean showTitleBar = true;
    public Class<?> targetClass;
    public String bottomTabName;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTitleBarColor(String titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    /** The screen to open the page in; null opens it in the SDK's browser. */
    public Class<?> getTargetClass() {
        return targetClass;
    }

    public String getBottomTabName() {
        return bottomTabName;
    }

    /** The page config: a toolbar with title and colour, or a see-through status bar without one. */
    @Override
    public String toString() {
        JSONObject config = new JSONObject();
        try {
            config.put("statusbar", new JSONObject().put("isPenetrable", !showTitleBar));
            if (showTitleBar) {
                config.put("toolbar", new JSONObject().putOpt("title", title).putOpt("toolbarBgColor", titleBarColor));
            }
        } catch (JSONException ignored) {
        }
        return config.toString();
    }
}
