/*
 * A route card step that carries one AMap walking segment, stored and handed back as the same
 * object through its accessor pair.
 */
package com.veltevel.smartbus.route;

import com.amap.api.services.route.RouteBusWalkItem;

public class WalkCardStep extends CardStep {
    private RouteBusWalkItem mRouteBusWalkItem;

    public RouteBusWalkItem getRouteBusWalkItem() {
        return mRouteBusWalkItem;
    }


    public void setRouteBusWalkItem(RouteBusWalkItem mRouteBusWalkItem) {
        this.mRouteBusWalkItem = mRouteBusWalkItem;
    }

}
