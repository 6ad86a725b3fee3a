/*
 * Runs BusActivity as a user would: launch at a set time of day, then pan the map, swipe, tap and
 * press back, and read texts off the shown card. The app's time comes from the smartbus.clock
 * system property, which start sets before launch. Tests change it before a pan or a poll so that
 * the next load sees the new time. There are two ways to wait: AppHost.idleUntil spends wall-clock
 * time so the local server can answer, while pass moves the main looper's clock so the app's
 * timers fire. Helpers locate the card in view, the detail fragment's expanded row and its rows by
 * position.
 */
package com.veltevel.smartbus.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.veltevel.smartbus.AppHost;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.db.FavoriteDb;
import com.veltevel.smartbus.display.login.LoginDialog;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.data.City;

/** Jobs 2-5, 17 and 18: the nearby cards, stop and line detail, favourites, back and locate, run from BusActivity. */
@RunWith(RobolectricTestRunner.class)
public class CardsJobsTest {
    /** 循礼门, the next stop of 1路 towards 汉口火车站, 901 m from 江汉路. */
    private static final LatLng XUNLIMEN = new LatLng(30.589, 114.282);

    private Activity mActivity;
    private ViewPager mPager;

    /** Launches the app at (lat, lng) at the given time of day and waits until the nearby cards are shown. */
    private void start(String clock, double lat, double lng) throws Exception {
        // Must be set before setUp and launch, so the first nearby load already uses this time of
        // day.
        System.setProperty("smartbus.clock", clock);
        AppHost.setUp(lat, lng);
        launch();
    }

    /** Launches the app used by touch, as a phone is, and waits for a card. */
    private void launch() throws Exception {
        // Touch mode is set before the activity is built, so views behave as they would under a
        // finger, not a keyboard.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        mActivity = AppHost.launch();
        mPager = mActivity.findViewById(R.id.view_pager);
        // Waits until the pager has an adapter and one of its children is the current page.
        AppHost.idleUntil(() -> mPager.getAdapter() != null && page() != null, 20000);
    }

    /** The card the pager shows. */
    private View page() {
        for (int i = 0; i < mPager.getChildCount(); i++) {
            // Each pager child's tag holds its position, which is how the shown card is told apart
            // from the off-screen ones kept beside it.
            if (mPager.getChildAt(i).getTag().equals(mPager.getCurrentItem())) {
                return mPager.getChildAt(i);
            }
        }
        return null;
    }

    private List<String> card() {
        return AppHost.texts(page());
    }

    /** The view of the card with this tag, or null when it is not there. */
    private View card(String tag) {
        // Cards are fragments of the main content fragment found by tag, such as "detail" and
        // "near_site"; a removed card yields null.
        Fragment card = MainUiModel.getIns().getmMainContentFragment().getChildFragmentManager().findFragmentByTag(tag);
        return card == null ? null : card.getView();
    }

    /** Moves the map's camera as a pan does, and waits for the cards. */
    private void pan(LatLng to, String firstCardText) throws Exception {
        // Zoom 16 is the level at which the app shows stops; markersFollowZoomAndReload shows that
        // at 13 they go.
        MainUiModel.getIns().getAMap().moveCamera(CameraUpdateFactory.newLatLngZoom(to, 16));
        // The wait is asserted, so a pan whose cards never show firstCardText fails here and not
        // at a later lookup.
        assertTrue(AppHost.idleUntil(() -> page() != null && card().contains(firstCardText), 10000));
    }

    /** Opens the stop detail from the shown card and waits for its line's stops (and live data). */
    private View openDetail(String expected) throws Exception {
        page().findViewById(R.id.look_detail).performClick();
        // Waits both for the detail fragment and for its expanded row to contain expected, which
        // may be live data such as a stop count.
        assertTrue(AppHost.idleUntil(() -> card("detail") != null && expanded(card("detail")).contains(expected), 10000));
        return card("detail");
    }

