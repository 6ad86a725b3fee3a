/*
 * Drives the user-centre screens under Robolectric against the local bus server. Each test starts
 * a screen, either directly or from the launcher. It then follows every screen that screen starts
 * by taking the next started intent and building an activity from it with open(), and hands
 * results back with back(). Favourites are seeded straight into FavoriteDb, and the server's copy
 * is read back through its login reply. setUp runs before every test, so each one starts from the
 * same clock property, location and empty favourites table.
 */
package com.veltevel.smartbus.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veltevel.smartbus.AppHost;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.db.DbManager;
import com.veltevel.smartbus.db.FavoriteDb;
import com.veltevel.smartbus.display.main.MessageActivity;
import com.veltevel.smartbus.display.main.SubwayActivity;
import com.veltevel.smartbus.display.search.AddressSettingActivity;
import com.veltevel.smartbus.display.search.GlobalSearchActivity;
import com.veltevel.smartbus.display.usercenter.account.AboutActivity;
import com.veltevel.smartbus.display.usercenter.account.AboutContactActivity;
import com.veltevel.smartbus.display.usercenter.account.AboutVersionActivity;
import com.veltevel.smartbus.display.usercenter.account.AccountSecurityActivity;
import com.veltevel.smartbus.display.usercenter.check.CheckRecordActivity;
import com.veltevel.smartbus.display.usercenter.check.CheckRecordDetailActivity;
import com.veltevel.smartbus.display.usercenter.favorite.FavoriteActvity;
import com.veltevel.smartbus.display.usercenter.favorite.FavoriteEntity;
import com.veltevel.smartbus.display.usercenter.setting.PreferenceActivity;
import com.veltevel.smartbus.display.usercenter.setting.SettingActivity;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.BusServer;

