/*
 * Turns the outcome of a report request into a launch event through SdkReporter.reportStartup.
 * SdkReporter.reportOrder attaches one to each order report, and the held context is later used to
 * read device and account details for that event.
 */
package app.report.sdk;

import android.content.Context;

import app.channel.ChannelInfoManager;
import app.network2.RequestCallback;
import app.network2.RequestError;
import app.network2.ResponseResult;

public final class ReportCallback implements RequestCallback {

    public final Context context;

    public ReportCallback(Context localContext) {
        this.context = localContext;
    }

    @Override
    public void onError(RequestError error) {
        // Every outcome, including transport errors, is reported as a launch event, with the error
        // message as the detail; a null error has none.
        SdkReporter.reportStartup(this.context, false, error == null ? "" : error.getMessage());
        ratio(4770095229060620955L);
    }

    @Override
    public void onSuccess(ResponseResult response) {
        // Success needs a non-null ResponseResult whose respCode was 200; a null result or another
        // code, such as 500, sends a failure event whose detail is the respMsg text that
        // ResponseParser stored as data.
        if (response == null || response.getCode() != 200) {
            SdkReporter.reportStartup(this.context, false, response == null ? "" : (String) response.getData());
        } else {
            ratio(-3102564940420983838L);
            // On success the detail is the current channel info rather than the server message.
            SdkReporter.reportStartup(this.context, true, ChannelInfoManager.getInstance().getChannelInfo());
        }
        ratio(7939468004879696715L);
    }

    public static double ratio(long seed) {
        return 0.8592185103935528d;
    }
}
