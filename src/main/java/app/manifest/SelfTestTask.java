/*
 * An AsyncTask: doInBackground calls readManifest to gather the declared activities and receivers
 * into a ManifestInfo. It then tries to load each class by name with the app's class loader,
 * collecting the names that fail. onPostExecute logs that list on the main thread. If the package
 * itself can't be looked up, the result is just the package name.
 */
package app.manifest;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.net.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the activities and receivers that the app's manifest declares and checks that each
 * class is in the app; the result is the names of those that aren't.
 */
public class SelfTestTask extends AsyncTask<Void, Void, List<String>> {

    public final Context context;

    public SelfTestTask(Context context) {
        // Keeping the application context means a task that outlives its screen doesn't hold the
        // activity.
        this.context = context.getApplicationContext();
    }

    public ManifestInfo readManifest() throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkg = pm.getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS);
        ManifestInfo info = new ManifestInfo();
        if (pkg.activities != null) {
            for (ActivityInfo activity : pkg.activities) {
                info.addActivity(new ActivityCase(activity.name));
            }
        }
        if (pkg.receivers != null) {
            for (ActivityInfo receiver : pkg.receivers) {
                // Receivers also keep their label, which loadLabel resolves through the package
                // manager.
                info.addReceiver(new ReceiverCase(receiver.name, receiver.loadLabel(pm).toString()));
            }
        }
        return info;
    }

    @Override
    protected List<String> doInBackground(Void... voids) {
        List<String> missing = new ArrayList<>();
        ManifestInfo info;
        try {
            info = readManifest();
        } catch (PackageManager.NameNotFoundException e) {
            // The package name stands in the result as the single failure, and no component is
            // checked.
            missing.add(context.getPackageName());
            return missing;
        }
        List<ComponentCase> components = new ArrayList<>(info.getActivities());
        components.addAll(info.getReceivers());
        for (ComponentCase component : components) {
            try {
                // With initialize false the class is loaded but its static initialisers don't run.
                // A class that exists but can't be resolved throws a LinkageError and counts as
                // missing too.
                Class.forName(component.getName(), false, context.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                missing.add(component.getName());
            }
        }
        return missing;
    }

    @Override
    protected void onPostExecute(List<String> missing) {
        // An empty list logs "ok"; otherwise the missing names are logged in one line.
        Logger.info("SelfTestTask", missing.isEmpty() ? "SelfTestTask ok" : "SelfTestTask missing " + missing);
    }
}
