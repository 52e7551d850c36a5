package app.zenvario;

/**
 * The signed-in account as the account pages' cookies give it.
 */
public class AccountInfo {
    private String phone;
    private String subOpenId;
    private String openToken;
    private String accountToken;
    private String openId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSubOpenId(String subOpenId) {
        this.subOpenId = subOpenId;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return accountToken;
    }

    /** The sub-account's open id under its parent account. */
    public String getParentInfo() {
        return subOpenId;
    }
}
