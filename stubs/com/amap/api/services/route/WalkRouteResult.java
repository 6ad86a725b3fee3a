package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's WalkRouteResult (not part of the app): the app plans no walking
 * routes and only names the type in its route listener.
 */
public class WalkRouteResult {
}
