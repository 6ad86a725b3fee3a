/*
 * Mutable holder for one stop's live arrival result, filled through setters: a state code and the
 * stop counts to the two nearest vehicles; all three read 0 until set.
 */
package com.veltevel.smartbus.business.realtime;

/**
 * 某站的实时结果：state -1 无车，0 未到站，1 到站；first、second 为最近两辆车还差的站数
 */
public class RealTimeItem {
    private int state;
    private int first;
    private int second;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
