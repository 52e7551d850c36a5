package com.sdk.bridge.common;

/**
 * The reply to a script call (Gson bean): the method's name and what it returned.
 */
public class MessageResponse {
    public final String actionName;
    public final Object result;

    public MessageResponse(String actionName, Object result) {
        this.actionName = actionName;
        this.result = result;
    }
}
