/*
 * Contract through which MainUiModel asks the home screen to swap its bottom card or widen its
 * title back button's touch area.
 */
package com.veltevel.smartbus.display.main;

import android.os.Bundle;

/**
 * update card onFragmentInteraction
 */
public interface IUpdateCardListener {
    void switchContent(String from, String to, Bundle bundle, boolean backPressed);

    void expandBackHotSpots();
}
