/*
 * A plain Dialog opened with the theme resource given; it adds no behaviour of its own.
 */
package com.veltevel.smartbus.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 选择框: the dialog SlideUpWheelPicker fills with its wheel and places at the bottom.
 */
public class PickerDialog extends Dialog {

    public PickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
