package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's Text overlay (not part of the app): the app only names the type.
 */
public class Text {
}
