/*
 * Maps a remote image URL to a local file path by keeping the text after its last slash and
 * placing it in the image directory from PathUtil; thumbnails get a "th" prefix so they sit beside
 * the full image under a different name.
 */
package com.hq128.chatuidemo.easeui.utils;

import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class EaseImageUtils extends ImageUtils {
    public static String getImagePath(String remoteUrl){
        // Example: "a/b/pic.jpg" gives "pic.jpg"; with no slash, lastIndexOf returns -1, so the
        // whole string is kept.
        String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        String path = PathUtil.getInstance().getImagePath()+"/"+ imageName;
        EMLog.d("msg", "image path:" + path);
        return path;

    }
    public static String getThumbnailImagePath(String thumbRemoteUrl){
        String thumbImageName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
        // The "th" prefix keeps a thumbnail from overwriting the full image that shares its file
        // name.
        String path = PathUtil.getInstance().getImagePath()+"/"+ "th"+thumbImageName;
        EMLog.d("msg", "thum image path:" + path);
        return path;
    }

}
