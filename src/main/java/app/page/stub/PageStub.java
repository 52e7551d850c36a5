/*
 * Declares a label, an enabled flag and a JSON form; each method throws a NullPointerException
 * through throw null.
 */
package app.page.stub;

import org.json.JSONObject;

public class PageStub {

    public String getLabel() {
        throw null;
    }

    public boolean isEnabled() {
        throw null;
    }

    public JSONObject toJson() {
        throw null;
    }

}
