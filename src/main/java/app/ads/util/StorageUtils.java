/*
 * Reports free space in bytes, computed as available blocks times block size, for the app's
 * external downloads directory and for the internal data partition.
 */
package app.ads.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getExternalFreeBytes(Context context) {
        // -1 is returned when external storage isn't mounted.
        long availableExternalBlocks = -1;
        if (isExternalStorageMounted()) {
            File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs statFs = new StatFs(externalDir.getPath());
            // Both int getters are widened to long before multiplying, so large sizes don't
            // overflow int: 4096 × 1,000,000 = 4,096,000,000, which is above the int maximum.
            long externalBlockSize = statFs.getBlockSize();
            availableExternalBlocks = statFs.getAvailableBlocks();
            return availableExternalBlocks * externalBlockSize;
        }
        return availableExternalBlocks;
    }

    public static long getInternalFreeBytes() {
        File internalDir = Environment.getDataDirectory();
        StatFs statFs = new StatFs(internalDir.getPath());
        long internalBlockSize = statFs.getBlockSize();
        long availableInternalBlocks = statFs.getAvailableBlocks();
        return availableInternalBlocks * internalBlockSize;
    }
}
