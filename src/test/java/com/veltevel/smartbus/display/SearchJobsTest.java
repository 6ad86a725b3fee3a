/*
 * Robolectric tests drive the launcher through its search screens and check what each pick does
 * back on the calling screen. launch() starts the app at AppHost's fixed location and waits for
 * the bs.db download and the nearby card. open() clicks a view and builds the screen that the
 * click asked for. type() fills the search box, and pick() clicks a row and feeds the screen's
 * result to its caller. pick() relies on the caller and intent that the latest open() stored, so
 * it must follow the open() of the same screen.
 */
package com.veltevel.smartbus.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.veltevel.smartbus.AppHost;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.db.FavoriteDb;
import com.veltevel.smartbus.display.search.AddressSettingActivity;
import com.veltevel.smartbus.display.search.GlobalSearchActivity;
import com.veltevel.smartbus.display.search.model.StopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.data.City;

/**
 * Jobs 7 and 8. Native graphics, as the start runner, also gives these tests a Robolectric sandbox of their own,
 * like a fresh process: each app start queues the bs.db download in Volley's queue, a static that lives as long
 * as the sandbox, and a request whose answer an earlier test never let through its main looper holds back the
 * same request of every later app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobsTest {
    /**
     * Written by open() and read by pick(); a nested open() overwrites both, so the next pick()
     * answers the newest caller, not the launcher.
     */
    private Activity mCaller;
    private ShadowActivity.IntentForResult mStarted;

    /** The launcher at 江汉路, once its nearby card shows and bs.db is downloaded. */
    private static Activity launch() throws Exception {
        // Set before AppHost.setUp and launch, so the property is in place by the time the app
        // starts.
        System.setProperty("smartbus.clock", "08:00");
        AppHost.setUp(AppHost.LAT, AppHost.LNG);
        Activity main = AppHost.launch();
        File db = new File(main.getCacheDir(), "bs.db");
        // Waits up to 20000 ms until the downloaded file is non-empty and the nearby card names
        // the stop; a timeout fails the test.
        assertTrue(AppHost.idleUntil(() -> db.length() > 0
                && AppHost.texts(main.getWindow().getDecorView()).contains("江汉路"), 20000));
        return main;
    }

    /** Clicks view id in caller and starts the screen that the click asked for, as the system would. */
    private <T extends Activity> T open(Activity caller, int id, Class<T> type) throws Exception {
        caller.findViewById(id).performClick();
        mCaller = caller;
        // Robolectric records a start-for-result instead of performing it; this takes the latest
        // recorded one, which pick() later answers with the same intent.
        mStarted = shadowOf(caller).getNextStartedActivityForResult();
        // setup() runs the screen through create, start and resume, and the caller's intent
        // carries its extras in.
        T screen = Robolectric.buildActivity(type, mStarted.intent).setup().get();
        // The condition is never true, so this only idles the loopers for 300 ms and lets the
        // screen's first loads land.
        AppHost.idleUntil(() -> false, 300);
        return screen;
    }

    /** Types text into the search box; returns the result rows once they show, each holding the text. */
    private static List<String> type(Activity screen, String text) throws Exception {
        ((SearchView) screen.findViewById(R.id.search_edit)).setQuery(text, false);
        View page = screen.findViewById(R.id.search_page);
        // Requiring every row to hold the text skips rows left from an earlier query, and a
        // timeout returns whatever rows show; for example, "循礼" yields ["循礼门"].
        AppHost.idleUntil(() -> !AppHost.texts(page).isEmpty()
                && AppHost.texts(page).stream().allMatch(row -> row.contains(text)), 5000);
        return AppHost.texts(page);
    }

    /** Clicks a row's view (the row or its navigate icon) and hands the screen's result back to its caller. */
    private Intent pick(Activity screen, int page, int position, int id) throws Exception {
        ((RecyclerView) screen.findViewById(page)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(id).performClick();
        // Only a click that finishes the screen sets a result that is worth handing back.
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // Delivers the result to the caller's onActivityResult, keyed by the intent that started
        // the screen, then idles 1500 ms so the caller can redraw.
        shadowOf(mCaller).receiveResult(mStarted.intent, Activity.RESULT_OK, result);
        AppHost.idleUntil(() -> false, 1500);
        return result;
    }

    /** Job 7: the search box finds lines and stops by part of a name; a pick opens its card, becomes history, navigates. */
    @Test
    public void searchBoxFindsLinesAndStopsOpensCardsAndNavigates() throws Exception {
        Activity main = launch();
        View decor = main.getWindow().getDecorView();
        GlobalSearchActivity search = open(main, R.id.search, GlobalSearchActivity.class);
        // Before any typing, the display page's first row is the current-location entry.
        assertEquals("当前位置", AppHost.texts(search.findViewById(R.id.display_page)).get(0));
        ((SearchView) search.findViewById(R.id.search_edit)).setQuery("zz", false);
        View page = search.findViewById(R.id.search_page);
        // "zz" matches nothing, so type() can't be used here, since it waits for a non-empty list;
        // the page shows with no rows.
        assertTrue(AppHost.idleUntil(page::isShown, 5000));
        assertEquals(Arrays.asList(), AppHost.texts(page));
        List<String> lines = new ArrayList<>();
        // The expected rows come from the stub City: every route whose line name contains "1路",
        // formatted as name plus " 开往" plus its last stop, in route order.
        for (City.Route route : City.get().routes()) {
            if (route.line.name.contains("1路")) {
                lines.add(route.line.name + " 开往" + route.end().name);
            }
        }
        assertEquals(lines, type(search, "1路"));
        ((SearchView) search.findViewById(R.id.search_edit)).setQuery("", false);
        // Clearing the query swaps back from the result page to the display page.
        assertTrue(search.findViewById(R.id.display_page).isShown() && !page.isShown());
        assertEquals(Arrays.asList("循礼门"), type(search, "循礼"));
        // Picking the stop closes search, and the launcher shows the stop card with the lines that
        // pass it.
        pick(search, R.id.search_page, 0, R.id.search_layout);
        assertTrue(AppHost.texts(decor).containsAll(Arrays.asList("循礼门", "途经：1路,24路,61路")));

        // Back closes the card, so the next pick's screen is the only one checked.
        main.onBackPressed();
        search = open(main, R.id.search, GlobalSearchActivity.class);
        type(search, "1路");
        pick(search, R.id.search_page, 0, R.id.search_layout);
        assertTrue(AppHost.texts(decor).containsAll(Arrays.asList("线路详情", "1路", "王家墩")));

        main.onBackPressed();
        search = open(main, R.id.search, GlobalSearchActivity.class);
        // History follows the current-location row, newest first: the line picked second comes
        // before the stop picked first, so the stop sits at index 2.
        assertEquals(Arrays.asList("当前位置", lines.get(0), "循礼门"),
                AppHost.texts(search.findViewById(R.id.display_page)).subList(0, 3));
        // The navigate icon returns the StopItem under "data", and the launcher opens route
        // planning with that stop.
        Intent result = pick(search, R.id.display_page, 2, R.id.searchNavi);
        assertEquals("循礼门", ((StopItem) result.getParcelableExtra("data")).getContent());
        assertTrue(AppHost.texts(decor).containsAll(Arrays.asList("路线规划", "我的位置", "循礼门", "开始规划")));
    }

    /** Job 8: route planning's address search lists the city's places, returns the pick, keeps it; the device's location. */
    @Test
    public void addressSearchReturnsPlacesHistoryAndCurrentLocation() throws Exception {
        Activity main = launch();
        ((TabLayout) main.findViewById(R.id.fuc_tab)).getTabAt(1).select();
        AppHost.idleUntil(() -> false, 500);
        GlobalSearchActivity search = open(main, R.id.end_point, GlobalSearchActivity.class);
        assertTrue(type(search, "火车站").containsAll(Arrays.asList("汉口火车站", "武昌火车站")));
        // The place is read from the result, so the check doesn't depend on which station the
        // search lists first.
        Intent result = pick(search, R.id.search_page, 0, R.id.search_layout);
        String place = ((PoiItem) result.getExtras().get("data")).getTitle();
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("我的位置", place)));

        search = open(main, R.id.start_point, GlobalSearchActivity.class);
        // The start-point search lists the end place picked above as history, right after the
        // current-location row.
        assertEquals(Arrays.asList("当前位置", place), AppHost.texts(search.findViewById(R.id.display_page)).subList(0, 2));
        // before a location fix the row says so and the screen stays
        LocationManager locations = (LocationManager) search.getSystemService(Context.LOCATION_SERVICE);
        // The shadow's fix is kept so it can be restored; setting null makes getLastKnownLocation
        // return nothing.
        Location fix = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        search.findViewById(R.id.curr_address_layout).performClick();
        assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        // With the fix back, the same click returns a PoiItem at AppHost.LAT and AppHost.LNG,
        // matched within 1e-9.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        search.findViewById(R.id.curr_address_layout).performClick();
        PoiItem here = (PoiItem) shadowOf(search).getResultIntent().getExtras().get("data");
        assertEquals(AppHost.LAT, here.getLatLonPoint().getLatitude(), 1e-9);
        assertEquals(AppHost.LNG, here.getLatLonPoint().getLongitude(), 1e-9);
    }

    /** Home on the search screen: the place picked in AddressSettingActivity is stored as the home favourite and shown. */
    @Test
    public void homePickedInAddressSettingIsStoredAndShown() throws Exception {
        Activity main = launch();
        GlobalSearchActivity search = open(main, R.id.search, GlobalSearchActivity.class);
        // The nested open() makes search the caller, so the pick below answers search rather than
        // the launcher.
        AddressSettingActivity setting = open(search, R.id.home, AddressSettingActivity.class);
        assertEquals(Arrays.asList("中山公园", "解放公园"), type(setting, "公园").subList(0, 2));
        pick(setting, R.id.search_page, 0, R.id.search_layout);
        assertEquals("中山公园", ((TextView) search.findViewById(R.id.text_home_value)).getText().toString());
        // The choice also reaches storage and is read back from FavoriteDb with argument 1.
        assertEquals("中山公园", FavoriteDb.getFavoriteAddress(1).get(0).getName());
    }
}
