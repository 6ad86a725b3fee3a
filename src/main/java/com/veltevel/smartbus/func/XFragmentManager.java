/*
 * Maps page tags to Fragment class names read from the map_fragments XML resource, then creates
 * fragments from those names by reflection. init must run before newFragment, because the map is
 * only filled while the resource is parsed.
 */
package com.veltevel.smartbus.func;

import android.content.res.XmlResourceParser;
import android.support.v4.app.Fragment;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.utils.ReflectUtils;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 管理Fragment
 * 通过页面tag 来获取 对应的Fragment
 */
public class XFragmentManager {
    /**
     * 乘车页面fragment tag
     */
    public static final String DETAIL_TAG = "detail";
    /**
     * 换乘路线表页面fragment tag
     */
    public static final String PATH_PLAIN_TAG = "path_plain";
    /**
     * 换乘路线详细页面fragment tag
     */
    public static final String PATH_PLAIN_DETAIL_TAG = "path_plain_detail";


    public static final String PATH_PLAIN_PREVIEW_TAG = "path_plan_preview";
    /**
     * 附近车站查询fragment tag
     */
    public static final String NEAR_SITE_TAG = "near_site";

    public static final String E_DETAIL_TAG = "e_detail";

    public static final String E_NEAR_SITE_TAG = "e_near_site";

    /**
     * 页面传参 key
     */
    public static final String EXT_PARAM = "ext";
    /**
     * 页面传参 key
     */
    public static final String FROM_PARAM = "from";
    /**
     * 页面传参 key
     */
    public static final String TO_PARAM = "to";

    /**
     * Stays null until init has seen a START_DOCUMENT event, and is replaced by a fresh map each
     * time that event arrives.
     */
    private static HashMap<String, String> sMaps;

    public static void init() {
        XmlResourceParser xmlResourceParser = BusApp.get().getResources().getXml(R.xml.map_fragments);
        try {
            xmlResourceParser.next();
            int eventType = xmlResourceParser.getEventType();
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlResourceParser.START_DOCUMENT:
                        sMaps = new HashMap<>();
                        break;
                    case XmlResourceParser.START_TAG:
                        if ("item".equals(xmlResourceParser.getName())) {
                            // The key is the first attribute of the item, whatever its name, and
                            // the value is the item's text. For example, an item whose first
                            // attribute is "detail" and whose text is a class name maps "detail"
                            // to that class.
                            String key = xmlResourceParser.getAttributeValue(0);
                            String value = xmlResourceParser.nextText();
                            sMaps.put(key, value);
                        }
                        break;
                }
                xmlResourceParser.next();
                eventType = xmlResourceParser.getEventType();
            }
        } catch (XmlPullParserException | IOException e) {
        } finally {
            xmlResourceParser.close();
        }
    }


    /**
     * Returns null for a tag that has no entry in the map.
     */
    private static String getClass(String tag) {
        return sMaps.get(tag);

    }

    /**
     * The created object is cast to the support-library Fragment, so a mapped class of another
     * type fails at this cast.
     */
    public static Fragment newFragment(String tag) {
        return (Fragment) ReflectUtils.createObject(getClass(tag));
    }
}
