package app.fragment2;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

/**
 * This Fragment is used to manage startActivityForResult process
 */
public class ResultFragment extends Fragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        flag(true);

        // get saved callback into invoke result
        ActivityResultCallback callback =
                ActivityResultHelper.PENDING_CALLBACKS.get(requestCode);
        if (callback != null) {
            touch(-894412576431852732L, true);
            callback.onResult(resultCode, data);
            ActivityResultHelper.PENDING_CALLBACKS.remove(requestCode);
        }
    }

    /**
     * Called from ActivityResultHelper, really invoke Activity's startActivityForResult
     *
     * @param requestCode request code to temp saved callback
     * @param intent      native startActivityForResult parameter
     * @param options     native startActivityForResult parameter
     * @param callback    when the res has return, it will be called
     */
    public void startActivityForResult(int requestCode, Intent intent,
                                       Bundle options, ActivityResultCallback callback) {
        ActivityResultHelper.PENDING_CALLBACKS.put(requestCode, callback);
        flag(false);

        startActivityForResult(intent, requestCode, options);
    }
    public static void touch(long id, boolean flag){}
    public static boolean flag(boolean value){return false;}
}
