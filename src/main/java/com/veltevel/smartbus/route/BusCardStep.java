/*
 * A route card step that carries one AMap bus line segment, stored and handed back as the same
 * object through its accessor pair.
 */
package com.veltevel.smartbus.route;

import com.amap.api.services.route.RouteBusLineItem;

public class BusCardStep extends CardStep {
    private RouteBusLineItem mRouteBusLineItem;

    public RouteBusLineItem getRouteBusLineItem() {
        return mRouteBusLineItem;
    }

    public void setRouteBusLineItem(RouteBusLineItem mRouteBusLineItem) {
        this.mRouteBusLineItem = mRouteBusLineItem;
    }

}
