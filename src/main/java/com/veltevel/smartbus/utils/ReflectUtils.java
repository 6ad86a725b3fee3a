/*
 * Creates objects by class name and reaches into private fields of support-library views by their
 * field names. Each view method catches every exception, prints it and returns, so a field name
 * that is not found leaves the view as it was.
 */
package com.veltevel.smartbus.utils;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 反射工具：创建对象，设置系统控件未公开的属性；设置失败时保持控件原样
 */
public class ReflectUtils {

    public static Object createObject(String className) {
        try {
            // Needs an accessible no-argument constructor; any failure, an unknown class name
            // included, becomes an IllegalArgumentException that keeps the cause.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("can not create " + className, e);
        }
    }

    /**
     * 设置搜索框输入光标的样式
     */
    public static void setSearchViewCursor(SearchView searchView, int drawableRes) {
        try {
            // If the text view is not found, setting the instance field below on null throws, and
            // that ends in the catch.
            View text = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(text, drawableRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置各标签的背景，之后新加的标签也使用它
     */
    public static void changeTabBg(TabLayout tabLayout, int bgRes) {
        try {
            Field field = TabLayout.class.getDeclaredField("mTabBackgroundResId");
            field.setAccessible(true);
            // Writes the resource id into the layout's own field instead of styling each tab view.
            field.setInt(tabLayout, bgRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给每个标签留出左右边距，使指示条只和标签内容一样宽
     */
    public static void setUpIndicatorWidth(TabLayout tabLayout) {
        try {
            // The private strip that holds one child view per tab.
            Field field = TabLayout.class.getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout tabStrip = (LinearLayout) field.get(tabLayout);
            int margin = DisplayUtils.dip2px(tabLayout.getContext(), 10);
            // Only tabs already in the strip get the margins, so call this after the tabs are
            // added.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View child = tabStrip.getChildAt(i);
                // Width 0 with weight 1 shares the strip evenly between tabs, and each tab then
                // loses 10dp on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = margin;
                params.rightMargin = margin;
                child.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
