/*
 * Plain holder for one search result or section row, with its type (ITEM by default, or SECTION),
 * display text, and query count and last query time, both stored as strings.
 */
package com.veltevel.smartbus.display.search.model;

/**
 * 搜索结果的基本类型
 */
public class SearchItem {
    /**
     * Values for type; ITEM is 0, so an item built with the no-argument constructor is a result
     * row.
     */
    public static final int ITEM = 0;
    public static final int SECTION = 1;
    /**
     * 搜索结果项类型
     */
    private int type = ITEM;

    private String content; //结果项内容

    private String queryTimes;//查询次数
    private String lastQueryTime;//上次查询时间

    /**
     * Leaves content and both query fields null, with type ITEM.
     */
    public SearchItem() {
    }

    public SearchItem(String content, int type) {
        this.content = content;
        this.type = type;
    }

    /**
     * These static accessors return the same values as the public constants.
     */
    public static int getITEM() {
        return ITEM;
    }

    public static int getSECTION() {
        return SECTION;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQueryTimes() {
        return queryTimes;
    }

    public void setQueryTimes(String queryTimes) {
        this.queryTimes = queryTimes;
    }

    public String getLastQueryTime() {
        return lastQueryTime;
    }

    public void setLastQueryTime(String lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }
}
