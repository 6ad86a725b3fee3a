/*
 * Shows the page at HttpUrls.SUBWAY in a WebView with JavaScript, zoom, wide viewport, caching,
 * DOM storage, database and geolocation turned on, and closes when the toolbar back button is
 * tapped. Location prompts are granted and remembered only for that page's own origin; any other
 * origin is refused and the refusal is not stored. The geolocation database sits in the app's
 * private database directory.
 */
package com.veltevel.smartbus.display.main;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.databinding.ActivitySubwayBinding;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.utils.ViewUtils;

public class SubwayActivity extends EBaseActivity<ActivitySubwayBinding> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_subway);

        ViewUtils.expandHotSpots(mBinding.toolbarTile, mBinding.tBack, 15, 15, 15, 15);
        mBinding.tBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.getSettings().setSupportZoom(true);
        mBinding.webview.getSettings().setBuiltInZoomControls(true);
        mBinding.webview.getSettings().setUseWideViewPort(true);
        mBinding.webview.getSettings().setLoadWithOverviewMode(true);
        mBinding.webview.getSettings().setAppCacheEnabled(true);
        mBinding.webview.getSettings().setDomStorageEnabled(true);

        mBinding.webview.getSettings().setDatabaseEnabled(true);
        // This private directory is reused as the geolocation database path set further down.
        String dir = getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();

        mBinding.webview.getSettings().setGeolocationEnabled(true);
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // invoke's third argument controls whether WebView stores the answer, so only
                // grants for the subway page's origin are kept.
                if (isSameOrigin(origin, HttpUrls.SUBWAY)) {
                    callback.invoke(origin, true, true);
                } else {
                    callback.invoke(origin, false, false);
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mBinding.webview.getSettings().setGeolocationDatabasePath(dir);

        mBinding.webview.loadUrl(HttpUrls.SUBWAY);
    }

    private static boolean isSameOrigin(String origin, String url) {
        if (origin == null || url == null) {
            return false;
        }
        Uri o = Uri.parse(origin);
        Uri u = Uri.parse(url);
        return o.getScheme() != null && o.getScheme().equalsIgnoreCase(u.getScheme())
                && o.getHost() != null && o.getHost().equalsIgnoreCase(u.getHost())
                && o.getPort() == u.getPort();
    }
}
