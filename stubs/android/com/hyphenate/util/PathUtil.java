// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.util.PathUtil), not the real library: the
// folder for chat images, "image" under the app's files dir (the running Application is found through
// android.app.ActivityThread, as the real SDK gets its Context from EMClient.init, which nothing calls yet).
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        File dir = new File(application().getFilesDir(), "image");
        dir.mkdirs();
        return dir;
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
