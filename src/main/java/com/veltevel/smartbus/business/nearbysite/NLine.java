/*
 * Gson model for one line at a nearby stop. It holds a name, plus an id, next-stop text and int
 * state for each of two directions. convert flattens it into display items, one for each direction
 * that has an id.
 */
package com.veltevel.smartbus.business.nearbysite;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Description: 线路bean
 * </pre>
 */
public class NLine {
    // 线路名
    private String n;

    // 方向0: id、下一站、状态
    private String i0;
    private String e0;
    private int d0;

    // 方向1: id、下一站、状态
    private String i1;
    private String e1;
    private int d1;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getI0() {
        return i0;
    }

    public void setI0(String i0) {
        this.i0 = i0;
    }

    public String getE0() {
        return e0;
    }

    public void setE0(String e0) {
        this.e0 = e0;
    }

    public int getD0() {
        return d0;
    }

    public void setD0(int d0) {
        this.d0 = d0;
    }

    public String getI1() {
        return i1;
    }

    public void setI1(String i1) {
        this.i1 = i1;
    }

    public String getE1() {
        return e1;
    }

    public void setE1(String e1) {
        this.e1 = e1;
    }

    public int getD1() {
        return d1;
    }

    public void setD1(int d1) {
        this.d1 = d1;
    }

    /**
     * Direction 0 comes first, and a direction is skipped when its id is null or empty, so the
     * list has zero, one or two items. The id is only tested, never copied; each item takes the
     * shared name n with that direction's next stop and state. Example: i0 "12" and i1 null give
     * one item built from n, e0 and d0.
     */
    public List<NLineItem> convert() {
        List<NLineItem> lineItems = new ArrayList<>();
        if (!TextUtils.isEmpty(i0)) {
            NLineItem nLineItem = new NLineItem();
            nLineItem.setName(n);
            nLineItem.setNextStop(e0);
            nLineItem.setState(d0);
            lineItems.add(nLineItem);
        }
        if (!TextUtils.isEmpty(i1)) {
            NLineItem nLineItem = new NLineItem();
            nLineItem.setName(n);
            nLineItem.setNextStop(e1);
            nLineItem.setState(d1);
            lineItems.add(nLineItem);
        }
        return lineItems;
    }
}
