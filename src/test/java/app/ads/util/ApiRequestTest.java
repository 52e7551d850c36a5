/*
 * Feeds JSON bodies and transport errors straight into ApiRequest.ResponseHandler and records, in
 * order, which callbacks fire. In every case shown, a success calls onSuccess with the parsed
 * model and then onFinished(true), and a failure calls onErrorMessage and then onFinished(false).
 * A non-zero "statuscode" overrides "status" and takes its text from "error". When that text is
 * missing, the message is the empty string.
 */
package app.ads.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /** Records what a response handler is told, in order. */
    private static ApiRequest.ResponseHandler<UserInfo> recorder(List<String> heard) {
        // UserInfo.class is the type the "model" object is parsed into before onSuccess gets it.
        return new ApiRequest.ResponseHandler<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo model) {
                // Only the nickname is recorded, and a null model shows as "success:null".
                heard.add("success:" + (model == null ? null : model.nickname));
            }

            @Override
            public void onErrorMessage(String message) {
                heard.add("error:" + message);
            }

            @Override
            public void onFinished(boolean success) {
                heard.add("finished:" + success);
            }
        };
    }

    @Test
    public void anAnswerWithStatusZeroHandsOnItsModel() throws Exception {
        List<String> heard = new ArrayList<>();
        // Status 0 means success: the model {"nickname":"Ann"} gives "success:Ann", then
        // "finished:true".
        recorder(heard).onResponse(new JSONObject("{\"status\":0,\"model\":{\"nickname\":\"Ann\",\"wechatStatus\":1}}"));
        assertEquals(List.of("success:Ann", "finished:true"), heard);
    }

    @Test
    public void aFailedStatusOrATransportErrorEndsUnsuccessfully() throws Exception {
        List<String> heard = new ArrayList<>();
        ApiRequest.ResponseHandler<UserInfo> handler = recorder(heard);
        // Status 5 fails even though a model is present, so the "message" text is reported and
        // onSuccess is never called.
        handler.onResponse(new JSONObject("{\"status\":5,\"message\":\"no user\",\"model\":{\"nickname\":\"Ann\"}}"));
        // statuscode wins over status, and its text is in "error".
        handler.onResponse(new JSONObject("{\"statuscode\":2,\"error\":\"denied\",\"status\":0}"));
        // A transport error passes its text straight through as the error message.
        handler.onErrorResponse("timeout");
        // A model that is null parses to null.
        handler.onResponse(new JSONObject("{\"status\":0,\"model\":null}"));
        assertEquals(List.of("error:no user", "finished:false", "error:denied", "finished:false",
                "error:timeout", "finished:false", "success:null", "finished:true"), heard);
    }

    @Test
    public void aFailedStatuscodeWithoutItsTextStillFails() throws Exception {
        List<String> heard = new ArrayList<>();
        // Statuscode 2 fails even with no error text, so the model is ignored and the message is
        // empty.
        recorder(heard).onResponse(new JSONObject("{\"statuscode\":2,\"model\":{\"nickname\":\"Ann\"}}"));
        assertEquals(List.of("error:", "finished:false"), heard);
    }
}
