// Stand-in for PictureSelector 2.x's PictureFileUtils (com.luck.picture.lib.tools), not the real library:
// the picker's cache folder (camera photos and compressed copies) and its clean-up.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** The cache folder, {@code <cacheDir>/picture} (shared through PictureFileProvider). */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture");
        dir.mkdirs();
        return dir;
    }

    /** Deletes every file in the cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
