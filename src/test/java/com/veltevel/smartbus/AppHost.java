/*
 * Prepares each Robolectric run of the app and reads its screen. setUp must come before launch: it
 * drains Volley requests left over from an earlier test, resets static state the app keeps, starts
 * the local BusServer and places a GPS fix on the shadow LocationManager. launch builds whatever
 * activity the manifest names as launcher. idleUntil polls the main looper against wall-clock
 * time, so answers from background threads can arrive. texts flattens the visible text of a view
 * tree so tests can compare it with a list.
 */
package com.veltevel.smartbus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.veltevel.smartbus.func.ToneManager;
import com.veltevel.smartbus.func.remind.ArrivalRemindManager;
import com.veltevel.smartbus.net.common.NetManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stub.server.BusServer;

/**
 * The host's part of a run, shared by the start runner and the job tests: the local server, the device's
 * location, the launcher activity, idling the main looper (Volley answers arrive there), the texts on screen.
 */
public final class AppHost {
    /** 江汉路, inside the city data. */
    public static final double LAT = 30.5855, LNG = 114.2905;

    private AppHost() {
    }

    /** Starts the local server and puts the device at (lat, lng), location permission granted. */
    public static void setUp(double lat, double lng) {
        // Runs first, so a reply stranded by the previous test cannot hold back this test's
        // requests to the same URL.
        releaseRequests();
        newProcess();
        // Also started by ServerListener before the run; it is started here again for each test.
        BusServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamped with the current time so it reads as a fresh fix, not an old one.
        location.setTime(System.currentTimeMillis());
        // The provider is enabled as well as given a last known location, so code that checks the
        // provider sees it on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Robolectric empties the main looper between tests: a Volley reply posted there but never run leaves its
     * request in flight in the app's static queue, which holds back every later request for the same URL.
     * Finishing the queue's current requests releases those; one still running delivers as before.
     */
    private static void releaseRequests() {
        try {
            // NetManager keeps its queue in a private field, so it is reached by reflection; a
            // renamed field ends in the IllegalStateException below.
            Field field = NetManager.class.getDeclaredField("mNetQueue");
            field.setAccessible(true);
            RequestQueue queue = (RequestQueue) field.get(NetManager.getIns());
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            // Volley's finish(Request) takes a request off the current set and releases requests
            // waiting behind it for the same URL.
            Method finish = RequestQueue.class.getDeclaredMethod("finish", Request.class);
            finish.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queue);
            // The set's monitor is held while it is copied and drained.
            synchronized (requests) {
                // Iterates a copy, because finish removes each request from the very set being
                // walked.
                for (Object request : requests.toArray()) {
                    finish.invoke(queue, request);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test is a new process of the app, but Robolectric keeps the app's static fields between tests: the
     * held reminders and the tone manager, which keeps the first application it was given, start empty.
     */
    private static void newProcess() {
        ArrivalRemindManager.clear();
        try {
            Field tones = ToneManager.class.getDeclaredField("INSTANCE");
            tones.setAccessible(true);
            // Setting the static INSTANCE to null makes the next use build a new manager with this
            // test's application.
            tones.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity, shown and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Only the class name comes from the manifest's launch intent, so the test follows
        // whatever activity the app declares.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper's due work until done holds or millis pass; returns done's last value. */
    public static boolean idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // The deadline is wall-clock time, not the looper's clock: idle() runs only work already
        // due and does not move time forward.
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // With a done that never holds, such as () -> false and 300 ms, this loops about six
            // times and then returns false, which callers use as a plain wait.
            if (done.getAsBoolean() || System.currentTimeMillis() > deadline) {
                return done.getAsBoolean();
            }
            // The real sleep lets the server and Volley's network threads answer before the next
            // idle.
            Thread.sleep(50);
        }
    }

    /** The texts of the shown TextViews under view, in tree order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden and empty TextViews are left out, so the list holds only what a user would read.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children come after their parent, depth first, so the list reads in layout
                // order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
