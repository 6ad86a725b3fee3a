/*
 * Lets callers install a toolbar and trigger back navigation.
 */
package com.veltevel.smartbus.display;

import android.support.v7.widget.Toolbar;

public interface Ui {
    public void updateToolbar(Toolbar toolbar, boolean back, boolean showTitle);
    public void back();
}
