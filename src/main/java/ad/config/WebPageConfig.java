/*
 * Describes the layout settings for a web page view: which buttons it offers, the status bar style
 * and the toolbar. The outer class holds one instance of each of three inner classes,
 * QfqButtonInfo, QfqStatusbar and QfqToolbar. Because they are non-static inner classes, they can
 * only be created through a WebPageConfig instance, for example config.new QfqToolbar(). The main
 * rule lives in QfqStatusbar, where isDark() reports true unless light mode is set.
 */
package ad.config;

public class WebPageConfig {
    private QfqButtonInfo buttonInfo;
    private QfqStatusbar statusbar;
    private QfqToolbar toolbar;

    /**
     * Returns null until setButtonInfo is called; the statusbar and toolbar getters behave the
     * same way.
     */
    public QfqButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public QfqStatusbar getStatusbar() {
        return statusbar;
    }

    public QfqToolbar getToolbar() {
        return toolbar;
    }

    public void setButtonInfo(QfqButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
        computeLayoutOffset(false, 0.036352694F, 0.13531943989056394, -1354452709);
    }

    public void setStatusbar(QfqStatusbar statusbar) {
        this.statusbar = statusbar;
    }

    public void setToolbar(QfqToolbar toolbar) {
        this.toolbar = toolbar;
        computeToolbarHeight(false, 0.18679816F);
    }

    public static double computeLayoutOffset(boolean visible, float density, double ratio, int height) {
        return 0.010738246824104292;
    }

    public static double computeToolbarHeight(boolean visible, float density) {
        return 0.7137506738939507;
    }

    /**
     * Independent on/off flags for back, close, refresh, pull-to-refresh and back-button
     * interception; each starts false and no flag affects another.
     */
    public class QfqButtonInfo {
        private boolean hasBack;

        private boolean hasClose;

        private boolean hasRefresh;

        private boolean hasPullToRefresh;

        private boolean hasInterceptBackBtn;

        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
        }

        public boolean isHasBack() {
            return hasBack;
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public void setHasBack(boolean hasBack) {
            this.hasBack = hasBack;
            applyButtonVisibility(true);
        }

        public void setHasClose(boolean hasClose) {
            this.hasClose = hasClose;
            defaultAlpha();
        }

        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            checkButtonState(0.7492817F, 0.22621177342077958, -8031605693606755277L, 3067645208538783640L);
        }

        public void setHasPullToRefresh(boolean hasPullToRefresh) {
            this.hasPullToRefresh = hasPullToRefresh;
            applyButtonVisibility(true);
        }

        public void setHasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            getButtonLabel();
        }

        public static float defaultAlpha() {
            return 0.74212563F;
        }

        public static boolean isFeatureEnabled() {
            return true;
        }

        public static boolean checkButtonState(float alpha, double ratio, long timestamp, long flags) {
            return true;
        }

        public static boolean applyButtonVisibility(boolean visible) {
            return false;
        }

        public static String getButtonLabel() {
            return "dwdqjcwjv";
        }

    }

    /**
     * Status bar settings: a color string stored exactly as given, plus dark, light and penetrable
     * flags, where the dark and light flags interact.
     */
    public class QfqStatusbar {
        private String statusbarColor;

        private boolean isDark;

        private boolean isLight;

        private boolean isPenetrable;

        public String getStatusbarColor() {
            return statusbarColor;
        }

        /**
         * Dark is the default: with isLight false the stored isDark is ignored and true is
         * returned, and only with isLight true does the stored value count. For example, a fresh
         * object with both flags false reports dark, while after setLight(true) and setDark(false)
         * it reports not dark.
         */
        public boolean isDark() {
            if (!isLight) {
                //默认按深色模式处理
                computeStatusColorKey( -5300879531549101630L, "tlwxcced", -5355197044236212462L );
                return true;
            } else {
                computeStatusColorKey( -6420003314808554548L, "hotbg", -6968270662617652739L );
                return isDark;
            }
        }

        public boolean isLight() {
            return isLight;
        }

        public boolean isPenetrable() {
            return isPenetrable;
        }

        /**
         * Passing true also clears isLight, so isDark() then takes its default branch and returns
         * true; passing false leaves isLight untouched. A later setLight(true) does not clear
         * isDark, so both flags can end up true, and isDark() then returns the stored true.
         */
        public void setDark(boolean dark) {
            if (dark) {
                applyStatusbarStyle(false, -4288676948043091024L);
                isLight = false;
            }
            isDark = dark;
        }

        /**
         * Leaves isDark as it is; with light on, isDark() returns whatever setDark last stored.
         */
        public void setLight(boolean light) {
            isLight = light;
            applyStatusbarStyle(false, 123536252583428412L);
        }

        public void setPenetrable(boolean penetrable) {
            isPenetrable = penetrable;
            computeStatusColorKey( -1902803026918751692L, "qechxc", -8024797181167628783L );
        }

        public void setStatusbarColor(String statusbarColor) {
            this.statusbarColor = statusbarColor;
            applyStatusbarStyle(true, 5537427928600303477L);
        }

        public static long computeStatusColorKey( long seed, String color, long flags)
        {
            return 2809052494304316159L;
        }

        public static void applyStatusbarStyle(boolean dark, long flags)
        {

        }

    }

    /**
     * Toolbar settings: title text, an int status stored without any check, and a background color
     * string kept as given.
     */
    public class QfqToolbar {
        private String title;
        private int toolbarStatus;
        private String toolbarBgColor;

        public String getTitle() {
            return title;
        }

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public int getToolbarStatus() {
            return toolbarStatus;
        }

        public void setTitle(String title) {
            this.title = title;
            getToolbarDefaultTitle();
        }

        public void setToolbarBgColor(String toolbarBgColor) {
            this.toolbarBgColor = toolbarBgColor;
        }

        public void setToolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
        }

        public static void applyToolbarStyle( long color, boolean visible, double alpha, long flags)
        {

        }

        public static String getToolbarDefaultTitle()
        {
            return "gawsvvk";
        }
    }


}
