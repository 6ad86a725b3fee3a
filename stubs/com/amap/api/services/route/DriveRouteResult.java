package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's DriveRouteResult (not part of the app): the app plans no driving
 * routes and only names the type in its route listener.
 */
public class DriveRouteResult {
}
