/*
 * Robolectric tests that drive the login dialog, the profile editor and the account-security
 * screens as a user would, then check the results in the UI, in the app's stores and against the
 * stub BusServer over HTTP. Each test makes a fresh phone number and may register it through the
 * server's own endpoint before launching the main activity with AppHost. The helpers type, next,
 * code and shows all act on mDialog, the decor view that the last dialog() call captured, so
 * dialog() or openLogin must come first. Verification codes are read back from the SMS log that
 * the server writes, polled until a new one appears. Every helper ends in an idle wait, so each
 * step sees the effects of the one before it.
 */
package com.veltevel.smartbus.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevel.smartbus.AppHost;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.db.FavoriteDb;
import com.veltevel.smartbus.display.usercenter.PersonalProfileActivity;
import com.veltevel.smartbus.display.usercenter.PersonalProfileEditActivity;
import com.veltevel.smartbus.display.usercenter.account.AccountSecurityActivity;
import com.veltevel.smartbus.display.usercenter.account.ModifyPasswordActivity;
import com.veltevel.smartbus.display.usercenter.account.ModifyPhoneActivity;
import com.veltevel.smartbus.display.usercenter.setting.SettingActivity;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.view.VerifyCodeView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.BusServer;

/** Jobs 10-12: the login dialog, the profile and account security, against the local server and its SMS log. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Base of every direct server call below; each call appends an endpoint path and query string
     * to it.
     */
    private static final String API = "http://api.transit.example:8125/bus/";
    /**
     * Null until dialog() first runs; type, next, code and shows dereference it, so calling them
     * earlier throws a NullPointerException.
     */
    private View mDialog;

    @Before
    public void setUp() {
        // The property is set before AppHost.setUp, so each test starts with the app clock at
        // 08:00.
        System.setProperty("smartbus.clock", "08:00");
        AppHost.setUp(AppHost.LAT, AppHost.LNG);
    }

    /** A phone number new to the server (which may outlive one run). */
    private static String newPhone(String prefix) {
        // Appends the low eight decimal digits of System.nanoTime, zero-padded: prefix "139" with
        // nanoTime 12345678901234 gives "139" + "78901234" = "13978901234", an 11-digit number.
        return String.format("%s%08d", prefix, System.nanoTime() % 100000000);
    }

    /** Registers phone through the server's own endpoint; returns the user id. */
    private static String known(String phone, String password) throws Exception {
        // Throws a JSONException if the reply has no data object or no userId, which fails the
        // calling test.
        return new JSONObject(BusServer.fetch(API + "user/v1/regedit?phone=" + phone + "&password=" + password))
                .getJSONObject("data").getString("userId");
    }

    /** The last code that the server texted to phone, other than before (as the user reads the SMS). */
    private static String sms(String phone, String before) throws Exception {
        // A relative path, so it is resolved against the test process's working directory.
        File log = new File("target/sms.log");
        // Up to 200 passes with a 50 ms sleep after each failed one, so about 10 seconds before
        // the AssertionError; the sleep sits in the update clause and so never delays a successful
        // pass.
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            String code = null;
            // Rereads the whole file on every pass; a log that does not exist yet counts as empty
            // and the poll goes on.
            for (String line : log.exists() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>()) {
                // A later matching line overwrites an earlier one, so code ends as the newest SMS
                // to this phone; only its last four characters are kept, so "SMS to 13978901234:
                // 4821" yields "4821".
                code = line.startsWith("SMS to " + phone + ": ") ? line.substring(line.length() - 4) : code;
            }
            // With before null any code counts; a resent code equal to before keeps the loop
            // polling until it times out.
            if (code != null && !code.equals(before)) {
                return code;
            }
        }
        throw new AssertionError("no SMS to " + phone);
    }

    private static void idle() throws InterruptedException {
        // The condition never holds, so the wait always runs to its 300 limit and lets pending
        // work in the app finish.
        AppHost.idleUntil(() -> false, 300);
    }

    private static String toast() {
        // Null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    private boolean shows(String text) {
        // List contains, so a text must match one view's whole text, not just part of it.
        return AppHost.texts(mDialog).contains(text);
    }

    /** The dialog shown last becomes the one that type/next/code act on. */
    private Dialog dialog() throws InterruptedException {
        // Idles first, so a dialog opened by the previous click exists before the latest one is
        // looked up.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        mDialog = dialog.getWindow().getDecorView();
        return dialog;
    }

    private void type(int id, String text) throws InterruptedException {
        ((EditText) mDialog.findViewById(id)).setText(text);
        // The idle lets text watchers react, for example by validating the number, before the next
        // assertion.
        idle();
    }

    /** Presses the dialog's button as a user can: only when it is shown and enabled. */
    private void next() throws InterruptedException {
        View button = mDialog.findViewById(R.id.btn_next);
        // Fails the test instead of clicking a hidden or disabled button, which performClick would
        // otherwise do.
        assertTrue(button.isShown() && button.isEnabled());
        button.performClick();
        idle();
    }

    /** Types the code digit by digit into the code view's field. */
    private void code(String code) throws InterruptedException {
        // Sets growing prefixes, so "4821" arrives as "4", "48", "482", "4821" and each digit
        // reaches the listeners as typing would; child 1 of the code view is taken as its input
        // field.
        for (int i = 1; i <= code.length(); i++) {
            ((EditText) ((VerifyCodeView) mDialog.findViewById(R.id.code)).getChildAt(1)).setText(code.substring(0, i));
        }
        // A longer wait than idle(), so the check of the complete code can run and its result
        // reach the dialog.
        AppHost.idleUntil(() -> false, 600);
    }

    /** The user waits out the code's countdown (60 s, shortened here to 1 s) until the button offers a resend. */
    private void countdownEnds() throws Exception {
        // Reads the private field mVerifyView of LoginDialog by name, then the field ALL_TIME of
        // that field's declared type.
        Field view = Class.forName("com.veltevel.smartbus.display.login.LoginDialog").getDeclaredField("mVerifyView");
        view.setAccessible(true);
        Field time = view.getType().getDeclaredField("ALL_TIME");
        time.setAccessible(true);
        // The latest dialog must be a LoginDialog, otherwise Field.get throws; the test then waits
        // up to 5000 for the resend text to appear.
        time.setInt(view.get(ShadowDialog.getLatestDialog()), 1);
        assertTrue(AppHost.idleUntil(() -> shows("重新发送"), 5000));
    }

    private static void tap(View root, float x, float y) {
        // Both events share the down time t; the up event is stamped 50 ms later, so the pair
        // reads as a short tap and not a long press.
        long t = SystemClock.uptimeMillis();
        // x and y are in the root view's coordinates, which is why the other tap overload passes
        // window coordinates.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's tap on the middle of view (unlike performClick, it obeys setClickable). */
    private static void tap(View view) throws InterruptedException {
        // Window coordinates of the view's top-left corner; a view at (100, 200) that is 80 by 40
        // is tapped at (140, 220).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        idle();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Consumes the queued intent; if no activity was started it is null and the next line
        // throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target gets the same intent the app sent and is taken through setup to the resumed
        // state.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The person icon with no user: the login dialog, phone step. */
    private void openLogin(Activity main, String phone) throws InterruptedException {
        // With no user stored, the person icon opens the login dialog that dialog() then captures.
        main.findViewById(R.id.person).performClick();
        dialog();
        type(R.id.phone_et, phone);
        next();
    }

    private void login(Activity main, String phone, String password) throws InterruptedException {
        // Only for a registered phone, since only a known phone reaches the password step.
        openLogin(main, phone);
        type(R.id.password_et, password);
        next();
    }

    /** The person icon with a user opens the drawer; its header shows the user. */
    private static View drawerHeader(Activity main) throws InterruptedException {
        main.findViewById(R.id.person).performClick();
        idle();
        // The first header view of the navigation drawer.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** Settings, then account security, from the drawer. */
    private static Activity accountSecurity(Activity main) throws InterruptedException {
        // Opens the drawer through the person icon first; the header it returns is not used here.
        drawerHeader(main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        Activity settings = started(main, SettingActivity.class);
        settings.findViewById(R.id.account_security_tv).performClick();
        return started(settings, AccountSecurityActivity.class);
    }

    /** Job 10: a known phone goes to the password step; a wrong password shows the server's message; login stores all. */
    @Test
    public void knownPhoneLogsIn() throws Exception {
        // Prefixes differ between tests, so numbers made in one run do not collide across tests.
        String phone = newPhone("139");
        String userId = known(phone, "secret1");
        // The favourite id is built from the phone, so each run adds a row the server has not
        // seen.
        String favorite = "[{\"favoriteId\":\"f" + phone + "\",\"cityCode\":\"027\",\"userId\":\"" + userId
                + "\",\"type\":1,\"name\":\"江汉路\",\"uid\":\"x\"}]";
        // Stored on the server before the app starts, so the login has a favourite to pull down.
        BusServer.fetch(API + "favorites/v1/add?userId=" + userId + "&password=secret1&favorites=" + URLEncoder.encode(favorite, "UTF-8"));
        Activity main = AppHost.launch();
        openLogin(main, phone);
        // A known phone leads to the password field rather than a code.
        assertTrue(mDialog.findViewById(R.id.password_et).isShown());
        type(R.id.password_et, "wrong12");
        next();
        assertTrue(shows("手机号或密码错误"));
        type(R.id.password_et, "secret1");
        next();
        // A successful login closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(phone, BusApp.get().getUserInfo().getData().getPhone());
        // get(0) relies on this favourite being the first row in the store.
        assertEquals("江汉路", FavoriteDb.queryAll().get(0).getName());
        assertEquals(phone, ((TextView) drawerHeader(main).findViewById(R.id.user_name)).getText().toString());
    }

    /** Job 10: logging in again after log out in settings keeps one row for each favourite of the server. */
    @Test
    public void secondLoginDoesNotDoubleFavourites() throws Exception {
        String phone = newPhone("131");
        String userId = known(phone, "secret1");
        // Both uids end with the phone, so the count below sees only this test's two favourites.
        String favorites = "[{\"favoriteId\":\"s" + phone + "\",\"type\":1,\"name\":\"江汉路\",\"uid\":\"s" + phone
                + "\"},{\"favoriteId\":\"l" + phone + "\",\"type\":0,\"name\":\"1路\",\"uid\":\"l" + phone + "\"}]";
        BusServer.fetch(API + "favorites/v1/add?userId=" + userId + "&password=secret1&favorites=" + URLEncoder.encode(favorites, "UTF-8"));
        Activity main = AppHost.launch();
        login(main, phone, "secret1");
        drawerHeader(main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        // Log out from settings, confirmed in the dialog it opens, then the same login again.
        started(main, SettingActivity.class).findViewById(R.id.exit_login).performClick();
        dialog().findViewById(R.id.back_bottom_confirm).performClick();
        login(main, phone, "secret1");
        // Two rows and not four: the second login must not add the server's favourites again.
        assertEquals(2, FavoriteDb.queryAll().stream().filter(f -> String.valueOf(f.getUid()).endsWith(phone)).count());
    }

    /** Job 10: a new phone gets a code; after the countdown the user resends, enters the new code and a password. */
    @Test
    public void newPhoneRegistersWithResentCode() throws Exception {
        String phone = newPhone("138");
        Activity main = AppHost.launch();
        openLogin(main, phone);
        // A new phone skips the password step and goes straight to the sent-code message.
        assertTrue(shows("已发送验证码至 " + phone));
        String first = sms(phone, null);
        countdownEnds();
        // Once the countdown ends the button offers a resend; next() asserts that it is shown and
        // enabled.
        next();
        // Waits for a code other than the first, so an SMS that has not arrived yet is not
        // mistaken for the resent one.
        code(sms(phone, first));
        // After the code step the dialog's password input carries the id phone_et, so the password
        // is typed there.
        type(R.id.phone_et, "secret1");
        next();
        assertEquals("注册成功,跳转到主界面", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(phone, BusApp.get().getUserInfo().getData().getPhone());
        // Proves the registration through the server's login endpoint, which must report
        // resultCode 1.
        assertTrue(BusServer.fetch(API + "user/v1/login?phone=" + phone + "&password=secret1").contains("\"resultCode\":1"));
    }

    /** Job 10: forgot password from the password step: a code, then the new password. */
    @Test
    public void forgotPasswordWithCode() throws Exception {
        String phone = newPhone("137");
        known(phone, "secret1");
        openLogin(AppHost.launch(), phone);
        mDialog.findViewById(R.id.forget_password).performClick();
        idle();
        assertTrue(shows("找回密码"));
        // Entering a valid code is enough to advance; no button press follows it.
        code(sms(phone, null));
        type(R.id.phone_et, "secret2");
        next();
        assertEquals("修改成功,到登录界面", toast());
        assertTrue(BusServer.fetch(API + "user/v1/login?phone=" + phone + "&password=secret2").contains("\"resultCode\":1"));
    }

    /** Job 10: a code typed after the countdown has ended, without a resend, still goes on to the new password. */
    @Test
    public void codeTypedAfterCountdownGoesOn() throws Exception {
        String phone = newPhone("130");
        known(phone, "secret1");
        openLogin(AppHost.launch(), phone);
        mDialog.findViewById(R.id.forget_password).performClick();
        idle();
        // The countdown ends here, but no resend is requested before the code is typed.
        countdownEnds();
        code(sms(phone, null));
        type(R.id.phone_et, "secret2");
        next();
        assertEquals("修改成功,到登录界面", toast());
    }

    /** Job 11: a user who registered in the app edits the profile (texts, pickers, avatar) and saves it. */
    @Test
    public void profileSavesAndShowsAfterRestart() throws Exception {
        String phone = newPhone("136");
        Activity main = AppHost.launch();
        openLogin(main, phone);
        code(sms(phone, null));
        type(R.id.phone_et, "secret1");
        next();
        // With a user stored, the drawer header opens the profile screen.
        drawerHeader(main).performClick();
        Activity profile = started(main, PersonalProfileActivity.class);
        profile.findViewById(R.id.t_right).performClick();
        // Peeking keeps the intent queued for started() and holds it for delivering the edit
        // result at the end.
        Intent editIntent = shadowOf(profile).peekNextStartedActivityForResult().intent;
        PersonalProfileEditActivity edit = started(profile, PersonalProfileEditActivity.class);
        edit.findViewById(R.id.t_right).performClick();
        // Saving before an age is picked is refused with a toast.
        assertEquals("请选择年龄", toast());
        // name, industry, company, job
        String[] texts = {"小王", "交通", "公交公司", "司机"};
        List<View> fields = new ArrayList<>();
        // EditTexts are collected in tree order from the window root; the texts array assumes the
        // first four are name, industry, company and job.
        collectEdits(edit.findViewById(R.id.toolbar_tile).getRootView(), fields);
        for (int i = 0; i < texts.length; i++) {
            ((EditText) fields.get(i)).setText(texts[i]);
        }
        edit.findViewById(R.id.sex_linearlayout).performClick();
        // Confirms the sex picker without changing it; the profile later shows "♂".
        dialog().findViewById(R.id.sure).performClick();
        edit.findViewById(R.id.age_linearlayout).performClick();
        View wheel = dialog().findViewById(R.id.wheel_picker);
        // A tap at 90% of the wheel's height moves the picker off its start; the chosen age is
        // read back below instead of predicted.
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 0.9f);
        mDialog.findViewById(R.id.sure).performClick();
        idle();
        String age = ((TextView) edit.findViewById(R.id.age)).getText().toString();
        // An opaque red 80 by 60 image is written as PNG to the cache to stand for the picked
        // picture.
        Bitmap red = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        File picked = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        edit.findViewById(R.id.profileImage).performClick();
        // Answers the picker request as an image chooser would, with the file's URI as the result
        // data.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        edit.findViewById(R.id.t_right).performClick();
        // Saving runs asynchronously, so the test waits up to 5000 for the editor to finish.
        assertTrue(AppHost.idleUntil(edit::isFinishing, 5000));
        assertEquals("资料保存成功", toast());
        // Hands the editor's result code and intent to the profile screen, as the framework would
        // when the editor closes.
        shadowOf(profile).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        assertTrue(AppHost.texts(profile.getWindow().getDecorView()).containsAll(Arrays.asList(
                "小王", "♂" + age, "交通", "公交公司", "司机")));
        // a restart: the stored user fills the drawer header (name, avatar from the server) and the profile
        main.finish();
        // A new launch reads the stored user again.
        main = AppHost.launch();
        View header = drawerHeader(main);
        assertEquals("小王", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        ImageView avatar = header.findViewById(R.id.head_imageview);
        // The avatar comes back from the server, so the test waits up to 10000 for the red image
        // to be drawn.
        assertTrue(AppHost.idleUntil(() -> red(avatar), 10000));
        header.performClick();
        assertTrue(AppHost.texts(started(main, PersonalProfileActivity.class).getWindow().getDecorView())
                .containsAll(Arrays.asList("小王", "♂" + age, "交通", "公交公司", "司机")));
    }

    /** Job 12: account security shows the masked phone; the password changes with a code. */
    @Test
    public void passwordChangesWithCode() throws Exception {
        String phone = newPhone("135");
        known(phone, "secret1");
        Activity main = AppHost.launch();
        login(main, phone, "secret1");
        Activity security = accountSecurity(main);
        // The first three digits and the digits from index 7 on: "13512345678" is shown as
        // "135****5678".
        assertTrue(AppHost.texts(security.getWindow().getDecorView()).contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        security.findViewById(R.id.modify_password).performClick();
        started(security, ModifyPasswordActivity.class).findViewById(R.id.modify_password).performClick();
        // The password screen's button opens a code dialog; dialog() makes it the one the helpers
        // act on.
        dialog();
        code(sms(phone, null));
        type(R.id.phone_et, "secret2");
        next();
        assertEquals("修改成功,到登录界面", toast());
        assertTrue(BusServer.fetch(API + "user/v1/login?phone=" + phone + "&password=secret2").contains("\"resultCode\":1"));
        // The new password is also written to the stored preferences.
        assertEquals("secret2", SharePreferenceUtils.getIns().getUserPassWord());
    }

    /** Job 12: the phone changes with a code sent to the new phone; then it is locked for the month. */
    @Test
    public void phoneChangesWithCodeToNewPhoneOncePerMonth() throws Exception {
        String phone = newPhone("134"), next = newPhone("133");
        known(phone, "secret1");
        Activity main = AppHost.launch();
        login(main, phone, "secret1");
        Activity security = accountSecurity(main);
        security.findViewById(R.id.modify_phone).performClick();
        ModifyPhoneActivity modify = started(security, ModifyPhoneActivity.class);
        // The screen shows one phone change left this month before the change.
        assertTrue(AppHost.texts(modify.getWindow().getDecorView()).contains("本月还可修改1次手机号"));
        // A real tap rather than performClick, so a button made unclickable ignores it; this
        // matters for the locked case below.
        tap(modify.findViewById(R.id.modify_phone));
        dialog();
        type(R.id.phone_et, next);
        next();
        assertTrue(shows("已发送验证码至 " + next));
        // The code goes to the new phone, and entering it alone completes the change.
        code(sms(next, null));
        assertEquals("修改成功,到登录界面", toast());
        assertTrue(modify.isFinishing());
        assertTrue(BusServer.fetch(API + "user/v1/login?phone=" + next + "&password=secret1").contains("\"resultCode\":1"));
        // A fresh screen reads the stored phone, so it must show the new number masked.
        security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertTrue(AppHost.texts(security.getWindow().getDecorView()).contains(next.substring(0, 3) + "****" + next.substring(7)));
        modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        assertTrue(AppHost.texts(modify.getWindow().getDecorView()).contains("本月还可修改0次手机号"));
        // Remembers the latest dialog; if the tap on the locked button opens another, the
        // assertion after it fails.
        Dialog last = ShadowDialog.getLatestDialog();
        tap(modify.findViewById(R.id.modify_phone));
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    /** Rules: an 11-digit number that is not a mobile number is refused, a shorter one cannot be sent; a wrong code shows the error and clears. */
    @Test
    public void wrongPhoneAndWrongCodeShowErrors() throws Exception {
        AppHost.launch().findViewById(R.id.person).performClick();
        dialog();
        // Eleven digits that start with "12" are refused, and the field is cleared.
        type(R.id.phone_et, "12345678901");
        assertTrue(shows("手机号格式不正确"));
        assertEquals("", ((EditText) mDialog.findViewById(R.id.phone_et)).getText().toString());
        String phone = newPhone("132");
        type(R.id.phone_et, phone);
        // Ten digits leave the button disabled.
        type(R.id.phone_et, phone.substring(0, 10));
        assertFalse(mDialog.findViewById(R.id.btn_next).isEnabled());
        type(R.id.phone_et, phone);
        next();
        String right = sms(phone, null);
        // A wrong code is always different from the right one: "0000", or "1111" when the right
        // code is "0000".
        code(right.equals("0000") ? "1111" : "0000");
        assertTrue(shows("验证码错误"));
        code(right);
        // After the right code the next step's input, whose id is phone_et, is shown and the error
        // text is gone.
        assertTrue(mDialog.findViewById(R.id.phone_et).isShown());
        assertFalse(shows("验证码错误"));
    }

    /** Job 11: the profile screen opened with no user shows an empty profile instead of closing the app. */
    @Test
    public void profileOpensWithoutUser() {
        // Built directly with no login in this test, so no user is stored.
        Activity profile = Robolectric.buildActivity(PersonalProfileActivity.class).setup().get();
        assertTrue(AppHost.texts(profile.getWindow().getDecorView()).contains(profile.getString(R.string.profile)));
    }

    /** Whether the image view shows the red picture (JPEG, RGB 565) in its middle. */
    private static boolean red(ImageView view) {
        if (view.getDrawable() == null) {
            return false;
        }
        // The drawable is scaled into a 40 by 40 bitmap and its centre pixel at (20, 20) is
        // tested.
        Bitmap shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 40, 40);
        view.getDrawable().draw(new Canvas(shown));
        int pixel = shown.getPixel(20, 20);
        // The red byte must exceed 0xE0, and green and blue together must stay below 0x2020;
        // 0xFFF80000 passes, since 0xF80000 > 0xE00000 and 0 < 0x2020, which leaves room for JPEG
        // and RGB 565 losses.
        return (pixel & 0xFF0000) > 0xE00000 && (pixel & 0xFFFF) < 0x2020;
    }

    /**
     * Depth-first in tree order; the children of an EditText are never searched.
     */
    private static void collectEdits(View view, List<View> into) {
        if (view instanceof EditText) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectEdits(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
