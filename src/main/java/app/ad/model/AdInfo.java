package app.ad.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An ad that a web page asks the app to lay over it: its unit, kind ("feed" or "banner"), place
 * and margin, or that it be closed. Parsed from the page's JSON; its JSON, with the size the ad
 * took, goes back to the page.
 */
public class AdInfo implements Serializable {
    public String adCode;
    public String adType;
    public String adId;
    public int posX;
    public int posY;
    public int margin;
    public boolean closeAdvert;
    public int width;
    public int height;

    public void setRealSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
