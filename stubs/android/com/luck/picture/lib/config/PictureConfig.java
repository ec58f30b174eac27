// Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib.config), not the real library:
// the request code and selection modes the callers use, and the Intent keys of the stand-in's screens.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** ArrayList&lt;LocalMedia&gt; in the picker's result Intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    /** Picker options, set by PictureSelectionModel.forResult. */
    public static final String EXTRA_CAMERA = "picture_camera";
    public static final String EXTRA_THEME = "picture_theme";
    public static final String EXTRA_MAX_SELECT = "picture_max_select";
    public static final String EXTRA_MIN_SELECT = "picture_min_select";
    public static final String EXTRA_SPAN_COUNT = "picture_span_count";
    public static final String EXTRA_SELECTION_MODE = "picture_selection_mode";
    public static final String EXTRA_COMPRESS = "picture_compress";
    public static final String EXTRA_CROP = "picture_crop";
    public static final String EXTRA_ASPECT_X = "picture_aspect_x";
    public static final String EXTRA_ASPECT_Y = "picture_aspect_y";
    public static final String EXTRA_MIN_COMPRESS_KB = "picture_min_compress_kb";
    public static final String EXTRA_OVERRIDE_SIZE = "picture_override_size";
    public static final String EXTRA_SELECTED = "picture_selected";
    /** For the external preview: the position and the ArrayList&lt;LocalMedia&gt; shown. */
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PREVIEW_LIST = "previewSelectList";

    private PictureConfig() {
    }
}
