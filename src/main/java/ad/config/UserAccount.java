/*
 * Holds a user's account state: id, coin balance, whether the user is a new member, and
 * registration time. It is Serializable so it can be stored or passed whole. The setters store
 * values without checks and each one also calls fixedText, whose result is ignored.
 */
package ad.config;

import java.io.Serializable;
import java.util.Date;

public class UserAccount implements Serializable {
    private String id;
    private int coin;
    private boolean isNewMember;
    /**
     * getRegistTime returns this same Date object, so a caller that mutates it changes the stored
     * registration time.
     */
    private Date registTime;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public Date getRegistTime() {
        return registTime;
    }

    public boolean isNewMember() {
        return isNewMember;
    }


    /**
     * The coin balance is not validated, so negative values are kept as given.
     */
    public void setCoin(int coin) {
        this.coin = coin;
        fixedText(false, false, 0.4763646847662143, 0.75281596F);
    }

    public void setId(String id) {
        this.id = id;
        fixedText(false, false, 0.29485340314509545, 0.44311482F);
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
        fixedText(true, true, 0.9043965576629354, 0.7256237F);
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
        fixedText(false, false, 0.5728635568716823, 0.047259092F);
    }

    /**
     * Always returns the same string, and all four arguments are unused.
     */
    public static String fixedText(boolean first, boolean second, double value, float ratio) {
        return "mjcxavcl";
    }
}
