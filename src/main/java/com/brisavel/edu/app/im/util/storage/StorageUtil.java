/*
 * Resolves per-type directories under one storage root chosen at init.
 */
package com.brisavel.edu.app.im.util.storage;

import android.content.Context;

import java.io.File;

/**
 * 应用存储目录：init 给出根目录（为空时用应用私有目录），各类型在其下建子目录
 */
public class StorageUtil {
    private static String rootPath;

    public static void init(Context context, String rootPath) {
        // A null root falls back to the app's private files directory; this must run before any
        // directory lookup.
        StorageUtil.rootPath = rootPath != null ? rootPath : context.getFilesDir().getAbsolutePath();
    }

    public static String getDirectoryByDirType(StorageType type) {
        File dir = new File(rootPath, type.getStoragePath());
        // Creates the directory and any missing parents; an existing directory is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
