/*
 * Builds, in code, a three-column grid of the device's images below a done button, and lets the
 * user pick up to ImagePicker's select limit. loadImages() reads the file paths from MediaStore
 * once, when the view is created. Taps add items to or remove them from the selected list. The
 * grid reads that list to dim chosen cells, and showCount() reads it to set the button's label and
 * enabled state. The done button returns the list to the hosting activity's caller and finishes
 * the activity.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The grid of ImageGridActivity: the device's images, newest first. A tap selects or unselects
 * one (up to ImagePicker's select limit); "完成" hands the chosen ImageItems back to the
 * activity's caller as RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS.
 */
public class ImageGridFragment extends Fragment {

    /**
     * Kept in tap order. remove and contains depend on ImageItem's equals, and this same list
     * object is put into the result intent.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private Button doneButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Side of a square cell, one third of the screen width. Example: a screen 1080 px wide
        // gives 360 x 360 cells.
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(getActivity());
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ArrayList is Serializable, so the list travels under EXTRA_RESULT_ITEMS, with
                // RESULT_CODE_ITEMS as the result code rather than RESULT_OK.
                getActivity().setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
                getActivity().finish();
            }
        });
        root.addView(doneButton);

        final GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<ImageItem>(getActivity(), 0, loadImages()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are always ImageViews built below, so the cast holds. A new view
                // gets its square size and center crop only once.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(getContext());
                    image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageItem item = getItem(position);
                Glide.with(ImageGridFragment.this).load(new File(item.path)).into(image);
                // Alpha is set on every bind because a recycled cell may still carry the previous
                // item's dimming.
                image.setAlpha(selected.contains(item) ? 0.5f : 1f);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = (ImageItem) parent.getItemAtPosition(position);
                int limit = ImagePicker.getInstance().getSelectLimit();
                // remove returns true for an item that is already chosen, which unselects it.
                // Otherwise the item is added only while the count is below the limit. Example
                // with a limit of 9: a tenth pick shows the toast and changes nothing, while
                // tapping a chosen image frees a slot.
                if (!selected.remove(item)) {
                    if (selected.size() >= limit) {
                        Toast.makeText(getActivity(), "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selected.add(item);
                }
                ((ArrayAdapter) grid.getAdapter()).notifyDataSetChanged();
                showCount();
            }
        });
        // A height of 0 with weight 1 lets the grid take all the space below the button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Sets the first label, "完成(0/limit)", and disables the button, so an empty result cannot
        // be sent.
        showCount();
        return root;
    }

    private void showCount() {
        doneButton.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private ArrayList<ImageItem> loadImages() {
        ArrayList<ImageItem> images = new ArrayList<>();
        // Only the DATA column, the file path, is requested, so getString(0) reads it. Rows come
        // newest first by DATE_ADDED.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty grid instead of a crash.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
            cursor.close();
        }
        return images;
    }
}
