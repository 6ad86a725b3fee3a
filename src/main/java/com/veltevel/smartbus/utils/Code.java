/*
 * Shared integer result codes: zero means success, minus one failure.
 */
package com.veltevel.smartbus.utils;

public class Code {
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;
}
