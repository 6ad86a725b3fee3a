/*
 * Starts the local BusServer once when the JUnit run begins, before the first test builds the
 * application.
 */
package com.veltevel.smartbus;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stub.server.BusServer;

/**
 * The host's part before any test (surefire's listener): the local server is up before Robolectric creates
 * BusApp, whose start downloads bs.db from it.
 */
public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        BusServer.start();
    }
}
