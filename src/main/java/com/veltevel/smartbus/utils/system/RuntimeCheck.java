/*
 * Holds one static flag that is false until init runs; a null process name leaves it false.
 */
package com.veltevel.smartbus.utils.system;

/**
 * 记录当前进程是否为推送服务进程（进程名以 :pushservice 结尾）
 */
public class RuntimeCheck {
    public static boolean sIsPushService;

    public static void init(String processName) {
        sIsPushService = processName != null && processName.endsWith(":pushservice");
    }
}
