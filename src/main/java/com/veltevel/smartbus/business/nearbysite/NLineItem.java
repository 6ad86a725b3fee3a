/*
 * Plain holder for one line row on a nearby-stop card: the line name, its next stop and a state
 * code.
 */
package com.veltevel.smartbus.business.nearbysite;

/**
 * 卡片上的一行线路：state >0 还差站数，-1 即将到站，-2 尚未发车，-3 无数据，-5 补位空项
 */
public class NLineItem {
    private String name;
    private String nextStop;
    /**
     * A new item holds state 0, a value that none of the listed codes uses.
     */
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNextStop() {
        return nextStop;
    }

    public void setNextStop(String nextStop) {
        this.nextStop = nextStop;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
