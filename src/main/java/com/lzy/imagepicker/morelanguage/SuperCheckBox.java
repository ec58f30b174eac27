/*
 * A CheckBox that records whether its text came from a string resource, a string array entry or a
 * literal string, so reLoadLanguage can set it again in the current language. init reads the text
 * and hint resource ids from the layout, and every setter replaces the recorded source.
 * performClick also plays the system click sound when no click listener handled the click.
 */
package com.lzy.imagepicker.morelanguage;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.CheckBox;

public class SuperCheckBox extends CheckBox implements LanguageChangableView {
    private int textId; //当前文字的 String 资源 id，切换语言时据此重新读取
    /**
     * Hint resource id taken from the layout; 0 means there is no hint to reload.
     */
    private int hintId;

    public SuperCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    public SuperCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public SuperCheckBox(Context context) {
        super(context);
        this.init(context, null);
    }
    @Override
    public boolean performClick()
    {
        // super returns false when no OnClickListener ran, and in that case no click sound has
        // played yet, so it is played here while the return value stays the same.
        boolean handle = super.performClick();
        if (!handle) {
            playSoundEffect(SoundEffectConstants.CLICK);//调用系统的点击
        }
        return handle;
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // A resource reference arrives as @ plus the decimal id, so "@45" gives 45; plain text
            // does not parse and the id stays 0.
            String stringText = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (stringText != null && stringText.length() >= 2) {
                this.textId = StringUtil.string2int(stringText.substring(1, stringText.length()));
            }
            String stringHint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
            if (stringHint != null && stringHint.length() >= 2) {
                this.hintId = StringUtil.string2int(stringHint.substring(1, stringHint.length()));
            }
        }

    }



    @Override
    public void setTextById(@StringRes int id) {
        this.textId = id;
        this.setText(id);
    }

    @Override
    public void setTextWithString(String textNew) {
        // Zeroing both ids keeps reLoadLanguage from overwriting this literal string with resource
        // text.
        this.textId = 0;
        this.arrResId = 0;
        this.setText(textNew);
    }

    private int arrResId;
    private int arrResIndex;

    @Override
    public void setTextByArrayAndIndex(@ArrayRes int arrResId, @StringRes int arrIndex) {
        // textId is reset because reLoadLanguage would otherwise prefer it over the array entry.
        this.textId = 0;
        this.arrResId = arrResId;
        this.arrResIndex = arrIndex;
        // A bad index throws here, since only reLoadLanguage catches the failure.
        this.setText(this.getContext().getResources().getStringArray(arrResId)[arrIndex]);
    }

    //切换语言时，需要刷新 内容。
    @Override
    public void reLoadLanguage() {
        try {
            // The resource id is checked first, then the array; if neither is set, the existing
            // text is left untouched.
            if (this.textId > 0) {
                this.setText(this.textId);
            } else if (arrResId > 0) {
                this.setText(this.getContext().getResources().getStringArray(arrResId)[arrResIndex]);
            }

            if (this.hintId > 0) {
                this.setHint(this.hintId);
            }
        } catch (Exception e) {
            // Reload failures are printed and ignored, so the box keeps whatever text it had.
            e.printStackTrace();
        }
    }
}
