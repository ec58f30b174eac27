/*
 * Contract for views whose text can be set from a literal string, a string resource or a string
 * array entry, and refreshed by reLoadLanguage after a language switch.
 */
package com.lzy.imagepicker.morelanguage;

import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;

public interface LanguageChangableView {
    String ANDROIDXML = "http://schemas.android.com/apk/res/android";

    void setTextWithString(String textNew);

    void setTextById(@StringRes int id);

    void setTextByArrayAndIndex(@ArrayRes int arrResId, @StringRes int arrIndex);

    void reLoadLanguage();

}
