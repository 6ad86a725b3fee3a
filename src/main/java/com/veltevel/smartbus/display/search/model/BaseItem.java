/*
 * Common base for search results: an integer type, a group tag, the display content and a time. It
 * is Parcelable. Subclasses call the Parcel constructor first, then read their own fields, and
 * they write in the same order so both sides stay aligned.
 */
package com.veltevel.smartbus.display.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果项：type 3 线路，4 站点，5 地址，6 历史；tag 分组标签；time 上次查询时间
 */
public abstract class BaseItem implements Parcelable {
    private int type;
    private String tag;
    private String content;
    private long time;

    protected BaseItem() {
    }

    /**
     * The reads must match writeToParcel exactly: int, string, string, long. Subclass fields
     * follow right after.
     */
    protected BaseItem(Parcel in) {
        type = in.readInt();
        tag = in.readString();
        content = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(tag);
        dest.writeString(content);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
