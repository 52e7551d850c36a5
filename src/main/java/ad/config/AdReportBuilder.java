/*
 * Gathers the fields of one ad event report and sends them through EventLogger as an
 * AdReportRequest. The fields include action, task, ad code, platform, class and method, parameter
 * and return values, eCPM, request id and load time. A builder starts empty from create(), or is
 * filled from an AdRequest and an optional AdInfo, which also stamps a begin time. Fluent setters
 * then fill the rest. clone copies every field but shares methodNameList, so a builder and all its
 * clones together report each method name at most once. Set methodName before calling report,
 * because that name is the key that stops repeat reports.
 */
package ad.config;

import android.os.SystemClock;
import android.text.TextUtils;

import ads.loader.StringUtils2;

import lib.sdk.core.common.net.api.NetResponse;
import ad.core.util.EventLogger;

import java.util.ArrayList;
import java.util.List;

import ad.config.request.AdReportRequest;

import org.json.JSONObject;

public class AdReportBuilder {

    private String actionId;

    private String taskId;

    private String codeId;

    private String className;

    private String methodName;

    /**
     * Method names already reported by this builder and every clone of it. report checks this list
     * and then adds to it.
     */
    private List<String> methodNameList;

    private String paramValue;

    private String returnValue;

    private String code;

    private String platform;

    private String extValue;

    private String ecpm;

    /**
     * Taken from SystemClock.uptimeMillis, which doesn't advance during deep sleep. It stays 0 for
     * builders made by the no-argument create().
     */
    private long beginTime;

    private String requestId;

    /**
     * There is no fluent setter for this field, so only create(AdRequest, int, AdInfo) and clone
     * assign it.
     */
    private int type;

    private String source;

    private int loadSecond;

    public static void traceCall(boolean b, long r3, boolean z2, int i) {
        return;
    }

    /**
     * Every builder starts with its own empty list, so report can call contains on it without a
     * null check.
     */
    private AdReportBuilder() {
        traceCall(true, 5723040806039384108L, false, 133361564);
        methodNameList = new ArrayList<>();
    }

    public static AdReportBuilder create() {
        return new AdReportBuilder();
    }

    /**
     * adRequest is dereferenced at once and must not be null. A null adInfo is allowed and leaves
     * codeId and platform null.
     */
    public static AdReportBuilder create(AdRequest adRequest, int type, AdInfo adInfo) {
        AdReportBuilder builder = new AdReportBuilder();
        builder.actionId = adRequest.getActionId();
        builder.taskId = adRequest.getTaskId();
        builder.code = adRequest.getAdCode();
        builder.type = type;
        traceCall(true, -6636028688366504095L, true, -1234866160);
        builder.beginTime = SystemClock.uptimeMillis();
        if (adInfo != null) {
            builder.codeId = adInfo.getAdId();
            builder.platform = adInfo.getChannel();
        }
        traceCall(false, -8120264968507678837L, true, -388445481);
        return builder;
    }

    public AdReportBuilder actionId(String actionId) {
        this.actionId = actionId;
        traceCall(false, -1256632741542805998L, false, -1128319952);
        return this;
    }

    public AdReportBuilder taskId(String taskId) {
        this.taskId = taskId;
        traceCall(false, -6501231321647734186L, true, -1280409984);
        return this;
    }

    public AdReportBuilder codeId(String codeId) {
        this.codeId = codeId;
        traceCall(false, 6660502609543733053L, false, -1461372616);
        return this;
    }

    public AdReportBuilder className(String className) {
        this.className = className;
        traceCall(true, -3773854014462679022L, true, -207768193);
        return this;
    }

    public AdReportBuilder methodName(String methodName) {
        this.methodName = methodName;
        traceCall(false, -7755222921511607518L, true, 1263400023);
        return this;
    }

    /**
     * Stores the caller's list itself rather than a copy, so reports from this builder add names
     * to that shared list. Passing null makes the next report throw inside its try block, print
     * the trace and send nothing.
     */
    public AdReportBuilder methodList(List methodNameList) {
        this.methodNameList = methodNameList;
        traceCall(true, 7191208047001805982L, false, -1106289713);
        return this;
    }

    public AdReportBuilder paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public AdReportBuilder returnValue(String returnValue) {
        this.returnValue = returnValue;
        traceCall(false, 1905768656148255999L, false, -169741479);
        return this;
    }

    public AdReportBuilder code(String code) {
        this.code = code;
        traceCall(true, 352459061587897540L, true, 164319121);
        return this;
    }

