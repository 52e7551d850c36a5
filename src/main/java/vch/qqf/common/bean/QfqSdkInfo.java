/*
 * Holds the host app's identity, its switches and its custom config as public fields with plain
 * setters, plus four loader interfaces. Because the loader fields are transient, Gson writes only
 * the plain fields, and an instance read back from JSON has null loaders until they are set again.
 * QfqBaseInitializer hands a filled instance to QfqService, which serves it to the rest of the
 * library from then on.
 */
package vch.qqf.common.bean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import vch.qqf.common.loader.QfqAdLoader;
import vch.qqf.common.loader.QfqConfigInterfaceLoader;
import vch.qqf.common.loader.QfqDataLoader;
import vch.qqf.common.loader.QfqNetworkLoader;

/**
 * What the host app tells the common library about itself. Stored as JSON; the loaders are
 * objects of the running app and are left out of it.
 */
public class QfqSdkInfo {

    /**
     * Every field stays null, zero or false until its setter runs; the setters only assign and
     * check nothing.
     */
    public String appId;
    public String appName;
    public String appChannel;
    public String memberId;
    public String csjId;
    public int turn;
    public int adTurn;
    public boolean appOpen;
    public boolean adPopConfirm;
    public boolean debug;
    public boolean logEnabled;
    /**
     * Held as a Gson tree; setCustomConfig converts it from org.json by way of the text form.
     */
    public JsonObject customConfig;
    public transient QfqAdLoader qfqAdLoader;
    public transient QfqDataLoader qfqDataLoader;
    public transient QfqNetworkLoader qfqNetworkLoader;
    public transient QfqConfigInterfaceLoader qfqConfigInterfaceLoader;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCsjId(String csjId) {
        this.csjId = csjId;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public void setAdTurn(int adTurn) {
        this.adTurn = adTurn;
    }

    public void setAppOpen(boolean appOpen) {
        this.appOpen = appOpen;
    }

    public void setAdPopConfirm(boolean adPopConfirm) {
        this.adPopConfirm = adPopConfirm;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /**
     * Kept as a copy, so later changes to the caller's object do not reach it.
     */
    public void setCustomConfig(JSONObject customConfig) {
        // A null input clears the field. Otherwise the object is written to text and parsed back,
        // so {"a":1} becomes a JsonObject whose member a is 1; a JSONObject's toString is always
        // an object, so getAsJsonObject gets what it expects.
        this.customConfig = customConfig == null ? null
                : JsonParser.parseString(customConfig.toString()).getAsJsonObject();
    }

    public void setQfqAdLoader(QfqAdLoader qfqAdLoader) {
        this.qfqAdLoader = qfqAdLoader;
    }

    public void setQfqDataLoader(QfqDataLoader qfqDataLoader) {
        this.qfqDataLoader = qfqDataLoader;
    }

    public void setQfqNetworkLoader(QfqNetworkLoader qfqNetworkLoader) {
        this.qfqNetworkLoader = qfqNetworkLoader;
    }

    public void setQfqConfigInterfaceLoader(QfqConfigInterfaceLoader qfqConfigInterfaceLoader) {
        this.qfqConfigInterfaceLoader = qfqConfigInterfaceLoader;
    }
}
