// Stand-in for jeasonlzy ImagePicker's CropImageView (com.lzy.imagepicker.view), not the real library:
// only the crop-frame shape that ImagePicker.setStyle takes; the stand-in does not crop.
package com.lzy.imagepicker.view;

public final class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