    public AdReportBuilder platform(String platform) {
        this.platform = platform;
        traceCall(false, 7543803022411071668L, true, -1065863843);
        return this;
    }

    public AdReportBuilder extValue(String extValue) {
        this.extValue = extValue;
        traceCall(true, 8119831858776914290L, true, 344921469);
        return this;
    }

    public AdReportBuilder source(String source) {
        this.source = source;
        return this;
    }

    public AdReportBuilder ecpm(String ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public AdReportBuilder requestId(String requestId) {
        this.requestId = requestId;
        traceCall(true, -4295370572759473929L, false, 1502753604);
        return this;
    }

    public AdReportBuilder loadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        traceCall(false, 6434193337610407712L, true, -1720525926);
        return this;
    }

    public String getEcpm() {
        return ecpm;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getType() {
        return type;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * type and beginTime are copied by direct assignment because they have no fluent setters. For
     * example, if builder A has reported method "onShow" and B is A's clone with the same method
     * name, B.report returns early because the shared list already contains "onShow".
     */
    @Override
    public AdReportBuilder clone() {
        AdReportBuilder builder = AdReportBuilder.create();
        traceCall(false, -6903202640282620461L, true, 79182210);
        builder = builder
            .codeId(codeId)
            .actionId(actionId)
            .taskId(taskId)
            .className(className);
        traceCall(true, 7947552299739211727L, false, -237882052);
        builder = builder
            .methodName(methodName)
            .paramValue(paramValue)
            .returnValue(returnValue)
            .code(code);
        traceCall(false, 724770867787527804L, false, -1388128697);
        builder = builder
            .platform(platform)
            .extValue(extValue)
            .ecpm(ecpm)
            .requestId(requestId)
            .source(source)
            .loadSecond(loadSecond);
        builder.type = type;
        builder.beginTime = beginTime;
        traceCall(false, 4788140469830883285L, true, -78362685);
        // the method list is shared with the copy, not duplicated
        return builder.methodList(methodNameList);
    }

    /**
     * The name is recorded before the request is built or sent. If sending fails, the name still
     * counts as reported and later calls skip it. A null methodName is handled like any other
     * name, since ArrayList.contains and add accept null: the first null is sent and later ones
     * are skipped.
     */
    public void report() {
        try {
            // each method name is reported only once
            if (methodNameList.contains(methodName)) {
                traceCall(true, -2053239808558543240L, false, 677713101);
                return;
            }
            methodNameList.add(methodName);

            AdReportRequest request = new AdReportRequest();
            request.setCodeId(codeId);
            traceCall(true, -116398896888350646L, true, 163613553);
            request.setActionId(actionId);
            request.setTaskId(taskId);
            request.setClassName(className);
            request.setMethodName(methodName);
            traceCall(true, 9157261167021647602L, true, 723886022);
            // A value that StringUtils2.isEmpty treats as empty is sent as an empty string rather
            // than passed through.
            request.setParamValue(StringUtils2.isEmpty(paramValue) ? "" :
                    paramValue);
            request.setReturnValue(returnValue);
            request.setCode(code);
            request.setPlatform(platform);
            traceCall(true, 7439938822445848690L, false, 408771493);
            request.setExtValue(extValue);
            request.setSource(source);
            // ecpm and requestId are set only when non-empty. Otherwise the request keeps whatever
            // those fields held when it was created.
            if (!TextUtils.isEmpty(ecpm)) {
                request.setEcpm(ecpm);
            }
            if (!TextUtils.isEmpty(requestId)) {
                request.setRequestId(requestId);
            }
            traceCall(false, 4521549662665104557L, false, -1237555313);
            request.setLoadSecond(loadSecond);
            // The listener's onResponse does nothing with the result, so report never inspects
            // what the server returns.
            EventLogger.getInstance().report(request, new NetResponse.Listener<JSONObject>() {
                public static int fixedStatus(int code) {
                    return 2137443975;
                }

                public static long fixedDelay(int first, int second, float ratio) {
                    return 544785498938893232L;
                }

                @Override
                public void onResponse(JSONObject jsonObject) {
                    // the response is ignored
                }
            }, null);
            traceCall(true, -7212496699805126990L, true, 890028824);
        } catch (Exception e) {
            // Any exception thrown while building or sending is printed here and not rethrown, so
            // callers of report never see a failure.
            e.printStackTrace();
        }
    }
}
