/*
 * Receives the confirmed picker choice: its text and its index.
 */
package com.veltevel.smartbus.view.wheelpicker;

public interface ISlideUpWheelPickerListener {
    void onFinished(String str, int position);
}