/** Jobs 13-16: favourites and their sync, settings and about, the web pages, the check record screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {
    /**
     * Base of the local server's user endpoints; the favourites endpoints are reached by replacing
     * "user" in it with "favorites", as favouritesScreenChangesReachTheServer does.
     */
    private static final String SERVER = "http://127.0.0.1:8125/bus/user/v1/";

    @Before
    public void setUp() {
        // Set before AppHost.setUp in every test, so each test starts with the same smartbus.clock
        // value.
        System.setProperty("smartbus.clock", "08:00");
        AppHost.setUp(AppHost.LAT, AppHost.LNG);
        // the app's database outlives a test in this JVM: each test starts with no favourites
        DbManager.getIns().openDatabase().delete(FavoriteDb.tableName, null, null);
    }

    /** Job 13: add a stop and a line through the search, set home, then a stop plans a route, a line opens its card. */
    @Test
    public void favouritesAddSetHomeAndOpen() throws Exception {
        Activity bus = AppHost.launch();
        File db = new File(bus.getCacheDir(), "bs.db");
        // Waits, up to 20 s, until something has been written to bs.db in the launcher's cache
        // directory, and only then uses the favourites and search screens.
        assertTrue(AppHost.idleUntil(() -> db.length() > 0, 20000));
        Activity fav = drawer(bus, R.id.nav_fav, FavoriteActvity.class);
        fav.findViewById(R.id.fav_bottom).performClick();
        // The search screen started by the bottom button is opened, queried, and its first result
        // is returned to the favourites screen through back().
        pick(fav, open(fav, GlobalSearchActivity.class), "江汉路");
        fav.findViewById(R.id.fav_bottom).performClick();
        pick(fav, open(fav, GlobalSearchActivity.class), "1路");
        // The home row starts the address setting screen instead of the global search.
        fav.findViewById(R.id.home).performClick();
        pick(fav, open(fav, AddressSettingActivity.class), "汉口火车站");
        List<String> texts = AppHost.texts(fav.getWindow().getDecorView());
        // Only the texts from the home header onward are compared, so anything drawn above it does
        // not matter. The order shows the home row with the picked name, the company row still
        // unset, the add button, then the stop section and the line section.
        assertEquals(List.of("家", "汉口火车站", "公司", "设置公司地址", "增加", "站点", "江汉路", "线路", "1路"),
                texts.subList(texts.indexOf("家"), texts.size()));
        // The home address is stored as an address with mark 1, the same mark the home entry uses
        // in secondRoundAndHomeDeleteAtDone.
        assertEquals("汉口火车站", FavoriteDb.getFavoriteAddress(1).get(0).getName());

        View decor = bus.getWindow().getDecorView();
        // The list rows are the stop header (0), the stop (1), the line header (2) and the line
        // (3), so row 1 is the stop and row 3 below is the line.
        tapRow(fav, 1);
        back(bus, fav);
        // A stop favourite hands a result back to the launcher, which shows a route plan from the
        // current position to that stop.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(decor).containsAll(List.of("我的位置", "江汉路", "开始规划")), 10000));
        // The favourites screen is opened again from the drawer, because the first instance was
        // handed back at back().
        tapRow(fav = drawer(bus, R.id.nav_fav, FavoriteActvity.class), 3);
        back(bus, fav);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(decor).contains("线路详情")
                && AppHost.texts(decor).stream().anyMatch(t -> t.contains("首班")), 10000));
    }

    /** Manage mode stages deletions: only "done" deletes them, back with staged rows asks first, headers stay inert. */
    @Test
    public void stagedDeletionsWaitForDoneAndBackAsks() throws Exception {
        // Type 1 marks stops and type 0 marks lines throughout these tests; neither row is flagged
        // for the server.
        favorite("s1", 1, "江汉路", false);
        favorite("s2", 1, "循礼门", false);
        FavoriteActvity fav = Robolectric.buildActivity(FavoriteActvity.class).setup().get();
        TextView right = (TextView) fav.findViewById(R.id.t_right);
        right.performClick();
        // Entering manage mode disables the right button; it becomes usable only once a deletion
        // is staged (see below).
        assertFalse(right.isEnabled());
        // Row 0 is the stop header, and tapping it checks nothing. Row 1 checks the first stop.
        tapRow(fav, 0);
        tapRow(fav, 1);
        // In manage mode the bottom button stages the checked rows. They leave the list at once,
        // but both rows stay in the database until done.
        fav.findViewById(R.id.fav_bottom).performClick();
        assertEquals(List.of("站点", "循礼门"), AppHost.texts(list(fav)));
        assertEquals(2, FavoriteDb.queryWithType(1).size());
        assertTrue(right.isEnabled());
        fav.onBackPressed();
        // Back with a staged deletion does not finish the screen; it shows a confirmation dialog
        // instead.
        fav.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && !fav.isFinishing());
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains(fav.getString(R.string.string_giveup_manage_fav)));
        // Cancelling keeps the staged deletion, so done still removes the first stop and the right
        // button goes back to its manage label.
        ask.findViewById(R.id.back_bottom_cacel).performClick();
        right.performClick();
        assertEquals(List.of("循礼门"), names(FavoriteDb.queryWithType(1)));
        assertEquals("管理", right.getText().toString());
    }

    /** Manage mode over two rounds: rows and a checked home go at "done", which leaves manage mode. */
    @Test
    public void secondRoundAndHomeDeleteAtDone() throws Exception {
        favorite("s1", 1, "江汉路", false);
        favorite("l1", 0, "1路", false);
        favorite("l2", 0, "24路", false);
        // A home entry has mark 1 and no favourite id; it is stored through the same addFavorite
        // call as stops and lines.
        FavoriteEntity home = new FavoriteEntity();
        home.setName("汉口火车站");
        home.setMark(1);
        FavoriteDb.addFavorite(home);
        FavoriteActvity fav = Robolectric.buildActivity(FavoriteActvity.class).setup().get();
        TextView right = (TextView) fav.findViewById(R.id.t_right);
        right.performClick();
        // Row 1 is the only stop, so staging it empties the stop section. Its header goes too,
        // which leaves just the line section.
        tapRow(fav, 1);
        fav.findViewById(R.id.fav_bottom).performClick();
        assertEquals(List.of("线路", "1路", "24路"), AppHost.texts(list(fav)));
        // With the stop section gone, the rows are the line header (0), the first line (1) and the
        // second line (2), so row 2 is the second line. The home checkbox is ticked in the same
        // round.
        tapRow(fav, 2);
        fav.findViewById(R.id.home).performClick();
        fav.findViewById(R.id.fav_bottom).performClick();
        assertEquals(List.of("线路", "1路"), AppHost.texts(list(fav)));
        // Done applies both rounds together: only the first line is left. No stop or home address
        // remains, the checkbox is hidden and the bottom button reads add again.
        right.performClick();
        assertEquals(List.of("1路"), names(FavoriteDb.queryWithType(0)));
        assertTrue(FavoriteDb.queryWithType(1).isEmpty() && FavoriteDb.getFavoriteAddress(1).isEmpty());
        assertFalse(fav.findViewById(R.id.favorite_home_checkbox).isShown());
        assertEquals("增加", ((TextView) fav.findViewById(R.id.fav_bottom_button)).getText().toString());
    }

    /** Job 13: at start with a stored user, flagged favourites go to the server and each keeps its own row. */
    @Test
    public void favouriteSyncAtStartClearsFlags() throws Exception {
        // The signed-in user is stored in shared preferences, where the app's start work looks for
        // it.
        signIn("18610130011");
        favorite("a", 1, "江汉路", true);
        favorite("b", 0, "1路", true);
        favorite("c", 1, "循礼门", false);
        // c is deleted before the app starts; after the sync it must be neither in the local
        // database nor in the server's list.
        FavoriteDb.deleteFavorite(1, "c");
        ((BusApp) RuntimeEnvironment.getApplication()).onCreate();
        // Waits until no row has a pending add, delete or update flag, which is when the sync has
        // finished.
        assertTrue(AppHost.idleUntil(() -> FavoriteDb.queryAll().stream()
                .noneMatch(f -> f.isShouldAdd() || f.isShouldDelete() || f.isShouldUpdate()), 10000));
        Map<String, String> rows = new HashMap<>();
        // Rows are keyed by favourite id. Since favorite() sets uid to the id, "江汉路/a" shows that
        // the sync did not swap names or uids between rows.
        FavoriteDb.queryAll().forEach(f -> rows.put(f.getFavoriteId(), f.getName() + "/" + f.getUid()));
        assertEquals("江汉路/a", rows.get("a"));
        assertEquals("1路/b", rows.get("b"));
        assertFalse(FavoriteDb.checkFavoriteExist(1, "c"));
        // The server lists the favourites in the order they were added, and the deleted c is
        // absent.
        assertEquals(List.of("江汉路", "1路"), serverFavorites("18610130011"));
    }

    /** Job 13: a line added and a server favourite deleted on the favourites screen reach the server at the next start. */
    @Test
    public void favouritesScreenChangesReachTheServer() throws Exception {
        signIn("18610130013");
        favorite("d", 1, "循礼门", false);
        // Puts the local favourite d on the server first, so the deletion below removes a
        // favourite the server already holds. The list is sent as URL-encoded Gson JSON to the
        // favorites add endpoint.
        BusServer.fetch(SERVER.replace("user", "favorites") + "add?userId=" + SharePreferenceUtils.getIns().getUserID()
                + "&password=pw1234&favorites=" + Uri.encode(new Gson().toJson(FavoriteDb.queryAll())));
        Activity bus = AppHost.launch();
        File db = new File(bus.getCacheDir(), "bs.db");
        assertTrue(AppHost.idleUntil(() -> db.length() > 0, 20000));
        Activity fav = drawer(bus, R.id.nav_fav, FavoriteActvity.class);
        fav.findViewById(R.id.fav_bottom).performClick();
        pick(fav, open(fav, GlobalSearchActivity.class), "1路");
        fav.findViewById(R.id.t_right).performClick();
        // Row 1 is d, the only stop row after the line is added; it is staged and then deleted at
        // done.
        tapRow(fav, 1);
        fav.findViewById(R.id.fav_bottom).performClick();
        fav.findViewById(R.id.t_right).performClick();
        ((BusApp) RuntimeEnvironment.getApplication()).onCreate();
        // After the restart's sync, only the new line is left locally and it no longer waits to be
        // added; the server holds the same single line.
        assertTrue(AppHost.idleUntil(() -> FavoriteDb.queryAll().size() == 1 && !FavoriteDb.queryAll().get(0).isShouldAdd(), 10000));
        assertEquals(List.of("1路"), serverFavorites("18610130013"));
    }

    /** Job 14: settings with a signed-in user; rate opens the app store or says there is none; log out asks, clears the user and the drawer header. */
    @Test
    public void settingsAndLogOut() throws Exception {
        signIn("18610130012");
        Activity bus = AppHost.launch();
        // Opening the drawer shows the stored user's phone in the header's user name view.
        bus.findViewById(R.id.person).performClick();
        TextView header = (TextView) ((NavigationView) bus.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.user_name);
        assertEquals("18610130012", header.getText().toString());
        Activity settings = drawer(bus, R.id.nav_setting, SettingActivity.class);
        settings.findViewById(R.id.account_security_tv).performClick();
        // The account screen masks the phone number: its first three and last four digits stay,
        // with four asterisks in between.
        assertTrue(AppHost.texts(open(settings, AccountSecurityActivity.class).getWindow().getDecorView()).contains("186****0012"));
        settings.findViewById(R.id.set_preferences).performClick();
        open(settings, PreferenceActivity.class);
        settings.findViewById(R.id.user_feedback).performClick();
        settings.findViewById(R.id.comment).performClick();
        // Rating sends a view intent for the app's store page.
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.veltevel.smartbus"), rate.getData());
        // a device with no app store: a message, and the settings stay
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.comment).performClick();
        assertEquals(settings.getString(R.string.string_no_market), ShadowToast.getTextOfLatestToast());
        // This is switched off again so that later starts in this test are recorded without
        // resolution.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        settings.findViewById(R.id.exit_login).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("确定退出当前用户吗？"));
        // Confirming clears the user in BusApp and shows a toast, but the drawer header only
        // changes once the result reaches the launcher at back().
        ask.findViewById(R.id.back_bottom_confirm).performClick();
        assertNull(BusApp.get().getUserInfo());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        back(bus, settings);
        assertEquals("未登录", header.getText().toString());
        ((NavigationView) bus.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
        // After log out, the header starts its screen with no "user" extra.
        assertNull(shadowOf(bus).getNextStartedActivity().getSerializableExtra("user"));
        settings = drawer(bus, R.id.nav_setting, SettingActivity.class);
        settings.findViewById(R.id.account_security_tv).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // With no user, account security shows a toast and starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Job 14: the reminder switch hides voice, shake and advance and shows the tip; choices stay when the screen reopens. */
    @Test
    public void reminderSwitchRowsAndStoredChoices() {
        PreferenceActivity pref = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        View[] rows = {pref.findViewById(R.id.setting_voice), pref.findViewById(R.id.setting_shake),
                pref.findViewById(R.id.setting_advance_remind)};
        for (View row : rows) {
            assertTrue(row.isShown());
        }
        // Unchecking shake is stored at once under its preference key, whose default is true.
        pref.findViewById(R.id.setting_shake).performClick();
        // Turning the reminder switch off hides the three rows and shows the tip.
        pref.findViewById(R.id.receive_switch).performClick();
        for (View row : rows) {
            assertFalse(row.isShown());
        }
        assertTrue(pref.findViewById(R.id.setting_tip).isShown());
        assertFalse(SharePreferenceUtils.getIns().get("smartbus.arrival.remind.shake", true));
        pref.finish();
        // A new instance reads the stored choices: voice stays hidden because the switch is still
        // off. Turning the switch on shows it again, and shake is still unchecked.
        pref = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        assertFalse(pref.findViewById(R.id.setting_voice).isShown());
        pref.findViewById(R.id.receive_switch).performClick();
        assertTrue(pref.findViewById(R.id.setting_voice).isShown());
        assertFalse(((CheckBox) pref.findViewById(R.id.setting_shake)).isChecked());
        // The advance reminder and refresh frequency rows each open a dialog titled with their own
        // setting.
        pref.findViewById(R.id.setting_advance_remind).performClick();
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提前提醒"));
        pref.findViewById(R.id.setting_refresh_frequency).performClick();
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("刷新频率"));
    }

    /** Job 14: about shows the version, opens the version and contact pages, and the server says a newer version exists. */
    @Test
    public void aboutVersionContactAndUpdateCheck() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.about).performClick();
        Activity about = open(settings, AboutActivity.class);
        // The shown version must match the app's version name, which is 1.0 under test.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.current_version)).getText().toString());
        about.findViewById(R.id.current_version_rel).performClick();
        assertTrue(AppHost.texts(open(about, AboutVersionActivity.class).getWindow().getDecorView()).contains("当前版本:1.0"));
        about.findViewById(R.id.contact_rel).performClick();
        assertTrue(AppHost.texts(open(about, AboutContactActivity.class).getWindow().getDecorView()).contains("联系我们"));
        about.findViewById(R.id.ver_upgrade_rel).performClick();
        // The update check asks the server, so the dialog may come later; the test polls for it
        // for up to 10 s.
        assertTrue(AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("发现新版本 1.1"));
        about.findViewById(R.id.t_back).performClick();
        assertTrue(about.isFinishing());
    }

    /** Job 15: the main screen's notice and subway buttons load the server's pages. */
    @Test
    public void noticeAndSubwayPages() throws Exception {
        Activity bus = AppHost.launch();
        bus.findViewById(R.id.message).performClick();
        // Each button must start its own screen, and that screen's web view must have loaded the
        // matching HttpUrls page.
        assertPage(open(bus, MessageActivity.class), HttpUrls.NOTICE);
        bus.findViewById(R.id.subway).performClick();
        assertPage(open(bus, SubwayActivity.class), HttpUrls.SUBWAY);
    }

    /** Job 16: both check record screens show their titles and go back with up. */
    @Test
    public void checkRecordScreensOpenAndGoBack() {
        // Both check record screens go through the same steps; only the title resource they are
        // expected to show differs.
        for (Class<? extends AppCompatActivity> type : List.of(CheckRecordActivity.class, CheckRecordDetailActivity.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            assertEquals(screen.getString(type == CheckRecordActivity.class ? R.string.check_record : R.string.check_detail),
                    screen.getSupportActionBar().getTitle());
            // clickMenuItem returns true only when the screen handled the up item, which must then
            // finish it.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * Checks the web view's last loaded URL, then that the server's page has an element whose id
     * equals the URL's fragment. A URL without a fragment makes getFragment return null, and the
     * check then looks for id="null".
     */
    private static void assertPage(Activity screen, String url) throws Exception {
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(BusServer.fetch(url).contains("id=\"" + Uri.parse(url).getFragment() + "\""));
    }

    /** A drawer item as the user taps it; the screen it starts. */
    private static <T extends Activity> T drawer(Activity bus, int item, Class<T> type) {
        ((NavigationView) bus.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction runs the navigation listener directly, without any drawer
        // animation, so the started intent is queued at once.
        return open(bus, type);
    }

    /** The screen that from started last, created and resumed. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // opened only once; if nothing was started, it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent passes the extras on; setup runs create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity caller, Activity done) throws InterruptedException {
        // receiveResult calls the caller's onActivityResult with the finished screen's result code
        // and data. Idling the main looper for 600 ms then runs work posted by that handler,
        // including short delays.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Types query in a search screen, taps the first result and returns it to caller. */
    private static void pick(Activity caller, Activity search, String query) throws InterruptedException {
        ((SearchView) search.findViewById(R.id.search_edit)).setQuery(query, false);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_page);
        assertTrue(AppHost.idleUntil(() -> results.getAdapter().getItemCount() > 0, 10000));
        // Until it is measured and laid out at 720x1280, the RecyclerView has no child views, and
        // getChildAt(0) would be null.
        results.measure(0, 0);
        results.layout(0, 0, 720, 1280);
        // The click goes to the row's search_layout view, which carries the result's listener.
        results.getChildAt(0).findViewById(R.id.search_layout).performClick();
        back(caller, search);
    }

    /** The favourites list, laid out as the next frame shows it. */
    private static ListView list(Activity fav) {
        ListView list = (ListView) fav.findViewById(R.id.favorite_listView);
        list.measure(0, 0);
        // A freshly laid-out ListView starts at its first row, so a child index equals the adapter
        // position while all rows fit in 1280 px.
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static void tapRow(Activity fav, int position) {
        // list() runs twice, laying the list out again each time, so the view passed matches the
        // position after any change the last tap made.
        list(fav).performItemClick(list(fav).getChildAt(position), position, 0);
    }

    /** A favourite stored as the stop and line cards store one. */
    private static void favorite(String id, int type, String name, boolean shouldAdd) {
        FavoriteEntity entity = new FavoriteEntity();
        entity.setFavoriteId(id);
        // Using the id as the uid lets the sync test tell from the uid that each row kept its own
        // data.
        entity.setUid(id);
        entity.setType(type);
        entity.setName(name);
        entity.setShouldAdd(shouldAdd);
        FavoriteDb.addFavorite(entity);
    }

    private static List<String> names(List<FavoriteEntity> favorites) {
        return favorites.stream().map(FavoriteEntity::getName).collect(java.util.stream.Collectors.toList());
    }

    /** The names of the favourites that the local server holds for phone, as its login reply lists them. */
    private static List<String> serverFavorites(String phone) throws Exception {
        // The login call with favorites=1 returns the user's favourites in its reply, so reading
        // it leaves no state on the server beyond a login.
        String login = BusServer.fetch(SERVER + "login?phone=" + phone + "&password=pw1234&favorites=1");
        return names(new Gson().fromJson(login, LoginUserInfo.class).getData().getFavorites());
    }

    /** Registers phone at the local server and stores its login reply as the login dialog does. */
    private static void signIn(String phone) throws Exception {
        // The reply to registration is ignored; registering the same phone twice within one JVM
        // would still fall through to login.
        BusServer.fetch(SERVER + "regedit?phone=" + phone + "&password=pw1234");
        String login = BusServer.fetch(SERVER + "login?phone=" + phone + "&password=pw1234&favorites=1");
        // The user id, password and raw login reply are stored under the keys the app reads for a
        // stored user.
        SharePreferenceUtils.getIns().set("data_user_info_id",
                String.valueOf(new Gson().fromJson(login, LoginUserInfo.class).getData().getUserId()));
        SharePreferenceUtils.getIns().set("data_user_info_password", "pw1234");
        SharePreferenceUtils.getIns().set("data_user_info", login);
    }
}
