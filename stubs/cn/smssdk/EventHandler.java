/*
 * afterEvent has an empty body, so only overriding subclasses see events.
 */
package cn.smssdk;

/**
 * Stand-in for the SMS SDK's event callback: SMSSDK (stand-in) calls afterEvent on the main looper.
 */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
