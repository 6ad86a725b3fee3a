package com.igexin.sdk.message;

/**
 * Stand-in for the push SDK's command result message; the stand-in sends none.
 */
public class GTCmdMessage {
}
