/*
 * Launches the app at the fixed test position and checks it through the window's views: the
 * launcher and application classes, the name of the closest stop in the nearby card, the visible
 * map and a two-tab bar. The test waits for the stop name before checking the map and tabs.
 */
package com.veltevel.smartbus.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.amap.api.maps.MapView;
import com.veltevel.smartbus.AppHost;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;

import stub.data.City;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Job 1: the launcher comes up with BusApp, the map, both tabs and the nearby card of the nearest stop. */
    @Test
    public void launcherShowsMapTabsAndNearestStop() throws Exception {
        AppHost.setUp(AppHost.LAT, AppHost.LNG);
        Activity activity = AppHost.launch();
        assertTrue(activity instanceof BusActivity);
        assertTrue(activity.getApplication() instanceof BusApp);
        View decor = activity.getWindow().getDecorView();
        // The expected stop is worked out here from City's own stop list, as the one with the
        // smallest City.distance from the launch position, so the assertion follows whatever stops
        // City holds; get() throws if that list is empty.
        String nearest = City.get().stops.stream()
                .min(Comparator.comparingDouble(s -> City.distance(AppHost.LAT, AppHost.LNG, s.lat, s.lng))).get().name;
        // The name is polled for up to 20000 ms rather than checked once, because the card's text
        // may appear only after later work has run.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(decor).contains(nearest), 20000));
        assertTrue(decor.findViewById(R.id.map) instanceof MapView && decor.findViewById(R.id.map).isShown());
        assertEquals(2, ((TabLayout) decor.findViewById(R.id.fuc_tab)).getTabCount());
    }
}
