/*
 * Decodes a local image file, scaled toward a target width and height, on a worker thread and
 * shows it in an ImageView while a ProgressBar is toggled. onPreExecute runs first on the UI
 * thread and picks which view is visible. doInBackground does the decoding. onPostExecute caches a
 * successful result under the file path, or falls back to a built-in default image.
 */
package com.hq128.chatuidemo.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hq128.chatuidemo.easeui.R;
import com.hq128.chatuidemo.easeui.model.EaseImageCache;
import com.hyphenate.util.ImageUtils;

public class EaseLoadLocalBigImgTask extends AsyncTask<Void, Void, Bitmap> {
    private ImageView photoView;
    private ProgressBar pb;
    private String path;
    private Context context;
    private int width;
    private int height;

    public EaseLoadLocalBigImgTask(Context context, String filename, ImageView imageView, ProgressBar progressBar, int targetWidth, int targetHeight) {
        this.context = context;
        this.path = filename;
        this.photoView = imageView;
        this.pb = progressBar;
        this.width = targetWidth;
        this.height = targetHeight;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A nonzero rotation degree shows the progress bar and hides the image until decoding
        // ends; zero leaves the image view visible during the load.
        int degree = ImageUtils.readPictureDegree(path);

        if (degree != 0) {
            pb.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            pb.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {

        // Runs off the UI thread; the width and height given to the constructor are passed through
        // as the target size.
        return ImageUtils.decodeScaleImage(path,width,height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Both views are reset before the result is checked, so the progress bar is hidden whether
        // decoding worked or not.
        pb.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            // The cache key is the file path, so a later lookup with the same path finds this
            // bitmap.
            EaseImageCache.getInstance().put(path, bitmap);
        } else {
            // The fallback drawable is shown but never cached, so a later load of the same path
            // decodes again.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image);
        }
        photoView.setImageBitmap(bitmap);
    }
}
