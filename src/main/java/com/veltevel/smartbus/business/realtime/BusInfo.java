/*
 * Gson model for a real-time payload: bus holds LiveInfo entries and stops holds SStop entries.
 * RealTimeDataHelper.parse sorts bus and matches it against stops by array position.
 */
package com.veltevel.smartbus.business.realtime;

import com.veltevel.smartbus.business.sitedetail.SStop;

public class BusInfo {
    private LiveInfo[] bus;
    private SStop[] stops;

    public LiveInfo[] getBus() {
        return bus;
    }

    public void setBus(LiveInfo[] bus) {
        this.bus = bus;
    }

    public SStop[] getStops() {
        return stops;
    }

    public void setStops(SStop[] stops) {
        this.stops = stops;
    }
}
