/*
 * Gson model for a nearby stop and its lines. next flattens the lines through NLine.convert into a
 * cached list padded to a multiple of three. It then hands that list out three items at a time,
 * advancing index on each call and wrapping back to the first page after the last.
 */
package com.veltevel.smartbus.business.nearbysite;

import java.util.ArrayList;
import java.util.List;

public class NStop {
    private String id;
    private String no;
    private String st;
    private double ln;
    private double la;
    private double dt;
    private NLine[] lines;

    /**
     * The last page returned by next; -1 means the next call returns the first page.
     */
    private int index = -1;

    /**
     * Built on the first call to next and reused afterwards. Later setLines calls do not change
     * it, because padding never leaves it empty.
     */
    private List<NLineItem> lineItems = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public double getLn() {
        return ln;
    }

    public void setLn(double ln) {
        this.ln = ln;
    }

    public double getLa() {
        return la;
    }

    public void setLa(double la) {
        this.la = la;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public double getDt() {
        return dt;
    }

    public void setDt(double dt) {
        this.dt = dt;
    }

    public NLine[] getLines() {
        return lines;
    }

    public void setLines(NLine[] lines) {
        this.lines = lines;
    }

    /**
     * 循环返回下一组三条线路项，不足三条时用空项补齐
     */
    public List<NLineItem> next() {
        if (lineItems.size() == 0) {
            for (int i = 0; i < lines.length; i++) {
                lineItems.addAll(lines[i].convert());
            }
            // Padding keeps the size a multiple of three, so every page has exactly three entries.
            // For example, 4 items get 2 placeholders to make 6, and none get 3.
            int mod = lineItems.size() % 3;
            if (mod == 1) {
                lineItems.add(emptyLineItem());
                lineItems.add(emptyLineItem());
            } else if (mod == 2) {
                lineItems.add(emptyLineItem());
            } else if (lineItems.isEmpty()) {
                // No lines, or no direction with an id, still yields one page of three
                // placeholders, so next never indexes an empty list.
                lineItems.add(emptyLineItem());
                lineItems.add(emptyLineItem());
                lineItems.add(emptyLineItem());
            }
        }
        List<NLineItem> lineItemsTemp = new ArrayList<>();
        // Example with 6 items: at index -1 it returns 0..2 and index becomes 0. The next call
        // returns 3..5, and because 5 >= 5, index resets to -1. With only 3 items, every call
        // returns 0..2.
        int start = (index + 1) * 3;
        int end = (index + 1) * 3 + 2;
        if (end >= lineItems.size() - 1) {
            index = -1;
        } else {
            index += 1;
        }
        while (start <= end) {
            lineItemsTemp.add(lineItems.get(start));
            start += 1;
        }
        return lineItemsTemp;
    }

    /**
     * Placeholder with empty text and state -5, used only for padding.
     */
    private NLineItem emptyLineItem() {
        NLineItem nLineItem = new NLineItem();
        nLineItem.setName("");
        nLineItem.setState(-5);
        nLineItem.setNextStop("");
        return nLineItem;
    }

}
