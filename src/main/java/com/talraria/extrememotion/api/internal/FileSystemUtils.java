package com.talraria.extrememotion.api.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileSystemUtils {

    private static final String TAG = FileSystemUtils.class.getCanonicalName();

    /**
     * Copies each file of the assets folder whose name ends with the extension into the app's
     * external files folder, under the same name. An I/O failure is logged, not thrown.
     */
    public static void CopyFilesFromAssetsFolderToAppDir(Context context, String extension) {
        AssetManager assets = context.getAssets();
        File appDir = context.getExternalFilesDir(null);
        try {
            for (String name : assets.list("")) {
                if (!name.endsWith(extension)) {
                    continue;
                }
                try (InputStream in = assets.open(name);
                     OutputStream out = new FileOutputStream(new File(appDir, name))) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Copying the " + extension + " assets failed", e);
        }
    }
}
