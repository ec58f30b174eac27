package com.hq128.chatuidemo.utils;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.hq128.chatuidemo.R;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingUtils;

/**
 * The QR code shown large: like PhotoActivity (extras "urls" and "position", a tap closes it), but
 * each entry of "urls" is the text of a QR code, which is drawn with the app logo in the centre.
 */
public class EWMBroadImgActivity extends PhotoActivity {

    @Override
    protected void loadImage(ImageView imageView, String url) {
        int size = DisplayUtils.getScreenW(this) - DisplayUtils.dp2px(this, 50);
        imageView.setImageBitmap(EncodingUtils.createQRCode(url, size, size,
                BitmapFactory.decodeResource(getResources(), R.drawable.logo512tm)));
    }
}
