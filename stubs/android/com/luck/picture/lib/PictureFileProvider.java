// Stand-in for PictureSelector 2.x's own FileProvider (com.luck.picture.lib), not the real library:
// content:// Uris for the camera's output file and for the files handed to a player app. Declared in
// the manifest with the authority <package>.picture.provider and @xml/picture_file_paths (stubs/res).
package com.luck.picture.lib;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class PictureFileProvider extends FileProvider {
    /** Throws IllegalArgumentException for a file outside the cache folder and external storage. */
    static Uri uriFor(Context context, File file) {
        return getUriForFile(context, context.getPackageName() + ".picture.provider", file);
    }
}
