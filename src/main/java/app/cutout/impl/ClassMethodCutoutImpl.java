/*
 * Detects a notch by loading a class named by a ByteDecryptor string through the window's class
 * loader and invoking its int-argument method with 0x20. The height is the status bar height when
 * that call returns true, else 0.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import ad.crypto.ByteDecryptor;
import device.util.DisplayUtil;
import device.window.NotchSupportBase;

import java.lang.reflect.Method;

/**
 * 通过反射查询系统特性判断刘海屏
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class ClassMethodCutoutImpl extends NotchSupportBase {

    public Class<?> targetClass;
    public Method targetMethod;

    @Override
    public boolean hasNotch(Window window) {
        // A null window means no notch.
        if (window == null) {
            log("tkec");
            return false;
        }

        boolean ret = false;
        ClassLoader classLoader = window.getContext().getClassLoader();
        try {
            this.targetClass = classLoader.loadClass(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            log("");
            this.targetMethod = targetClass.getMethod(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), int.class);
            // The Class object is passed as receiver, which suits a static method. The Boolean
            // result maps to 1 or 0, and any reflection, cast or unboxing failure drops to the
            // catch and leaves ret false.
            int value = ((Boolean) targetMethod.invoke(targetClass, 0x00000020)) ? 1 : 0;
            log("");
            ret = value == 1;
        } catch (Throwable e) {
            // 查询失败时视为无刘海
        }
        return ret;
    }

    @Override
    public int getNotchHeight(Window window) {
        // The notch is taken to be as tall as the status bar whenever hasNotch succeeds.
        if (!hasNotch(window)) {
            log("");
            return 0;
        }
        return DisplayUtil.getStatusBarHeight(window.getContext());
    }
    public static double log(String text){return 0.4480527399811459;}
}
