/*
 * Opens and closes the navigation drawer, as BusActivity implements it.
 */
package com.veltevel.smartbus.display;

public interface INavOp {
    public void open();
    public void close();
}
