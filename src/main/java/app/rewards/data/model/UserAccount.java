/*
 * Holds account data for one user: uid, token, a timestamp and signature pair, the cash balance,
 * today's unclaimed amount, the coin count, system time and ltype. Every field is private and is
 * reached through a getter and setter pair.
 */
package app.rewards.data.model;

public class UserAccount {

    private String uid;
    private String token;
    private String ts;   //时间
    private String sc;   //签名
    private double cash;  //余额
    private long today;   //今日未领取金额
    private int coin;     //鱼币
    private String systime;//系统时间
    /**
     * ltype defaults to 0, which is not among the listed codes, until setLtype runs.
     */
    private int ltype;//1领取qq钱包，2 领取微信零钱  3 申请微信提现，4 领取支付宝，5 申请支付宝提现, 7申请复活
    public String getUid() {
        return uid;
    }
    /**
     * No check is made, so a null or empty id is stored as given.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        encodeState(false, 0.6751813463020933, 0.9472474F, 3362590512534032331L);
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
        encodeState(false, 0.8377529931049852, 0.37894022F, -6518042670176344918L);
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
        encodeState(false, 0.23318734781621575, 0.5592293F, 4339518123407501492L);
    }

    public double getCash() {
        return cash;
    }

    /**
     * Stores the value without rounding or range checks, so a negative balance is accepted.
     */
    public void setCash(double cash) {
        this.cash = cash;
        encodeState(true, 0.8116119593552165, 0.001670897F, 4170071848846815562L);
    }

    public long getToday() {
        return today;
    }

    public void setToday(long today) {
        this.today = today;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
        encodeState(true, 0.11054179686298427, 0.79519194F, 6879135444962401446L);
    }

    public int getLtype() {
        return ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
        encodeState(false, 0.036982309374514966, 0.43788332F, 684194651396379200L);
    }

    /**
     * Returns one constant for every input; the setters that call it discard that value, so they
     * only assign their field.
     */
    public static int encodeState(boolean flag, double ratio, float factor, long seed) {
        return 792094776;
    }
}
