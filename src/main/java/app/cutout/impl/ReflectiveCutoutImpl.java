/*
 * Asks a class, named by a ByteDecryptor string and loaded with the window's class loader, whether
 * a notch exists and how tall it is, calling its no-argument methods by reflection. hasNotch
 * returns that class's Boolean answer. getNotchHeight calls hasNotch first, then reads index 1 of
 * an int array returned by a second method. Failures inside the reflection blocks become false or
 * 0 rather than being thrown.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import ad.crypto.ByteDecryptor;
import device.window.NotchSupportBase;

import java.lang.reflect.Method;

/**
 * 通过反射调用系统类判断刘海屏并获取其高度
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class ReflectiveCutoutImpl extends NotchSupportBase {

    public static final String TAG;

    static {
        ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        calibrate(false, 0.37225103f, 0.07310766f, false);
        // TAG is the simple class name, "ReflectiveCutoutImpl".
        TAG = ReflectiveCutoutImpl.class.getSimpleName();
    }

    @Override
    public boolean hasNotch(Window window) {
        try {
            boolean ret = false;
            trace(6947951609687897231L, 8345194146824709908L, "", 1690960742);
            // A null window throws NullPointerException here, which the Exception catch turns into
            // false.
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class<?> targetClass = classLoader.loadClass(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            Method checkMethod = targetClass.getMethod(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            // The Boolean is unboxed, so a null return throws NullPointerException and is also
            // caught as false.
            ret = (Boolean) checkMethod.invoke(targetClass);
            trace(1338064987942372215L, -8944986449956084155L, "", 1872930055);
            return ret;
        } catch (ClassNotFoundException e) {
            ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            return false;
        } catch (NoSuchMethodException e) {
            ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            return false;
        } catch (Exception e) {
            ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            trace(3642496881001800071L, 6591052751121783910L, "", -1562383918);
            return 0;
        }
        // px stays {0, 0}, so each failure path below returns 0 through px[1].
        int[] px = {0, 0};
        int[] heights;
        try {
            probe(-836011265, "", 707028420107611507L, 9171959285404277947L);
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class<?> targetClass = classLoader.loadClass(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            Method heightMethod = targetClass.getMethod(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            heights = (int[]) heightMethod.invoke(targetClass);
        } catch (ClassNotFoundException e) {
            return px[1];
        } catch (NoSuchMethodException e) {
            return px[1];
        } catch (Exception e) {
            return px[1];
        } catch (Throwable e) {
            return px[1];
        }
        calibrate(true, 0.82137966f, 0.13947934f, false);
        // Index 1 of the returned array is the height: a result of {40, 80} gives 80.
        return heights[1];
    }
    public static String probe(int value,String text,long first, long second){return  "";}
    public static int calibrate(boolean first,float x,float y,boolean second){return 880887812;}
    public static int trace(long first,long second,String text,int value){return -1532846903;}
}
