/*
 * Checks that LineParams keeps its fields after a round trip through a Bundle written to and read
 * back from a Parcel.
 */
package com.veltevel.smartbus.business.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LineParamsTest {

    /** The stop card hands its lines to the line detail card as a parcelled "lines" list. */
    @Test
    public void linesSurviveTheBundleParcel() {
        LineParams params = new LineParams();
        params.setLineName("1路");
        params.setPosLineId("10");
        // A null opposite id must come back as null, not as an empty string.
        params.setOppLineId(null);
        ArrayList<LineParams> lines = new ArrayList<>();
        lines.add(params);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("lines", lines);

        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The position goes back to 0 so that reading starts where writing began.
        parcel.setDataPosition(0);
        // The class loader is passed so the Bundle can rebuild LineParams objects.
        Bundle read = parcel.readBundle(LineParams.class.getClassLoader());
        parcel.recycle();

        LineParams back = read.<LineParams>getParcelableArrayList("lines").get(0);
        assertEquals("1路", back.getLineName());
        assertEquals("10", back.getPosLineId());
        assertNull(back.getOppLineId());
    }
}
