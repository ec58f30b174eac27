/*
 * A compound view: the constructor inflates the bar's layout into itself, keeps references to its
 * parts and applies the title and left image from XML attributes. Screens then change it only
 * through the setters and listeners, and the getters expose the right button, the left and right
 * areas and the right image for further changes.
 */
package com.hq128.chatuidemo.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq128.chatuidemo.R;

/**
 * The title bar every screen draws itself: a left (back) image, a centred title and on the right
 * an image or a text button. The title and left image can be set in XML.
 */
public class EaseTitleBar extends RelativeLayout {

    protected RelativeLayout leftLayout;
    protected ImageView leftImage;
    protected RelativeLayout rightLayout;
    protected ImageView rightImage;
    protected TextView rightButton;
    protected TextView titleView;

    /**
     * Created from code with no attributes, so no title or left image is taken from XML.
     */
    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated views to the bar, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
        leftImage = findViewById(R.id.left_image);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = findViewById(R.id.right_image);
        rightButton = findViewById(R.id.right_button);
        titleView = findViewById(R.id.title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
        // A missing titleBarTitle gives null, which leaves the title empty.
        titleView.setText(a.getString(R.styleable.EaseTitleBar_titleBarTitle));
        int left = a.getResourceId(R.styleable.EaseTitleBar_titleBarLeftImage, 0);
        // Resource id 0 means the attribute was not set, and the layout's own left image is kept.
        if (left != 0) {
            leftImage.setImageResource(left);
        }
        // The TypedArray is recycled as soon as both attributes are read.
        a.recycle();
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * Setting the image also makes it visible, so callers need no separate visibility call.
     */
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The listener goes on the whole left area, so a tap anywhere in it counts, not just on the
     * image.
     */
    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /**
     * Like the right image, setting the text also makes the button visible.
     */
    public void setRightButtonText(String text) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public View getLeftLayout() {
        return leftLayout;
    }

    public View getRightLayout() {
        return rightLayout;
    }

    public ImageView getRightImg() {
        return rightImage;
    }
}
