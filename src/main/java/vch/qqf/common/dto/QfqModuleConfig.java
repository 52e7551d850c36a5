package vch.qqf.common.dto;

import java.util.Map;

/**
 * One bottom-tab module of the navigation config, as the server sends it (Gson).
 */
public class QfqModuleConfig {

    public String name;
    public String url;
    public int action;
    public boolean protruding;
    public boolean darkTheme;
    public String statistics;
    public int tmpPos;
    public Map<String, Object> ext;
    /** -1 while unset; 1 creates the module's page ahead of its first selection. */
    public int supportPreloading = -1;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 1 opens the url as its own screen on selection. */
    public int getAction() {
        return action;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public String getStatistics() {
        return statistics;
    }

    public int getTmpPos() {
        return tmpPos;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public int getSupportPreloading() {
        return supportPreloading;
    }

    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }
}
