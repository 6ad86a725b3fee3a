package com.veltevel.smartbus.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.amap.api.maps.MapView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltevel.smartbus.AppHost;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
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
        String nearest = City.get().stops.stream()
                .min(Comparator.comparingDouble(s -> City.distance(AppHost.LAT, AppHost.LNG, s.lat, s.lng))).get().name;
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(decor).contains(nearest), 20000));
        assertTrue(decor.findViewById(R.id.map) instanceof MapView && decor.findViewById(R.id.map).isShown());
        assertEquals(2, ((TabLayout) decor.findViewById(R.id.fuc_tab)).getTabCount());
    }

    /** Job 1: BusApp's image options are the loader's defaults: the drawer's avatar of a stored user stays in memory. */
    @Test
    public void storedUsersAvatarIsKeptInMemory() throws Exception {
        AppHost.setUp(AppHost.LAT, AppHost.LNG);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String uri = Uri.fromFile(picture).toString();
        SharePreferenceUtils.getIns().set("data_user_info", "{\"resultCode\":1,\"data\":{\"userId\":\"9\",\"userName\":\"小王\",\"imagePath\":\"" + uri + "\"}}");
        AppHost.launch().findViewById(R.id.person).performClick();
        assertTrue(AppHost.idleUntil(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(uri)), 5000));
    }
}
