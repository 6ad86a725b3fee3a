/*
 * Robolectric tests that plan routes from the second tab and set arrival reminders on bus legs,
 * asserting on cards the main content fragment holds by tag, the map's markers and polylines,
 * toasts, dialogs and started activities. Time is driven through the smartbus.clock system
 * property: launch sets it, and the reminder tests later move it forward so the stub server's
 * buses reach the watched stops and a push follows. plan() chains editCard, two address results
 * and the preview's start button to reach the result card, and legs() then opens its leg pager;
 * most tests build on these in that order. Positions are compared as "lat,lng" strings built the
 * same way by positions() and at() from the stub City data.
 */
package com.veltevel.smartbus.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.veltevel.smartbus.AppHost;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.navi.WalkNaviActivity;
import com.veltevel.smartbus.display.search.model.StopItem;
import com.veltevel.smartbus.display.usercenter.setting.PreferenceActivity;
import com.veltevel.smartbus.func.Plan;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.TipHelper;
import com.veltevel.smartbus.view.BusCardPagerAdapter;
import com.veltevel.smartbus.view.WidgetAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.data.City;

/** Route planning (job 9) and arrival reminders (job 6), run from the second tab and the cards as a user does. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {
    /**
     * Set by launch(); null in a test until launch, editCard or plan has run.
     */
    private Activity mActivity;
    private View mDecor;

    private static Fragment card(String tag) {
        // Finds the card by tag in the child fragment manager of the main content fragment held by
        // the MainUiModel singleton; null when no card has that tag.
        return MainUiModel.getIns().getmMainContentFragment().getChildFragmentManager().findFragmentByTag(tag);
    }

    private static boolean shown(String tag) {
        // The null check comes first; the lookup then runs a second time to test visibility.
        return card(tag) != null && card(tag).isVisible();
    }

    /** A place of the city data as the address search hands it back. */
    private static Intent place(String name) {
        // A linear scan of the stub city's places by exact name; the first match wins.
        for (City.Place p : City.get().places) {
            if (p.name.equals(name)) {
                // Wrapped in a PoiItem under the "data" extra, the form the card's
                // onActivityResult reads; the id and snippet are empty.
                return new Intent().putExtra("data", new PoiItem("", new LatLonPoint(p.lat, p.lng), p.name, ""));
            }
        }
        // An unknown name throws, so a mistyped place fails the test at once.
        throw new IllegalArgumentException(name);
    }

    /** The shown views with this id under root, in tree order. */
    private static List<View> views(View root, int id) {
        List<View> views = new ArrayList<>();
        // Only shown views are added; hidden subtrees are still visited, but their views are not
        // shown and so are never added.
        if (root.getId() == id && root.isShown()) {
            views.add(root);
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop before it
        // is cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return views;
    }

    private static View shownView(View root, int id) {
        List<View> views = views(root, id);
        // The first shown match in tree order, or null when there is none.
        return views.isEmpty() ? null : views.get(0);
    }

    private static List<String> positions(List<Polyline> lines) {
        List<String> points = new ArrayList<>();
        for (Polyline line : lines) {
            for (LatLng point : line.getPoints()) {
                // Built by string concatenation of the doubles, so 30.586 and 114.2915 give
                // "30.586,114.2915", the same form at() returns, which is why equals and contains
                // compare them exactly.
                points.add(point.latitude + "," + point.longitude);
            }
        }
        return points;
    }

    private static String at(String stop) {
        for (City.Stop s : City.get().stops) {
            if (s.name.equals(stop)) {
                return s.lat + "," + s.lng;
            }
        }
        throw new IllegalArgumentException(stop);
    }

    /** The app at 江汉路 at the given time, with a user who logged in before (reminders ask for one). */
    private void launch(String time) throws Exception {
        // The clock is set before setUp and launch, so the app starts at this time.
        System.setProperty("smartbus.clock", time);
        AppHost.setUp(AppHost.LAT, AppHost.LNG);
        // Stores the user info directly in preferences, so the app starts logged in without the
        // login dialog.
        SharePreferenceUtils.getIns().set("data_user_info", "{\"resultCode\":1,\"data\":{\"userId\":\"9\",\"phone\":\"13800000091\"}}");
        mActivity = AppHost.launch();
        mDecor = mActivity.getWindow().getDecorView();
    }

    /** The second tab's route edit card. */
    private Fragment editCard(String time) throws Exception {
        launch(time);
        ((TabLayout) mDecor.findViewById(R.id.fuc_tab)).getTabAt(1).select();
        assertTrue(AppHost.idleUntil(() -> shown("path_plain"), 5000));
        return card("path_plain");
    }

    /** Start and end picked through the address search, then "start plan" on the preview: the result card. */
    private View plan(String time, String from, String to) throws Exception {
        Fragment edit = editCard(time);
        // Request code 1 sets the start and 2 the end, delivered straight to the card as the
        // address search would.
        edit.onActivityResult(1, Activity.RESULT_OK, place(from));
        edit.onActivityResult(2, Activity.RESULT_OK, place(to));
        assertTrue(AppHost.idleUntil(() -> shown("path_plan_preview"), 5000));
        card("path_plan_preview").getView().findViewById(R.id.start_plan).performClick();
        assertTrue(AppHost.idleUntil(() -> shown("path_plain_detail"), 5000));
        return card("path_plain_detail").getView();
    }

    /** Opens the chosen plan's leg cards. */
    private BusCardPagerAdapter legs(View result) throws InterruptedException {
        // Clicking the plan frame opens the leg pager of the chosen plan.
        result.findViewById(R.id.plan_frame).performClick();
        ViewPager pager = result.findViewById(R.id.busDetail_viewPager);
        // Waits until every page has a view, so getCardViewAt works for each leg; the result of
        // the wait is not checked.
        AppHost.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() == pager.getAdapter().getCount(), 3000);
        return (BusCardPagerAdapter) pager.getAdapter();
    }

    private static Intent nextStarted(long millis) throws InterruptedException {
        // Peeks so the intent stays queued until it is found, then takes it; returns null if
        // nothing started within millis.
        AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, millis);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The device: the app's task on top (the alert window's case), the tone playable. */
    private void appOnTop() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The app's BusActivity is both the top and the base of the only task.
        task.topActivity = task.baseActivity = new ComponentName(mActivity, BusActivity.class);
        shadowOf((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Supplies media info for every source, so the shadow player accepts whatever tone the app
        // plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private static void confirmLatestDialog(String content) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is showing and contains the expected text, then confirms
        // it and waits 500.
        assertTrue(dialog.isShowing() && AppHost.texts(dialog.getWindow().getDecorView()).contains(content));
        dialog.findViewById(R.id.back_bottom_confirm).performClick();
        AppHost.idleUntil(() -> false, 500);
    }

    /** Job 9: start and end from the address search, preview and swap, four plans as tabs, leg cards, walk navigation. */
    @Test
    public void plansARouteBetweenTwoPlaces() throws Exception {
        Fragment edit = editCard("08:00");
        // The start defaults to the current location and the end is empty.
        assertEquals(Arrays.asList("我的位置", ""), Arrays.asList(((TextView) edit.getView().findViewById(R.id.start_point)).getText().toString(),
                ((TextView) edit.getView().findViewById(R.id.end_point)).getText().toString()));
        // The same place for start and end; the end is refused.
        edit.onActivityResult(1, Activity.RESULT_OK, place("江汉路步行街"));
        edit.onActivityResult(2, Activity.RESULT_OK, place("江汉路步行街"));
        // the refused end is not kept: swapped there and back, no pair goes to the preview
        edit.getView().findViewById(R.id.line_switch).performClick();
        edit.getView().findViewById(R.id.line_switch).performClick();
        AppHost.idleUntil(() -> false, 300);
        assertEquals("起点和终点不能相同", ShadowToast.getTextOfLatestToast());
        assertFalse(shown("path_plan_preview"));

        // A valid end makes a pair, and the preview opens.
        edit.onActivityResult(2, Activity.RESULT_OK, place("解放公园"));
        assertTrue(AppHost.idleUntil(() -> shown("path_plan_preview"), 5000));
        View preview = card("path_plan_preview").getView();
        // a start equal to the end is refused here too: the pair stays for the swap and the plan
        card("path_plan_preview").onActivityResult(1, Activity.RESULT_OK, place("解放公园"));
        assertEquals(Arrays.asList("江汉路步行街", "解放公园", "开始规划"), AppHost.texts(preview));
        List<String> markers = new ArrayList<>();
        // Markers are listed in map order; the expected list has the start's position first and
        // then the end's.
        for (Marker marker : MainUiModel.getIns().getAMap().getMapScreenMarkers()) {
            markers.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        assertEquals(Arrays.asList("30.586,114.2915", "30.602,114.296"), markers);
        // One swap reverses the texts; the second restores the order before planning.
        preview.findViewById(R.id.line_switch).performClick();
        assertEquals(Arrays.asList("解放公园", "江汉路步行街", "开始规划"), AppHost.texts(preview));
        preview.findViewById(R.id.line_switch).performClick();

        preview.findViewById(R.id.start_plan).performClick();
        assertTrue(AppHost.idleUntil(() -> shown("path_plain_detail"), 5000));
        View result = card("path_plain_detail").getView();
        TabLayout tabs = result.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // Four plans, one tab each, in this order.
        assertEquals(Arrays.asList("少换乘", "推荐", "少步行", "最省钱"), titles);
        // The first tab's summary: 1路 with its time, no transfers, walk distance and fare.
        assertTrue(AppHost.texts(result).containsAll(Arrays.asList("1路", "15分钟•换乘0次•步行880.0米•车费2.0元")));

        BusCardPagerAdapter legs = legs(result);
        assertEquals(Arrays.asList("1", "步行", "我的位置", "111.0米·约1分钟", "江汉路", "消耗7卡路里"), AppHost.texts(legs.getCardViewAt(0)));
        assertTrue(AppHost.texts(legs.getCardViewAt(1)).containsAll(Arrays.asList("2", "1路(往首义广场方向)", "提醒", "江汉路", "1480.0米3分钟", "三阳路")));
        // before a location fix the walk navigation says so instead of starting
        LocationManager locations = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // The current fix is kept so it can be restored after the no-fix case.
        Location fix = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // With no last known GPS location, the walk button gives a toast instead of starting
        // navigation.
        legs.getCardViewAt(0).findViewById(R.id.expand_bus_detail_decrip_right_image).performClick();
        assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        legs.getCardViewAt(0).findViewById(R.id.expand_bus_detail_decrip_right_image).performClick();
        // With 0 the wait gets no time, so the navigation activity must already have been started
        // by the click.
        assertEquals(WalkNaviActivity.class.getName(), nextStarted(0).getComponent().getClassName());

        // turned, the screen is made again (the plan's tabs too) and shows the nearby cards
        mActivity.recreate();
        assertTrue(AppHost.idleUntil(() -> shown("near_site") && AppHost.texts(card("near_site").getView()).contains("江汉路"), 10000));
    }

    /**
     * The plan summary (lines joined by the transfer arrow, time, transfers, walk, fare), the leg cards in walk/bus/walk
     * order, the chosen tab's plan on the map, a swiped leg drawn alone, and live arrivals refreshing the bus legs.
     */
    @Test
    public void summaryLegsAndMapFollowTheChosenPlan() throws Exception {
        View result = plan("08:00", "江汉路步行街", "解放公园");
        TabLayout tabs = result.findViewById(R.id.tabs);
        // Tab 3's plan is drawn through 香港路.
        tabs.getTabAt(3).select();
        AppHost.idleUntil(() -> false, 300);
        assertTrue(positions(MainUiModel.getIns().getAMap().getPolylines()).contains(at("香港路")));
        // Tab 1's plan passes 江汉路, 三阳路 and 解放公园 and not 香港路, so the map shows only the chosen
        // plan.
        tabs.getTabAt(1).select();
        AppHost.idleUntil(() -> false, 300);
        List<String> drawn = positions(MainUiModel.getIns().getAMap().getPolylines());
        assertTrue(drawn.containsAll(Arrays.asList(at("江汉路"), at("三阳路"), at("解放公园"))) && !drawn.contains(at("香港路")));

        TextView lines = null;
        // Keeps the last shown summary text that starts with "1路" and a no-break space; if none
        // matches, lines stays null and the next line throws.
        for (View view : views(result.findViewById(R.id.bus_viewPager), R.id.direct_desc)) {
            lines = ((TextView) view).getText().toString().startsWith("1路\u00A0") ? (TextView) view : lines;
        }
        // Exactly one image span, whose source is the transfer arrow's resource id as a string.
        ImageSpan[] arrows = ((Spanned) lines.getText()).getSpans(0, lines.length(), ImageSpan.class);
        assertEquals(1, arrows.length);
        assertEquals(String.valueOf(R.drawable.transfer_arrow), arrows[0].getSource());
        // The arrow occupies the object replacement character U+FFFC, set between two no-break
        // spaces.
        assertEquals("1路\u00A0\uFFFC\u00A061路", lines.getText().toString());
        // The figures of the same plan sit in the sibling direct_content view under the same
        // parent.
        assertEquals("9分钟•换乘1次•步行258.0米•车费4.0元",
                ((TextView) ((View) lines.getParent()).findViewById(R.id.direct_content)).getText().toString());

        BusCardPagerAdapter legs = legs(result);
        List<String> order = new ArrayList<>();
        for (int i = 0; i < legs.getCount(); i++) {
            View leg = legs.getCardViewAt(i);
            // Each leg becomes "title subtitle>end stop", so the list checks both the walk, bus,
            // bus, walk order and each leg's ends.
            order.add(((TextView) leg.findViewById(R.id.expand_bus_detail_decrip_one)).getText() + " "
                    + ((TextView) leg.findViewById(R.id.expand_bus_detail_decrip_two)).getText() + ">"
                    + ((TextView) leg.findViewById(R.id.expand_bus_detail_decrip_four)).getText());
        }
        assertEquals(Arrays.asList("步行 我的位置>江汉路", "1路(往首义广场方向) 江汉路>三阳路", "61路(往武汉商务区方向) 三阳路>解放公园",
                "步行 解放公园>解放公园"), order);

        ((ViewPager) result.findViewById(R.id.busDetail_viewPager)).setCurrentItem(2);
        AppHost.idleUntil(() -> false, 300);
        assertEquals(Arrays.asList(at("三阳路"), at("解放公园")), positions(MainUiModel.getIns().getAMap().getPolylines()));

        // the real-time poll comes every 20 s (here for the last bus leg's line); the legs show it without being rebuilt
        View bus = legs.getCardViewAt(2);
        // Before the first poll the bus leg shows that there is no data.
        assertTrue(AppHost.texts(bus).contains("暂无数据"));
        // Advances the main looper 21 seconds, past the 20-second poll interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(bus).contains("站"), 5000));
        // The same view object, so the arrivals were filled into the existing card and the leg was
        // not rebuilt.
        assertTrue(bus == legs.getCardViewAt(2));

        // closed, another tab, opened again: its first leg is drawn
        result.findViewById(R.id.plan_frame).performClick();
        tabs.getTabAt(0).select();
        legs(result);
        drawn = positions(MainUiModel.getIns().getAMap().getPolylines());
        // The newly opened plan's first leg is drawn alone: 江汉路 but not 三阳路.
        assertTrue(drawn.contains(at("江汉路")) && !drawn.contains(at("三阳路")));
    }

    /** Planning from a stop card, a searched stop or a line detail's stop opens the preview; a start at the end plans nothing. */
    @Test
    public void stopCardAndSearchOpenThePreview() throws Exception {
        launch("08:00");
        // The nearby stop card's plan button can take up to 10000 to be shown.
        assertTrue(AppHost.idleUntil(() -> shownView(mDecor, R.id.plan) != null, 10000));
        shownView(mDecor, R.id.plan).performClick();
        assertTrue(AppHost.idleUntil(() -> shown("path_plan_preview"), 5000));
        View preview = card("path_plan_preview").getView();
        assertEquals(Arrays.asList("我的位置", "江汉路", "开始规划"), AppHost.texts(preview));
        preview.findViewById(R.id.start_plan).performClick();
        AppHost.idleUntil(() -> false, 500);
        // A start at the stop itself is refused with a toast, and no result card is created.
        assertEquals("距离太近，建议步行", ShadowToast.getTextOfLatestToast());
        assertNull(card("path_plain_detail"));
        // route answers that failed (no network: the SDK gives no result, only an error code) count the same way
        ShadowToast.reset();
        // A Plan is built directly, and four failed answers are fed to it, one for each plan mode.
        Plan failed = new Plan(mActivity);
        failed.go("path_plan_preview", new LatLonPoint(30.586, 114.2915), new LatLonPoint(30.602, 114.296), "解放公园");
        for (int mode = 0; mode < 4; mode++) {
            failed.onBusRouteSearched(null, 1802);
        }
        // After all four answers fail, the same toast appears as for a start that is too close.
        assertEquals("距离太近，建议步行", ShadowToast.getTextOfLatestToast());

        mActivity.onBackPressed();
        assertTrue(AppHost.idleUntil(() -> shown("near_site"), 3000));
        // A stop in the form the search hands back, with its name, id and coordinates.
        StopItem stop = new StopItem();
        stop.setType(4);
        stop.setTag("S");
        stop.setContent("三阳路");
        stop.setStopId("27006");
        stop.setLatitude(30.596);
        stop.setLongitude(114.3);
        // Request code 100 with isNavi set asks the main content to plan to this stop.
        MainUiModel.getIns().getmMainContentFragment().onActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("data", stop).putExtra("isNavi", true));
        assertTrue(AppHost.idleUntil(() -> shown("path_plan_preview"), 5000));
        assertEquals(Arrays.asList("我的位置", "三阳路", "开始规划"), AppHost.texts(card("path_plan_preview").getView()));

        // a stop of a line detail: its live arrivals keep coming while the plan is shown
        mActivity.onBackPressed();
        assertTrue(AppHost.idleUntil(() -> shown("near_site"), 3000));
        shownView(mDecor, R.id.look_detail).performClick();
        assertTrue(AppHost.idleUntil(() -> shown("detail") && AppHost.texts(card("detail").getView()).contains("三阳路"), 5000));
        // Among the shown rows, the one named 三阳路 is expanded and then its plan button in the same
        // parent is clicked.
        for (View row : views(card("detail").getView(), R.id.expand_button)) {
            if ("三阳路".equals(((TextView) row).getText().toString())) {
                row.performClick();
                ((View) row.getParent()).findViewById(R.id.detail_tablist_plan).performClick();
            }
        }
        assertTrue(AppHost.idleUntil(() -> shown("path_plan_preview"), 5000));
        card("path_plan_preview").getView().findViewById(R.id.start_plan).performClick();
        assertTrue(AppHost.idleUntil(() -> shown("path_plain_detail"), 5000));
        // A poll interval passes after planning; the result card must still be the one shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        AppHost.idleUntil(() -> false, 1000);
        assertTrue(shown("path_plain_detail"));
    }

    /**
     * Job 6: the ring of a bus leg sets the reminder (unchecking cancels it); when the server's bus is 2 stops before
     * the stop the push arrives, vibrates and opens the alert, whose button closes it; leaving the card asks first.
     */
    @Test
    public void busLegReminderPushOpensTheAlert() throws Exception {
        // Planned at 05:00, before the first bus of the day is near the stop.
        View result = plan("05:00", "江汉路步行街", "解放公园");
        // Card 1 is the first bus leg; card 0 is the walk to the stop.
        CheckBox ring = legs(result).getCardViewAt(1).findViewById(R.id.expand_ring);
        // Check, uncheck, check: each toggle must report its own toast before the next one.
        ring.performClick();
        assertTrue(AppHost.idleUntil(() -> "到站提醒设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ring.performClick();
        assertTrue(AppHost.idleUntil(() -> "已取消到站提醒".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ring.performClick();
        assertTrue(AppHost.idleUntil(() -> "到站提醒设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        appOnTop();
        List<ShadowMediaPlayer> tones = new ArrayList<>();
        // Records the shadow of every player created from here on, so the tone's player can be
        // inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tones.add(shadow));
        // 1路 leaves 汉口火车站 at 05:30 and stands at 中山公园, 2 stops before 江汉路, at 05:36
        System.setProperty("smartbus.clock", "05:36");
        // Moving the clock starts the push; up to 5000 is allowed for the alert activity to be
        // started.
        Intent alert = nextStarted(5000);
        assertEquals(WidgetAlert.class.getName(), alert.getComponent().getClassName());
        // The device vibrated with the pattern TipHelper defines.
        assertTrue(Arrays.equals(TipHelper.pattern, shadowOf((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).getPattern()));
        // the tone's player is released once the sound has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of main-looper time: exactly one player was made and it has reached END.
        assertEquals(1, tones.size());
        assertEquals(ShadowMediaPlayer.State.END, tones.get(0).getState());
        // The alert is built from the intent the push started.
        Activity window = Robolectric.buildActivity(WidgetAlert.class, alert).setup().get();
        assertEquals(Arrays.asList("1路-往首义广场方向", "还有2站到达江汉路，请提前做好上车准备", "确定"), AppHost.texts(window.getWindow().getDecorView()));
        window.findViewById(R.id.back_bottom_confirm).performClick();
        assertTrue(window.isFinishing());
        // The stored reminder entry is present but empty, since the default "x" is not returned.
        assertEquals("", SharePreferenceUtils.getIns().get("smartbus.arrival.remind.data", "x"));

        mActivity.onBackPressed();
        AppHost.idleUntil(() -> false, 300);
        // Leaving the card while a reminder is set asks for confirmation; confirming returns to
        // the preview.
        confirmLatestDialog("离开将取消已设置的到站提醒，是否继续？");
        assertTrue(AppHost.idleUntil(() -> shown("path_plan_preview"), 3000));
    }

    /** Job 6: rings on both bus legs of a transfer keep both reminders at the server: each bus's push comes. */
    @Test
    public void twoBusLegRemindersBothPush() throws Exception {
        View result = plan("05:00", "江汉路步行街", "解放公园");
        ringTransferLegs(result);
        appOnTop();
        // 1路 stands 2 stops before 江汉路 at 05:36, 61路 2 stops before 三阳路 at 05:54
        List<String> alerts = new ArrayList<>();
        // Each time step must start a new alert within 5000; the first text of each window is its
        // line and direction.
        for (String time : new String[] {"05:36", "05:54"}) {
            System.setProperty("smartbus.clock", time);
            Activity window = Robolectric.buildActivity(WidgetAlert.class, nextStarted(5000)).setup().get();
            alerts.add(AppHost.texts(window.getWindow().getDecorView()).get(0));
        }
        assertEquals(Arrays.asList("1路-往首义广场方向", "61路-往武汉商务区方向"), alerts);
    }

    /** Rings both bus legs of the transfer plan (the second tab), each reminder confirmed. */
    private void ringTransferLegs(View result) throws InterruptedException {
        ((TabLayout) result.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab 1 holds the transfer plan, whose bus legs are cards 1 and 2.
        AppHost.idleUntil(() -> false, 300);
        BusCardPagerAdapter legs = legs(result);
        for (int leg = 1; leg <= 2; leg++) {
            // Resetting before each ring makes the wait see this leg's toast, not the previous
            // leg's.
            ShadowToast.reset();
            legs.getCardViewAt(leg).findViewById(R.id.expand_ring).performClick();
            assertTrue(AppHost.idleUntil(() -> "到站提醒设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
    }

    /** Job 6: a reminder's push reaches the phone that set it alone: another phone starting the app gets none. */
    @Test
    public void reminderPushReachesOnlyItsPhone() throws Exception {
        View result = plan("05:00", "江汉路步行街", "解放公园");
        legs(result).getCardViewAt(1).findViewById(R.id.expand_ring).performClick();
        assertTrue(AppHost.idleUntil(() -> "到站提醒设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // another phone: the app's first start there, with preferences of its own
        mActivity.getSharedPreferences("smartbus", Context.MODE_PRIVATE).edit().clear().commit();
        mActivity.getApplication().onCreate();
        appOnTop();
        System.setProperty("smartbus.clock", "05:36");
        // No alert starts within 5000, even though the first bus is at the stop's trigger point.
        assertNull(nextStarted(5000));
    }

    /**
     * Job 6: a push while the app is not on top posts the notification, which opens the main screen: with no task
     * running, and with another app's screen on top of the app's task.
     */
    @Test
    public void pushBehindAnotherAppPostsTheNotification() throws Exception {
        View result = plan("05:00", "江汉路步行街", "解放公园");
        ringTransferLegs(result);
        // Only the tone is set up; the task list is set per step in the loop below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(mActivity, BusActivity.class);
        // The app's activity is at the base of the task, but another app's screen is on top.
        task.topActivity = new ComponentName("com.example.share", "com.example.share.ShareActivity");
        NotificationManager manager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // 1路 stands 2 stops before 江汉路 at 05:36, 61路 2 stops before 三阳路 at 05:54
        String[] times = {"05:36", "05:54"};
        for (int i = 0; i < times.length; i++) {
            shadowOf((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE))
                    .setTasks(i == 0 ? Collections.emptyList() : Collections.singletonList(task));
            // Clearing first makes the count of 1 mean the notification from this step alone.
            manager.cancelAll();
            System.setProperty("smartbus.clock", times[i]);
            assertTrue(AppHost.idleUntil(() -> notifications.size() == 1, 5000));
            PendingIntent open = notifications.getAllNotifications().get(0).contentIntent;
            // The notification's content intent opens the main screen.
            assertEquals(BusActivity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
        }
    }

    /** Job 14 and 6: 提前3站 chosen in the preferences (and kept when the picker reopens) brings the push 3 stops ahead. */
    @Test
    public void advanceChoiceBringsThePushThreeStopsAhead() throws Exception {
        View result = plan("05:00", "江汉路步行街", "解放公园");
        PreferenceActivity pref = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        pref.findViewById(R.id.setting_advance_remind).performClick();
        AppHost.idleUntil(() -> false, 300);
        View wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_picker);
        long t = SystemClock.uptimeMillis();
        // The same down and up tap at 90% of the wheel's height moves the advance picker to its
        // choice.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() * 0.9f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() * 0.9f, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        pref.findViewById(R.id.setting_advance_remind).performClick();
        // Reopening and confirming without a move must keep the choice, which the push three stops
        // ahead then shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();

        // The ring is set after the preference change, so the reminder uses the new advance.
        legs(result).getCardViewAt(1).findViewById(R.id.expand_ring).performClick();
        assertTrue(AppHost.idleUntil(() -> "到站提醒设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        appOnTop();
        // 1路 leaves 汉口火车站 at 05:30 and stands at 王家墩, 3 stops before 江汉路, at 05:33
        System.setProperty("smartbus.clock", "05:33");
        Activity window = Robolectric.buildActivity(WidgetAlert.class, nextStarted(5000)).setup().get();
        assertTrue(AppHost.texts(window.getWindow().getDecorView()).contains("还有3站到达江汉路，请提前做好上车准备"));
    }

    /** Leaving a line detail that holds reminders on two lines cancels both on the server once confirmed. */
    @Test
    public void leavingLineDetailCancelsAllItsReminders() throws Exception {
        launch("05:00");
        // Up to 10000 for the nearby card's detail button to be shown.
        assertTrue(AppHost.idleUntil(() -> shownView(mDecor, R.id.look_detail) != null, 10000));
        shownView(mDecor, R.id.look_detail).performClick();
        assertTrue(AppHost.idleUntil(() -> shown("detail") && AppHost.texts(card("detail").getView()).contains("江汉路"), 5000));
        View detail = card("detail").getView();
        // On each of the two tabs the notification button is clicked and its dialog confirmed, so
        // reminders are set on both lines.
        for (int tab = 0; tab < 2; tab++) {
            ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(tab).select();
            AppHost.idleUntil(() -> false, 500);
            detail.findViewById(R.id.notification).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
            AppHost.idleUntil(() -> false, 500);
        }
        mActivity.onBackPressed();
        AppHost.idleUntil(() -> false, 300);
        // Confirming the leave prompt cancels both reminders and returns to the nearby card.
        confirmLatestDialog("离开将取消已设置的到站提醒，是否继续？");
        assertTrue(AppHost.idleUntil(() -> shown("near_site"), 3000));

        // by 06:06 buses of both lines (1路, 24路) have been 2 stops before 江汉路: no push may come
        appOnTop();
        System.setProperty("smartbus.clock", "05:36");
        // Started intents stay queued, so an alert started at 05:36 would still be returned by the
        // check at 06:06; the single assertNull covers both times.
        AppHost.idleUntil(() -> false, 2500);
        System.setProperty("smartbus.clock", "06:06");
        assertNull(nextStarted(2500));
    }
}
