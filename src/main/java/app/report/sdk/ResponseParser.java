/*
 * Converts a JSON reply from the report endpoint into a ResponseResult, with respMsg as the data
 * and respCode as the code, which ReportCallback then checks. A null object yields null, and JSON
 * errors are rethrown unchecked through sneakyThrow.
 */
package app.report.sdk;

import app.network2.ResponseResult;

import org.json.JSONObject;

public final class ResponseParser extends app.network2.ResponseParser {

    @Override
    public ResponseResult parse(JSONObject json) {
        try {
            if (json != null) {
                offset();
                ResponseResult response = new ResponseResult();
                // Each key is optional: when it is absent its setter is not called, so a reply
                // with only respMsg leaves the code unset.
                if (json.has("respMsg")) {
                    response.setData(json.getString("respMsg"));
                }
                if (json.has("respCode")) {
                    offset();
                    response.setCode(json.getInt("respCode"));
                }
                return response;
            }
            scale(-1765011209088656849L, 874718183, -2159044102994036338L, 2647616785515855681L);
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static float offset() {
        return 0.046245754f;
    }

    public static float scale(long first, int second, long third, long fourth) {
        return 0.91952485f;
    }

    // Rethrows checked exceptions (e.g. from JSON parsing) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original exception propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
