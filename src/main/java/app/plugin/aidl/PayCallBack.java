package app.plugin.aidl;

import android.os.IInterface;

/**
 * The pay result callback that executePay hands to the union service as a binder.
 */
public interface PayCallBack extends IInterface {
}
