/*
 * Shows the app's version name and routes to the version page, the contact page and the upgrade
 * check. onCreate fills the version text and registers one click listener for every row. The
 * version and contact rows open AboutVersionActivity and AboutContactActivity, and the upgrade row
 * hands off to UpdateManager.checkUpdate. checkUpdate builds its own UpdateHelper against the
 * update-check URL, but no click path in this class calls it.
 */
package com.veltevel.smartbus.display.usercenter.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.databinding.AboutBinding;
import com.veltevel.smartbus.func.update.UpdateHelper;
import com.veltevel.smartbus.func.update.UpdateManager;
import com.veltevel.smartbus.func.update.listener.OnUpdateListener;
import com.veltevel.smartbus.func.update.pojo.UpdateInfo;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.utils.VersionUtils;
import com.veltevel.smartbus.utils.ViewUtils;
import com.veltevel.smartbus.utils.system.AppInfoUtil;

public class AboutActivity extends EBaseActivity<AboutBinding> implements View.OnClickListener {

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.about);

        mBinding.currentVersion.setText(AppInfoUtil.getVersionName(this));
        mBinding.currentVersionRel.setOnClickListener(this);
        mBinding.verUpgradeRel.setOnClickListener(this);
        mBinding.contactRel.setOnClickListener(this);
        mBinding.tBack.setOnClickListener(this);
        // Enlarges the back button's touch area inside the toolbar by 10 on each side.
        ViewUtils.expandHotSpots(mBinding.toolbarTile, mBinding.tBack, 10, 10, 10, 10);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_back:
                finish();
                break;
            case R.id.current_version_rel:
                startActivity(new Intent(AboutActivity.this, AboutVersionActivity.class));
                break;
            case R.id.ver_upgrade_rel:
                // The upgrade row goes to UpdateManager, not to this class's checkUpdate method.
                UpdateManager.checkUpdate(this);
                break;
            case R.id.contact_rel:
                startActivity(new Intent(AboutActivity.this, AboutContactActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void checkUpdate() {
        // The query is appended directly, so VERIFY_UPDATE must already end with the query
        // separator; with version code 12, the URL ends in "versionCode=12".
        String url = HttpUrls.VERIFY_UPDATE + "appNo=XING&type=1&versionCode=" + VersionUtils.appVersionCode(this);
        UpdateHelper updateHelper = new UpdateHelper.Builder(this).checkUrl(url).isAutoInstall(true).build();
        updateHelper.setDialogCheckListener(new UpdateHelper.DialogCheckListener() {
            @Override
            public void onDismiss() {

            }
        });

        updateHelper.check(new OnUpdateListener() {

            @Override
            public void onStartCheck() {
            }

            @Override
            public void onFinishCheck(UpdateInfo info) {
                // Only result code "1" shows anything: a short toast with the server's
                // description. A null info or any other code is silently ignored.
                if (info == null || !"1".equals(info.getResultCode())) {
                    return;
                }

                Toast.makeText(AboutActivity.this, info.getResultDes(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStartDownload() {
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onFinshDownload() {
            }
        });
    }
}
