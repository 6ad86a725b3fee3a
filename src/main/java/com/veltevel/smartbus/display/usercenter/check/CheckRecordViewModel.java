/*
 * View model with no state, so destroy releases nothing.
 */
package com.veltevel.smartbus.display.usercenter.check;

import com.veltevel.smartbus.app.IViewModel;

public class CheckRecordViewModel implements IViewModel {
    @Override
    public void destroy() {
    }
}
