/*
 * Holds the status of a server reply: a numeric code, its message and a boolean data flag, filled
 * in by ApiResponseParser and read by ChannelResultAdapter to turn the reply into a result code.
 */
package app.channel;

import app.network2.ResponseResult;

public class ApiResponse extends ResponseResult {
    public int code; //返回码，200成功返回非200失败
    public String message; //返回码解析
    public boolean dataFlag;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDataFlag() {
        return dataFlag;
    }

    /**
     * Only exactly 200 counts as success; any other code, including 0 from a missing field, is a
     * failure.
     */
    public boolean isOk() {
        return code == 200;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDataFlag(boolean data) {
        this.dataFlag = data;
    }


}
