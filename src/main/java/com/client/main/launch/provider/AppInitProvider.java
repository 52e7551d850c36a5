/*
 * Uses provider creation, which Android performs for the app process before Application.onCreate,
 * to run SDK initialization and then the startup tasks. The data methods do nothing: insert, query
 * and getType return null, and delete and update return 0.
 */
package com.client.main.launch.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.util.SdkInitializer;
import app.sdk.core.startup.init.StartupTasks;

/**
 * Runs startup initialization when the provider is created with the process.
 */
public class AppInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // The cast relies on the provider's context being the Application instance; the SDK is
        // initialized before StartupTasks runs.
        SdkInitializer.init((Application) getContext());
        warmUp(-8626733409640082175L, false, true);
        StartupTasks.run(getContext());
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, String s, String[] strings) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    public static void warmUp(long seedA, boolean flagA, boolean flagB) {

    }
}
