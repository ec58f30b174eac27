// Stand-in for jeasonlzy ImagePicker's ImageItem (com.lzy.imagepicker.bean), not the real library:
// one picked image, passed between screens as a Serializable extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute path of the image file. */
    public String path;
}
