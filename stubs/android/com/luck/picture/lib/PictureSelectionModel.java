// Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib), not the real library:
// the chained picker options. Those the stand-in picker uses (crop: on, with its aspect ratio) go into
// the Intent; the other crop options and the preview, sound and animation options have no effect.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final boolean camera;
    private int theme;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;
    private int minimumCompressSize = 100;
    private int overrideSize = 160;
    private boolean crop;
    private int aspectX;
    private int aspectY;
    private ArrayList<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.theme = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /** PictureConfig.SINGLE (a tap returns the image) or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Compress the picked images into JPEG copies in the cache folder (see PictureSelectorActivity). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Images up to this size (KB) are not re-encoded: the original is their compressed form. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    /** The size thumbnails are loaded at; the stand-in uses the width for both. */
    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideSize = width;
        return this;
    }

    /** Media shown as already selected in the grid. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selected = selectionMedia != null ? new ArrayList<>(selectionMedia) : new ArrayList<LocalMedia>();
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /** Crop each picked image (centre, to the ratio of withAspectRatio) before it is compressed. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.crop = enableCrop;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    /** Starts the picker; its result (RESULT_OK) is read with PictureSelector.obtainMultipleResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureConfig.EXTRA_CAMERA, camera);
        intent.putExtra(PictureConfig.EXTRA_THEME, theme);
        intent.putExtra(PictureConfig.EXTRA_MAX_SELECT, maxSelectNum);
        intent.putExtra(PictureConfig.EXTRA_MIN_SELECT, minSelectNum);
        intent.putExtra(PictureConfig.EXTRA_SPAN_COUNT, imageSpanCount);
        intent.putExtra(PictureConfig.EXTRA_SELECTION_MODE, selectionMode);
        intent.putExtra(PictureConfig.EXTRA_COMPRESS, compress);
        intent.putExtra(PictureConfig.EXTRA_CROP, crop);
        intent.putExtra(PictureConfig.EXTRA_ASPECT_X, aspectX);
        intent.putExtra(PictureConfig.EXTRA_ASPECT_Y, aspectY);
        intent.putExtra(PictureConfig.EXTRA_MIN_COMPRESS_KB, minimumCompressSize);
        intent.putExtra(PictureConfig.EXTRA_OVERRIDE_SIZE, overrideSize);
        intent.putExtra(PictureConfig.EXTRA_SELECTED, selected);
        selector.startForResult(intent, requestCode);
    }
}
