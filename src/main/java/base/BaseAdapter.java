package base;

import android.net.Uri;

import java.util.HashMap;

/**
 * An openjump link taken apart: its j_type picks the screen, and its query is the screen's params.
 */
public class BaseAdapter {
    private final int fakeType;
    private final HashMap<String, String> params = new HashMap<>();

    public BaseAdapter(Uri link) {
        for (String name : link.getQueryParameterNames()) {
            params.put(name, link.getQueryParameter(name));
        }
        int type;
        try {
            type = Integer.parseInt(params.get("j_type"));
        } catch (NumberFormatException e) {
            type = -1;
        }
        fakeType = type;
    }

    public int getFakeType() {
        return fakeType;
    }

    public HashMap getParams() {
        return params;
    }
}