    /** The texts of the expanded stop row of a detail card. */
    private static List<String> expanded(View detail) {
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The expanded stop's row is the one whose expand_button is selected; an empty list
            // means no such row is on screen.
            if (list.getChildAt(i).findViewById(R.id.expand_button).isSelected()) {
                return AppHost.texts(list.getChildAt(i));
            }
        }
        return new ArrayList<>();
    }

    /** The stop row at position, scrolled into view. */
    private static View row(View detail, int position) {
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The scroll only lays out on the next frame, so pass(100) runs it before the view holder
        // is looked up; without it the holder can be null.
        list.scrollToPosition(position);
        pass(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets time pass on the app's clock: its timers and the next frames run. */
    private static void pass(long millis) {
        // idleFor advances the looper's clock and runs everything due, so a 5 s card rotation or a
        // 20 s poll fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void pressBack() throws Exception {
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The condition never holds, so this only lets about 300 ms of wall time and looper work
        // pass.
        AppHost.idleUntil(() -> false, 300);
    }

    private static void click(View view) throws Exception {
        view.performClick();
        AppHost.idleUntil(() -> false, 300);
    }

    /** Job 2: the device location loads the nearest stops as cards and markers; swipe, marker tap, refresh, pans. */
    @Test
    public void nearbyStopsShowAsCardsAndMarkers() throws Exception {
        start("08:00", AppHost.LAT, AppHost.LNG);
        // A card's texts come in order: name, distance, 收藏, the lines passing, then three rows of
        // line, direction and state, then 查看详情.
        assertEquals(Arrays.asList("江汉路", "约0米", "收藏", "途经：1路,24路,38路", "1路", "开往三阳路", "即将到站",
                "1路", "开往循礼门", "即将到站", "24路", "开往香港路", "即将到站", "查看详情"), card());
        List<City.Stop> near = new ArrayList<>();
        for (City.Stop stop : City.get().stops) {
            // Stops are counted within 1000 m of the device using the same City data the local
            // server serves.
            if (City.distance(AppHost.LAT, AppHost.LNG, stop.lat, stop.lng) <= 1000) {
                near.add(stop);
            }
        }
        AMap map = MainUiModel.getIns().getAMap();
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(near.size(), mPager.getAdapter().getCount());
        assertEquals(near.size(), markers.size());
        assertEquals(XUNLIMEN, markers.get(1).getPosition());
        // The marker of the shown card has more than one icon while every other marker has one;
        // the swipe below swaps that between markers 0 and 1.
        assertTrue(markers.get(0).getIcons().size() > 1 && markers.get(1).getIcons().size() == 1);

        mPager.setCurrentItem(1);
        AppHost.idleUntil(() -> false, 300);
        assertTrue(markers.get(1).getIcons().size() > 1 && markers.get(0).getIcons().size() == 1);
        // The marker's map position is turned into screen pixels so a real touch can hit it.
        Point at = map.getProjection().toScreenLocation(markers.get(0).getPosition());
        View mapView = mActivity.findViewById(R.id.map);
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        AppHost.idleUntil(() -> false, 300);
        // Tapping marker 0 brings the pager back to card 0.
        assertEquals(0, mPager.getCurrentItem());

        // every 5 s the card shows its next three line directions
        pass(5000);
        // After 5 s of looper time the card moves to its next three rows, where 38路 appears.
        assertTrue(card().contains("38路"));

        // a pan under 500 m keeps the cards, a longer one loads the stops around the new centre
        MainUiModel.getIns().getAMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppHost.LAT + 0.0027, AppHost.LNG), 16));
        AppHost.idleUntil(() -> false, 1000);
        assertEquals("约0米", card().get(1));
        // 循礼门 is 901 m away, so the stops are reloaded around the new centre. The distance again
        // reads 约0米, now from the stop under the centre.
        pan(XUNLIMEN, "循礼门");
        assertEquals("约0米", card().get(1));
    }

    /** Job 2's status cards: no location permission, no network, no stops nearby. */
    @Test
    public void statusCardsShowAlone() throws Exception {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        AppHost.setUp(AppHost.LAT, AppHost.LNG);
        // Denied before launch, so the first load finds no permission and shows only that card.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        launch();
        assertEquals(Arrays.asList("没有定位权限，请在设置中允许定位"), card());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        ConnectivityManager net = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored for the last case.
        NetworkInfo wifi = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        pan(XUNLIMEN, "网络不可用，请检查网络设置");
        assertEquals(1, mPager.getAdapter().getCount());

        shadowOf(net).setActiveNetworkInfo(wifi);
        // Nothing in the city data lies near this point, so only the search hint card shows.
        pan(new LatLng(30.50, 114.10), "点击搜索站点或线路");
        assertEquals(1, mPager.getAdapter().getCount());
    }

    /** The markers follow the stops: zoomed out to 13 they go, zoomed back they return; a swipe while stops load. */
    @Test
    public void markersFollowZoomAndReload() throws Exception {
        start("08:00", AppHost.LAT, AppHost.LNG);
        AMap map = MainUiModel.getIns().getAMap();
        int markers = map.getMapScreenMarkers().size();
        LatLng here = map.getCameraPosition().target;
        // Same centre, zoom 13: every marker goes.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 13));
        AppHost.idleUntil(() -> false, 300);
        assertTrue(map.getMapScreenMarkers().isEmpty());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16));
        AppHost.idleUntil(() -> false, 300);
        assertEquals(markers, map.getMapScreenMarkers().size());

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(XUNLIMEN, 16));
        // A single idle starts the reload without waiting for it, so the swipe below lands while
        // the stops are still loading.
        shadowOf(Looper.getMainLooper()).idle();
        mPager.setCurrentItem(1);
        // The swipe during loading must still end on the 循礼门 card with its distance from the new
        // centre.
        assertTrue(AppHost.idleUntil(() -> page() != null && card().subList(0, 2).equals(Arrays.asList("循礼门", "约0米")), 10000));
    }

    /** Job 3: a card's detail button opens the lines of its stop, the stop expanded. */
    @Test
    public void detailButtonOpensTheStopsLines() throws Exception {
        start("08:00", AppHost.LAT, AppHost.LNG);
        View detail = openDetail("江汉路");
        assertTrue(AppHost.texts(mActivity.getWindow().getDecorView()).contains("公交站详情"));
        TabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("1路", "24路", "38路"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
    }

    /** Job 4: a line's times and fare, its stops in order, live arrivals, the route on the map, the other direction. */
    @Test
    public void lineDetailShowsStopsLiveArrivalsAndOtherDirection() throws Exception {
        // At 08:02 the buses on 1路 have moved on, so the expanded 江汉路 row shows 2 and 4 stops, not
        // the live data at 08:00.
        start("08:02", AppHost.LAT, AppHost.LNG);
        View detail = openDetail("4");
        // the two buses before 江汉路 drive to its 1st and 3rd stop before it
        assertEquals(Arrays.asList("江汉路", "2", "站", "4", "站"), expanded(detail));
        // The order matters: 10010 is the direction the detail opens on, and change_direct at the
        // end of each pass switches to 10011.
        for (String lineId : new String[]{"10010", "10011"}) {
            City.Route route = City.get().route(lineId);
            assertEquals("开往" + route.end().name + " 首班" + route.line.first + " 末班" + route.line.last + " 票价"
                    + route.line.fare, ((TextView) detail.findViewById(R.id.direct_desc)).getText().toString());
            RecyclerView list = detail.findViewById(R.id.recycler_view);
            assertEquals(route.stops.size(), list.getAdapter().getItemCount());
            // Only rows laid out on screen are checked, each against the route stop at its adapter
            // position.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(route.stops.get(list.getChildAdapterPosition(row)).name,
                        ((TextView) row.findViewById(R.id.expand_button)).getText().toString());
            }
            List<LatLng> stops = new ArrayList<>();
            for (City.Stop stop : route.stops) {
                // Inserting each point at the front reverses the route, matching the polyline's
                // order from end to start.
                stops.add(0, new LatLng(stop.lat, stop.lng));
            }
            // drawn from the line's end back to its start
            assertEquals(stops, MainUiModel.getIns().getAMap().getPolylines().get(0).getPoints());
            click(detail.findViewById(R.id.change_direct));
            // Two seconds of wall time for the other direction's stops and route to load before
            // the next pass checks them.
            AppHost.idleUntil(() -> false, 2000);
        }
    }

    /** Job 5: favourite a stop and a line; without a user the login dialog opens instead. */
    @Test
    public void favouritesNeedAUserAndGoToBusDb() throws Exception {
        start("08:00", AppHost.LAT, AppHost.LNG);
        // The 收藏 box of the nearby card; the FavoriteDb checks below use the kind and id that stop
        // is stored under.
        CheckBox stop = page().findViewById(R.id.favorite);
        click(stop);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        // Without a user the click must leave the box unchecked and write nothing.
        assertFalse(stop.isChecked() || FavoriteDb.checkFavoriteExist(1, "27001"));
        dialog.dismiss();

        // a user as the login stores it
        SharePreferenceUtils.getIns().set("data_user_info",
                "{\"resultCode\":1,\"data\":{\"userId\":\"10001\",\"phone\":\"13900000001\",\"userName\":\"13900000001\"}}");
        // With the stored user, the same click now writes the favourite and a second click removes
        // it.
        click(stop);
        assertTrue(stop.isChecked() && FavoriteDb.checkFavoriteExist(1, "27001"));
        click(stop);
        assertFalse(stop.isChecked() || FavoriteDb.checkFavoriteExist(1, "27001"));

        CheckBox line = openDetail("江汉路").findViewById(R.id.favorite);
        click(line);
        assertTrue(line.isChecked() && FavoriteDb.checkFavoriteExist(0, "10010"));
        pressBack();
        // Reopening after back must read the line favourite again from FavoriteDb, not from the
        // closed card.
        line = openDetail("江汉路").findViewById(R.id.favorite);
        assertTrue(line.isChecked());
        click(line);
        assertFalse(line.isChecked() || FavoriteDb.checkFavoriteExist(0, "10010"));
    }

    /** Job 17: back leaves a card for the one before; on the main card a second press within 2 s ends the app. */
    @Test
    public void backGoesOneCardBackThenExitsOnSecondPress() throws Exception {
        start("08:00", AppHost.LAT, AppHost.LNG);
        openDetail("江汉路");
        // The title bar's back button, not the key, closes the detail and returns to the nearby
        // card.
        click(mActivity.findViewById(R.id.t_back));
        assertNull(card("detail"));
        assertTrue(card("near_site").isShown());

        pressBack();
        // The first back on the main card only shows the toast and the activity stays.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(mActivity.isFinishing());
        SecurityManager system = System.getSecurityManager();
        // the app ends its process: the exit is caught here
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            pressBack();
        } catch (SecurityException exit) {
            // Reached only if exit is called, and then it must be exit(0).
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(system);
        }
        // The activity was asked to finish before the process exit.
        assertTrue(mActivity.isFinishing());
    }

    /** Job 18: the locate button brings the map back to the device and its stops. */
    @Test
    public void locateReturnsToTheDevice() throws Exception {
        start("08:00", AppHost.LAT, AppHost.LNG);
        pan(XUNLIMEN, "循礼门");
        click(mActivity.findViewById(R.id.loc_bt));
        // The button centres the camera exactly on the device's GPS fix from setUp.
        assertEquals(new LatLng(AppHost.LAT, AppHost.LNG), MainUiModel.getIns().getAMap().getCameraPosition().target);
        assertTrue(AppHost.idleUntil(() -> card().get(0).equals("江汉路"), 10000));
    }

    /** The next-bus state of a line at a stop: not yet departed, none left, arriving, stops away. */
    @Test
    public void cardRowsShowTheNextBusState() throws Exception {
        start("04:00", AppHost.LAT, AppHost.LNG);
        // At 04:00 the states of the three rows sit at positions 6, 9 and 12 of the card's texts,
        // after name, distance, 收藏 and the lines passing.
        assertEquals(Arrays.asList("尚未发车", "尚未发车", "尚未发车"), Arrays.asList(card().get(6), card().get(9), card().get(12)));
        // Set before the pan so that the reload at 循礼门 reads 23:59.
        System.setProperty("smartbus.clock", "23:59");
        pan(XUNLIMEN, "循礼门");
        assertEquals(Arrays.asList("----", "----", "----"), Arrays.asList(card().get(6), card().get(9), card().get(12)));
        System.setProperty("smartbus.clock", "08:00");
        pan(new LatLng(AppHost.LAT, AppHost.LNG), "江汉路");
        assertEquals("即将到站", card().get(6));
        mPager.setCurrentItem(1);
        // On the second card (循礼门), the 1路 row towards 江汉路 is one stop from a bus.
        assertEquals(Arrays.asList("1路", "开往江汉路", "还有1站"), card().subList(4, 7));
    }

    /** The live arrivals of a stop: a bus at the stop, buses standing at stops before it, none before it. */
    @Test
    public void liveArrivalsCountStopsAway() throws Exception {
        start("08:00", AppHost.LAT, AppHost.LNG);
        View detail = openDetail("即将到站");
        assertEquals(Arrays.asList("江汉路", "即将到站"), expanded(detail));
        // Row 3 of 1路's stop list is 循礼门, so its buses 1 and 3 stops before it show.
        click(row(detail, 3).findViewById(R.id.expand_button));
        assertEquals(Arrays.asList("循礼门", "1", "站", "3", "站"), expanded(detail));

        // a detail opened again follows the live data polled every 20 s
        pressBack();
        // Set before the detail opens again, so its first query uses 08:02.
        System.setProperty("smartbus.clock", "08:02");
        detail = openDetail("4");
        assertEquals(Arrays.asList("江汉路", "2", "站", "4", "站"), expanded(detail));
        // Set before pass(20000), so the poll due after 20 s fetches 08:03 data.
        System.setProperty("smartbus.clock", "08:03");
        pass(20000);
        // detail is reassigned above, so the lambda needs this effectively final copy.
        View shown = detail;
        assertTrue(AppHost.idleUntil(() -> expanded(shown).equals(Arrays.asList("江汉路", "1", "站", "3", "站")), 5000));
        click(row(detail, 0).findViewById(R.id.expand_button));
        // Row 0 is the line's first stop, with no stop before it, so no bus can be counted.
        assertEquals(Arrays.asList("汉口火车站", "暂无数据"), expanded(detail));
    }
}
