package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's RideRouteResult (not part of the app): the app plans no cycling
 * routes and only names the type in its route listener.
 */
public class RideRouteResult {
}
