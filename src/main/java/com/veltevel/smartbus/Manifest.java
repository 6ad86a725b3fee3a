/*
 * Holds the name string of the app's push-service permission.
 */
package com.veltevel.smartbus;

public final class Manifest {
  public static final class permission {
    public static final String smartbus = "getui.permission.GetuiService.com.veltevel.smartbus";
  }
}
