/*
 * Checks that FileRequest writes the downloaded bytes to its target file while parsing, and that
 * parsing fails when the file cannot be created. The listeners are null because only
 * parseNetworkResponse runs.
 */
package com.veltevel.smartbus.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.veltevel.smartbus.net.common.HttpUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileRequestTest {

    /** The city database's download is written to its file; one whose file cannot be written fails. */
    @Test
    public void downloadIsWrittenOrFails() {
        // Only the length of these bytes is checked; the file written must be as long as the body.
        byte[] db = "SQLite format 3".getBytes();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bs.db");
        assertTrue(new FileRequest(Request.Method.GET, HttpUrls.DOWNLOAD_DB, file, null, null)
                .parseNetworkResponse(new NetworkResponse(db)).isSuccess());
        assertEquals(db.length, file.length());

        // The folder "gone" is never created, so the write fails and the parse returns no success.
        File gone = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone"), "bs.db");
        assertFalse(new FileRequest(Request.Method.GET, HttpUrls.DOWNLOAD_DB, gone, null, null)
                .parseNetworkResponse(new NetworkResponse(db)).isSuccess());
    }
}
