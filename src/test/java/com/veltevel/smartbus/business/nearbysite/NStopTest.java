/*
 * Parses a nearby-stops JSON reply with GetNearSiteRequest and pages the resulting NStop through
 * next(). The names helper turns each page into "name>nextStop:state" strings for comparison.
 */
package com.veltevel.smartbus.business.nearbysite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NStopTest {

    private static String names(List<NLineItem> page) {
        StringBuilder sb = new StringBuilder();
        for (NLineItem item : page) {
            sb.append(item.getName()).append('>').append(item.getNextStop()).append(':').append(item.getState()).append(' ');
        }
        return sb.toString().trim();
    }

    /** A nearby-stops reply becomes card rows: one row per direction with an id, three rows a card, padded, cycling. */
    @Test
    public void nearbyReplyPagesLineDirectionsThreeRowsACard() {
        String json = "{\"resultCode\":1,\"data\":[{\"id\":\"s1\",\"no\":\"光谷广场\",\"la\":30.5,\"ln\":114.4,\"dt\":0.35,"
                + "\"lines\":[{\"n\":\"1\",\"i0\":\"10\",\"e0\":\"A\",\"d0\":2,\"i1\":\"11\",\"e1\":\"B\",\"d1\":-1},"
                + "{\"n\":\"2\",\"i0\":\"20\",\"e0\":\"C\",\"d0\":-2,\"i1\":\"\",\"e1\":\"D\",\"d1\":5},"
                + "{\"n\":\"3\",\"i1\":\"31\",\"e1\":\"E\",\"d1\":-3}]}]}";
        GetNearSiteInfo info = new GetNearSiteRequest("u", null, null).parse(json);
        NStop stop = info.getData()[0];
        assertEquals("光谷广场", stop.getNo());
        assertEquals(0.35, stop.getDt(), 1e-9);

        assertEquals("1>A:2 1>B:-1 2>C:-2", names(stop.next()));
        // The second card holds the fourth row plus two padding rows with no name or stop and
        // state -5.
        assertEquals("3>E:-3 >:-5 >:-5", names(stop.next()));
        // After the last card, next() starts again from the first.
        assertEquals("1>A:2 1>B:-1 2>C:-2", names(stop.next()));

        // a stop without lines, and one whose lines have no direction ids: one card of empty rows
        for (String lines : new String[] {"[]", "[{\"n\":\"5\",\"i0\":\"\",\"i1\":\"\"}]"}) {
            NStop bare = new GetNearSiteRequest("u", null, null).parse("{\"resultCode\":1,\"data\":[{\"id\":\"s2\",\"lines\":" + lines + "}]}").getData()[0];
            assertEquals(">:-5 >:-5 >:-5", names(bare.next()));
        }
    }
}
