package com.hq128.chatuidemo.wheel;

/**
 * An item of an OptionsPickerView column that gives its own label.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
