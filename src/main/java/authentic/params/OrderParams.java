/*
 * Order data holder extending ResponseResult with channel, order number, pay type, extra info and
 * count. Each field is read and written through plain getters and setters.
 */
package authentic.params;

import app.network2.ResponseResult;

public class OrderParams extends ResponseResult {
    public int channel;
    public String orderNumber;
    public int payType;
    public String extInfo;
    /**
     * Item count; written by setCount and read by getCount.
     */
    public int mCount;


    public int getCount() {
        return mCount;
    }

    /**
     * Leaves every field unchanged whatever err is.
     */
    public void reset(int err) {
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSubject(String subject) {
        // the subject is not stored
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setExtInfo(String paramString) {
        extInfo = paramString;
    }

    public void setCount(int paramInt) {
        mCount = paramInt;
    }

    public String getExtInfo() {
        return extInfo;
    }


    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

}
