/*
 * Copies bundled assets from a fixed asset folder into app storage. deleteRecursive removes a file
 * or a whole directory tree, children first. copyFileFromAssets uses it to clear the destination,
 * then creates the missing parent folders and an empty file, and streams the asset across in 8 KB
 * chunks. It returns false if any step fails.
 */
package app.payment;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import app.net.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceInstaller {
    private static final String FILE_BASE_DIR = "vivounionsdk";
    public Context appContext;

    public ResourceInstaller(Context context, Marker marker) {
        appContext = context.getApplicationContext();
        new Handler(appContext.getMainLooper());
        String basePath = appContext.getFilesDir().getAbsolutePath() + File.separator + FILE_BASE_DIR;
    }

    /**
     * Null input is ignored, and a path that is neither a file nor a directory, such as one that
     * does not exist, is left alone. The results of the deletes are not checked.
     */
    public static void deleteRecursive(File file) {
        if (file == null) {
            return;
        } else if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            // listFiles gives null on an I/O error, so both null and empty mean the code just
            // tries to delete the directory itself.
            if (subFiles == null || subFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < subFiles.length; i++) {
                File subFile = subFiles[i];
                deleteRecursive(subFile);
            }
            // The directory is deleted only after its children, because a directory that still has
            // entries cannot be deleted.
            file.delete();
        }
    }

    /**
     * sourcePath is relative to the FILE_BASE_DIR asset folder, so "a/b.bin" opens FILE_BASE_DIR +
     * separator + "a/b.bin". The method returns true only after the whole stream has been written
     * and flushed.
     */
    public static boolean copyFileFromAssets(Context context, String sourcePath, File destFile) {
        File parentFile = destFile.getParentFile();
        if (parentFile != null) {
            // An earlier copy of the destination is removed before the copy
            deleteRecursive(destFile);
            // The parent directory may not exist yet, so it is created before createNewFile.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }

        // A failed createNewFile is only logged, and the existence check below decides whether the
        // copy goes on.
        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (IOException e) {
                Logger.warn("ResourceInstaller", "copyFileFromAssets exception: ", e);
            }
        }

        if (!destFile.exists()) {
            Logger.error("ResourceInstaller", "copyFileFromAssets, destFile can not be created, path = " + destFile.getAbsolutePath());
            return false;
        }

        AssetManager assetManager = context.getAssets();
        String path = FILE_BASE_DIR + File.separator + sourcePath;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        InputStream assetInputStream = null;
        try {
            assetInputStream = assetManager.open(path);
            bufferedInputStream = new BufferedInputStream(assetInputStream);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destFile));
            int read = 0;
            byte[] buffer = new byte[1024 * 8];
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the bytes actually read.
            while ((read = bufferedInputStream.read(buffer, 0, buffer.length)) > 0) {
                bufferedOutputStream.write(buffer, 0, read);
            }
            bufferedOutputStream.flush();
            bufferedOutputStream.close();

            bufferedInputStream.close();
        } catch (Exception e) {
            // Any exception, including a missing asset, is logged at debug level and gives false.
            // A partly written file stays on disk.
            Logger.debug("ResourceInstaller", "copyFileFromAssets exception: ", e);
            return false;
        } finally {
            // Each stream is closed in its own try, so a failed close does not skip the others,
            // and errors on close are ignored.
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (assetInputStream != null) {
                    assetInputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return true;
    }

    public String getTag() {
        return null;
    }

    public interface Marker {
    }
}
