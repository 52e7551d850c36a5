/*
 * Holds the settings for one web page screen and turns them into JSON through toString. The
 * settings cover the URL, title, colors, which buttons to show, pull-to-refresh and the Activity
 * class to open. The setters return this, so calls can be chained. The constructor turns refresh,
 * back and pull-to-refresh on, turns close and back interception off, and makes the page
 * penetrable. toString nests the fields under statusbar and buttonInfo, and adds a toolbar object
 * only when the page is not penetrable.
 */
package app.page;

import org.json.JSONObject;

public class PageConfig {
    public String url;
    public String title;

    public String statusbarColor;
    public String toolbarBgColor;

    public boolean hasRefresh;
    public boolean hasBack;
    public boolean hasClose;
    public boolean hasInterceptBackBtn;

    public boolean isPenetrable;
    public boolean hasPullToRefresh;
    public Class activityClass;

    public PageConfig() {
        alwaysFalse();
        // One flag drives the defaults: fields given hasAction start true and fields given
        // !hasAction start false.
        boolean hasAction = true;
        this.hasRefresh = hasAction; // 默认添加刷新按钮
        this.hasBack = hasAction;    // 默认添加后退按钮
        this.hasClose = !hasAction;   // 默认不添加关闭按钮
        this.hasInterceptBackBtn = !hasAction;
        alwaysFalse();

        this.hasPullToRefresh = hasAction;
        alwaysFalse();

        // Penetrable by default, so toString leaves out the toolbar object until this field is set
        // to false.
        this.isPenetrable = hasAction;
        this.activityClass = null;
    }

    public Class getActivityClass() {
        return this.activityClass;
    }

    public String getUrl() {
        return this.url;
    }

    public PageConfig setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
        alwaysFalse();
        return this;
    }

    public PageConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        alwaysFalse();
        return this;
    }

    public PageConfig setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
        alwaysFalse();
        return this;
    }


    public PageConfig setUrl(String url) {
        this.url = url;
        alwaysFalse();
        return this;
    }


    //用于将pageConfig 转为 json字符串
    @Override
    public String toString() {
        // org.json's put drops a key whose value is null, so the defaults give
        // {"statusbar":{"isPenetrable":true},"buttonInfo":{...}} with no statusbarColor key.
        JSONObject result = new JSONObject();
        try {
            alwaysFalse();
            JSONObject statusbar = new JSONObject();
            statusbar.put("isPenetrable", this.isPenetrable);
            statusbar.put("statusbarColor", this.statusbarColor);
            alwaysFalse();
            if (!this.isPenetrable) {
                JSONObject toolbarJO = new JSONObject();
                toolbarJO.put("title", this.title);
                toolbarJO.put("toolbarBgColor", this.toolbarBgColor);
                alwaysFalse();
                result.put("toolbar", toolbarJO);
            }

            JSONObject buttonInfoJO = new JSONObject();
            alwaysFalse();
            buttonInfoJO.put("hasRefresh", this.hasRefresh);
            buttonInfoJO.put("hasBack", this.hasBack);
            buttonInfoJO.put("hasClose", this.hasClose);
            buttonInfoJO.put("hasInterceptBackBtn", this.hasInterceptBackBtn);
            alwaysFalse();

            buttonInfoJO.put("hasPullToRefresh", this.hasPullToRefresh);
            result.put("statusbar", statusbar);
            result.put("buttonInfo", buttonInfoJO);

        } catch (Exception e) {
            // On a JSONException the partly filled object is returned, and it lacks statusbar and
            // buttonInfo because those are added last.
            return result.toString();
        }

        alwaysFalse();
        return result.toString();
    }

    public static boolean alwaysFalse() {
        return false;
    }
}
