// Stand-in for PictureSelector 2.x's picker screens (com.luck.picture.lib), not the real library.
// Gallery: a grid of the device's images (MediaStore); SINGLE mode returns the tapped image, MULTIPLE
// toggles up to the maximum and "完成" returns them. Camera: MediaStore.ACTION_IMAGE_CAPTURE into a file
// in the cache folder, returned as one LocalMedia. The result is RESULT_OK with an ArrayList<LocalMedia>
// under PictureConfig.EXTRA_RESULT_SELECTION. With compress, each image bigger than the minimum size is
// re-encoded (turned upright, longer side at most 1280px, JPEG 80) into the cache folder; smaller ones
// keep their own path as compressPath (as the real library's Luban does); a failed one stays
// uncompressed. With crop and an aspect ratio, each image is first centre-cropped to that ratio into a
// JPEG in the cache folder, and that copy is what is compressed (the callers read compressPath).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_CAMERA = 909;
    private static final int MAX_SIDE = 1280;

    private final List<LocalMedia> images = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private int maxSelect;
    private int minSelect;
    private boolean single;
    private int overrideSize;
    private String cameraPath;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(PictureConfig.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (intent.getBooleanExtra(PictureConfig.EXTRA_CAMERA, false)) {
            if (savedInstanceState != null) {
                cameraPath = savedInstanceState.getString("cameraPath");
            } else {
                startCamera();
            }
            return;
        }
        maxSelect = intent.getIntExtra(PictureConfig.EXTRA_MAX_SELECT, 9);
        minSelect = intent.getIntExtra(PictureConfig.EXTRA_MIN_SELECT, 0);
        single = intent.getIntExtra(PictureConfig.EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        overrideSize = intent.getIntExtra(PictureConfig.EXTRA_OVERRIDE_SIZE, 160);
        // The device's images are read at once here, with no runtime storage-permission request in
        // this stub, unlike the library's picker, which first asks for storage permission through
        // its bundled RxPermissions before it loads any media.
        loadImages();
        List<LocalMedia> given = (List<LocalMedia>) intent.getSerializableExtra(PictureConfig.EXTRA_SELECTED);
        if (given != null && !single) {
            for (LocalMedia media : given) {
                LocalMedia shown = find(media.getPath());
                if (shown != null && selected.size() < maxSelect) {
                    selected.add(shown);
                }
            }
        }
        setContentView(buildGrid(intent.getIntExtra(PictureConfig.EXTRA_SPAN_COUNT, 4)));
        updateDoneButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    private void startCamera() {
        File file = new File(PictureFileUtils.getCacheDir(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, PictureFileProvider.uriFor(this, file));
        capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(capture, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        File file = cameraPath != null ? new File(cameraPath) : null;
        if (resultCode == RESULT_OK && file != null && file.length() > 0) {
            ArrayList<LocalMedia> taken = new ArrayList<>();
            taken.add(new LocalMedia(cameraPath, "image/jpeg"));
            deliver(taken);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private View buildGrid(int span) {
        final int cellSize = getResources().getDisplayMetrics().widthPixels / span;
        final RequestOptions options = new RequestOptions().override(overrideSize, overrideSize).centerCrop();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setVisibility(single ? View.GONE : View.VISIBLE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.size() < minSelect) {
                    Toast.makeText(PictureSelectorActivity.this, "至少选择" + minSelect + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                deliver(new ArrayList<>(selected));
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public LocalMedia getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(PictureSelectorActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    ImageView image = new ImageView(PictureSelectorActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(cellSize, cellSize));
                    TextView mark = new TextView(PictureSelectorActivity.this);
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(0xFFFA632D);
                    mark.setPadding(12, 4, 12, 4);
                    cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                LocalMedia media = images.get(position);
                Glide.with(PictureSelectorActivity.this).load(new File(media.getPath())).apply(options)
                        .into((ImageView) cell.getChildAt(0));
                TextView mark = (TextView) cell.getChildAt(1);
                int order = selected.indexOf(media);
                mark.setText(order < 0 ? "" : String.valueOf(order + 1));
                mark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void onImageClick(LocalMedia media) {
        if (single) {
            ArrayList<LocalMedia> one = new ArrayList<>();
            one.add(media);
            deliver(one);
            return;
        }
        if (!selected.remove(media)) {
            if (selected.size() >= maxSelect) {
                Toast.makeText(this, "最多选择" + maxSelect + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + maxSelect + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    /** Crops and compresses on a worker thread when asked, then returns the list. */
    private void deliver(final ArrayList<LocalMedia> result) {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra(PictureConfig.EXTRA_COMPRESS, false)) {
            finishWith(result);
            return;
        }
        final long minBytes = intent.getIntExtra(PictureConfig.EXTRA_MIN_COMPRESS_KB, 100) * 1024L;
        final int aspectX = intent.getIntExtra(PictureConfig.EXTRA_ASPECT_X, 0);
        final int aspectY = intent.getIntExtra(PictureConfig.EXTRA_ASPECT_Y, 0);
        final boolean crop = intent.getBooleanExtra(PictureConfig.EXTRA_CROP, false) && aspectX > 0 && aspectY > 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (LocalMedia media : result) {
                    // The crop here is automatic and has no screen, unlike the library, which
                    // opens its UCrop screen so the user can place and size the crop before
                    // anything is compressed.
                    compress(media, crop ? crop(media.getPath(), aspectX, aspectY) : media.getPath(), minBytes);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWith(result);
                    }
                });
            }
        }).start();
    }

    private void finishWith(ArrayList<LocalMedia> result) {
        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private void compress(LocalMedia media, String source, long minBytes) {
        if (new File(source).length() <= minBytes) {
            media.setCompressPath(source);
            media.setCompressed(true);
            return;
        }
        Bitmap bitmap = decodeUpright(source);
        if (bitmap == null) {
            return;
        }
        File target = new File(PictureFileUtils.getCacheDir(this), "CMP_" + System.nanoTime() + ".jpg");
        if (save(bitmap, target, 80)) {
            media.setCompressPath(target.getAbsolutePath());
            media.setCompressed(true);
        }
        bitmap.recycle();
    }

    /** The centre of the upright image cut to x:y, as a JPEG in the cache folder; the source if unreadable. */
    private String crop(String source, int x, int y) {
        Bitmap bitmap = decodeUpright(source);
        if (bitmap == null) {
            return source;
        }
        int width = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight() * x / y));
        int height = Math.max(1, Math.min(bitmap.getHeight(), bitmap.getWidth() * y / x));
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        File target = new File(PictureFileUtils.getCacheDir(this), "CUT_" + System.nanoTime() + ".jpg");
        boolean saved = save(cut, target, 90);
        cut.recycle();
        bitmap.recycle();
        return saved ? target.getAbsolutePath() : source;
    }

    /** The image sampled down until its longer side is at most MAX_SIDE, turned upright; null if unreadable. */
    private static Bitmap decodeUpright(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap != null ? rotateUpright(bitmap, path) : null;
    }

    private static boolean save(Bitmap bitmap, File target, int quality) {
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }

    /** Turns the pixels as the EXIF orientation says, since the JPEG written has no EXIF. */
    private static Bitmap rotateUpright(Bitmap bitmap, String path) {
        int degrees;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private LocalMedia find(String path) {
        for (LocalMedia media : images) {
            if (media.getPath().equals(path)) {
                return media;
            }
        }
        return null;
    }

    /** The device's images, newest first. */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    String type = cursor.getString(1);
                    images.add(new LocalMedia(path, type != null ? type : "image/jpeg"));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
