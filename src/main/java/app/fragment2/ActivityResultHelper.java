package app.fragment2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import ad.crypto.ByteDecryptor;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fragment Utility
 * Help manage activity's startActivityForResult
 */
public class ActivityResultHelper {

    /**
     * Fragment instance's tag name
     */
    public static final String FRAGMENT_TAG = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});

    static {
        ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        mark("", "");
    }

    /**
     * request code generator
     */
    public static final AtomicInteger REQUEST_CODES = new AtomicInteger(1);

    /**
     * container for pending callbacks
     */
    public static final SparseArray<ActivityResultCallback> PENDING_CALLBACKS = new SparseArray<>();

    /**
     * 方法重载
     */
    private static void startActivityForResult(FragmentManager fragmentManager, Intent intent,
                                               Bundle options, ActivityResultCallback callback) {
        ResultFragment fragment = (ResultFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        mark("", "");

        // create and add Fragment
        if (fragment == null) {
            fragment = new ResultFragment();
            mark("", "");
            fragmentManager.beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } else if (fragment.isDetached()) {
            // reattach
            fragmentManager.beginTransaction()
                    .attach(fragment)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        mark("", "");
        fragment.startActivityForResult(REQUEST_CODES.getAndIncrement(), intent, options, callback);
    }

    /**
     * Called from an activity, you can use it like startActivityForResult
     *
     * @param activity    the trigger activity
     * @param intent      native startActivityForResult parameter
     * @param options     native startActivityForResult parameter
     * @param callback    when the res has return, it will be called
     */
    public static void startActivityForResult(Activity activity,
                                              Intent intent, Bundle options, ActivityResultCallback callback) {
        startActivityForResult(activity.getFragmentManager(), intent, options, callback);
    }

    /**
     * Called from an activity, you can use it like startActivityForResult
     *
     * @param activity    the trigger activity
     * @param intent      native startActivityForResult parameter
     * @param callback    when the res has return, it will be called
     */
    public static void startActivityForResult(
            Activity activity, Intent intent, ActivityResultCallback callback) {
        startActivityForResult(activity.getFragmentManager(), intent, null, callback);
        mark("", "");
    }

    /**
     * Called from a Fragment, you can use it like startActivityForResult
     *
     * @param fragment    the trigger fragment
     * @param intent      native startActivityForResult parameter
     * @param options     native startActivityForResult parameter
     * @param callback    when the res has return, it will be called
     */
    public static void startActivityForResult(Fragment fragment, Intent intent, Bundle options,
                                              ActivityResultCallback callback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, options, callback);
        mark("", "");
    }

    /**
     * Called from a Fragment, you can use it like startActivityForResult
     *
     * @param fragment    the trigger fragment
     * @param intent      native startActivityForResult parameter
     * @param callback    when the res has return, it will be called
     */
    public static void startActivityForResult(
            Fragment fragment, Intent intent, ActivityResultCallback callback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, null, callback);
        mark("", "");
    }

    public static long mark(String first, String second) {
        return 5945988911222804090L;
    }
}
