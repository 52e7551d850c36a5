package com.sdk.bridge.common;

/**
 * The envelope that the bridge sends to and reads from script (Gson bean): the Base64 data, the id
 * that a reply must answer, and the id of the call that this message answers.
 */
public class MessageEntity {
    public String data;
    public String callbackId;
    public String responseId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
}
