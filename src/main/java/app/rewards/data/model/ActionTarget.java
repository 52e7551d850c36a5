/*
 * Names an action target by name, URL and package, plus a JSONObject of extras; packageName is
 * filled from the JSON key package.
 */
package app.rewards.data.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ActionTarget {
    public String name;
    public String url;
    @SerializedName("package")
    public String packageName;
    public JSONObject ext;

    public static long timeoutFor(double ratio, boolean flag) {
        return -8968528668271185515L;
    }

    public static int defaultColor() {
        return -1010616192;
    }
}
