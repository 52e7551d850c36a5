/*
 * Maps a network outcome to the integer codes ChannelCallback receives: 1 or 0 for a 200 reply by
 * its data flag, -2 for a non-200 reply or a coded error, -1 otherwise.
 */
package app.channel;

import app.network2.RequestCallback;
import app.network2.RequestError;
import app.network2.ResponseResult;

public final class ChannelResultAdapter implements RequestCallback {
    public final ChannelInfoManager.ChannelCallback callback;

    public ChannelResultAdapter(ChannelInfoManager.ChannelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(RequestError error) {
        // A null error or one with code 0 gives -1, set apart from errors that carry a code, which
        // give -2.
        if (error != null && error.getCode() != 0) {
            callback.onResult(-2, null);
        } else {
            callback.onResult(-1, null);
        }
    }

    @Override
    public void onSuccess(ResponseResult result) {
        ApiResponse apiResponse = (ApiResponse) result;
        if (apiResponse.isOk()) {
            callback.onResult(apiResponse.isDataFlag() ? 1 : 0, apiResponse.getMessage());
        } else {
            callback.onResult(-2, apiResponse.getMessage());
        }
    }
}
