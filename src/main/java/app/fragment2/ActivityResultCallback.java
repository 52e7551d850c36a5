package app.fragment2;

import android.content.Intent;

/**
 * Activity Result Callback
 * Callback for ActivityResult
 */
public interface ActivityResultCallback {

    /**
     * Callback method, called when startActivityForResult has
     * return. You can process your business process in it.
     *
     * @param resultCode  Activity's result code
     * @param data        the returned Intent data
     */
    void onResult(int resultCode, Intent data);
}
