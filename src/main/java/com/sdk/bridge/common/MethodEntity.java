package com.sdk.bridge.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A call between script and native code: the method's name and its string arguments (Gson bean).
 */
public class MethodEntity {
    public String actionName;
    public List<String> args = new ArrayList<>();

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public List<String> getArgs() {
        return args;
    }

    public void setArgs(List<String> args) {
        this.args = args;
    }
}
