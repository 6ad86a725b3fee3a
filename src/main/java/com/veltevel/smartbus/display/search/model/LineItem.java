/*
 * Line search result that adds a line id and a line name to the base fields. Its CREATOR rebuilds
 * a LineItem from a Parcel by reading the base fields first, then lineId and lineName. Both are
 * written in that same order.
 */
package com.veltevel.smartbus.display.search.model;

import android.os.Parcel;

/**
 * 线路搜索项，content 为线路和终点描述
 */
public class LineItem extends BaseItem {
    private String lineId;
    private String lineName;

    /**
     * Lets a Parcel recreate a LineItem rather than the abstract BaseItem.
     */
    public static final Creator<LineItem> CREATOR = new Creator<LineItem>() {
        @Override
        public LineItem createFromParcel(Parcel source) {
            return new LineItem(source);
        }

        @Override
        public LineItem[] newArray(int size) {
            return new LineItem[size];
        }
    };

    public LineItem() {
    }

    private LineItem(Parcel in) {
        super(in);
        lineId = in.readString();
        lineName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first, because the private constructor reads them first
        // through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(lineId);
        dest.writeString(lineName);
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }
}
