/*
 * Integer codes: search modes passed in the "type" extra, and the item kinds the adapters compare
 * with BaseItem.getType().
 */
package com.veltevel.smartbus.display.search;

public class Search {
    public static final int SEARCH_ADDRESS = 1;
    public static final int SEARCH_BUSSTOP_LINE = 2;

    public static final int LINE_TYPE = 3;
    public static final int SITE_TYPE = 4;
    public static final int ADDRESS_TYPE = 5;

    public static final int HISTORY_TYPE = 6;
    public static final int FAVORITE_TYPE = 7;
}
