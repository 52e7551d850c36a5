/*
 * Holds the three credentials (openId, extUid and token) that PayManager adds to pay requests. The
 * fields are public and mutable, and the getters return them as they were set.
 */
package app.pay;

public class AuthInfo {
    public String openId;
    public String extUid;
    public String token;

    public AuthInfo(String openId, String extUid, String token) {
        this.openId = openId;
        init();
        this.extUid = extUid;
        this.token = token;
    }

    public static void init() {
    }

    public String getExtUid() {
        return extUid;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

}
