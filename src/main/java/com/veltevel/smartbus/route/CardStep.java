/*
 * Plain mutable holder for one leg's start and end strings; both stay null until set, and the
 * setters store whatever they are given.
 */
package com.veltevel.smartbus.route;

/**
 * One leg of a planned route shown as a card: where it starts and ends.
 */
public class CardStep {
    private String start;
    private String end;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
