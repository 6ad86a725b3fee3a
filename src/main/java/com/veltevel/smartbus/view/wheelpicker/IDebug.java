/*
 * Lets a component switch its debug mode on or off.
 */
package com.veltevel.smartbus.view.wheelpicker;

public interface IDebug {
    void setDebug(boolean isDebug);
}
