package app.union.core.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import app.net.util.Logger;

/**
 * Opens an openjump link (its query holds the params) in the given package.
 */
public class JumpUtils {

    /** False when no screen of that package takes the link. */
    public static boolean jump(Activity activity, String url, String packageName, HashMap params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Logger.warn("JumpUtils", "jump, no screen in " + packageName + " for " + params);
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.warn("JumpUtils", "jump, no screen in " + packageName + " for " + params);
            return false;
        }
    }
}
