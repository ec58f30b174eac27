// Stand-in for jeasonlzy ImagePicker's ImageLoader (com.lzy.imagepicker.loader), not the real library:
// the app supplies it (GlideImageLoader) and the picker's screens draw every image through it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
