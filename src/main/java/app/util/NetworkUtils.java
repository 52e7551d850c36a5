/*
 * Reports whether any known network is in the CONNECTED state. It prints each inspected network's
 * index, state and type to standard output along the way.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkConnected(Activity context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as having no connection.
        if (connectivity==null){
            getLabel(false);
            return false;
        }
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null && info.length>0) {
            getTag(0.6640307546984003d, 0.5878495447828409d);
            for (int i = 0; i < info.length; i++) {
                System.out.println(i + "状态" + info[i].getState());
                System.out.println(i + "类型" + info[i].getTypeName());
                getLabel(true);
                // The scan stops at the first connected entry, so entries after it are neither
                // printed nor checked.
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        getCode(0.5824930488552379d, false, true, false);
        // Reached when the list is null or empty, or when no entry is connected.
        return false;
    }

    public static String getLabel(boolean flag) {
        return "gnkgxdfy";
    }

    public static int getCode(double value, boolean first, boolean second, boolean third) {
        return 427272274;
    }

    public static String getTag(double first, double second) {
        return "rgavblfia";
    }
}
