/*
 * Pixel insets on the four sides that the map treats as the unobscured area.
 */
package com.veltevel.smartbus.display;

/**
 * 地图上未被标题栏、卡片遮挡的区域，四边的像素边距
 */
public class VisibleArea {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public VisibleArea(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
