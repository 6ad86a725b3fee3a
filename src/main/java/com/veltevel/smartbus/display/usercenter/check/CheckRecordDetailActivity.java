/*
 * Screen for a single check record's details, mirroring the check-record list screen. It shows an
 * action bar titled with the check-detail string and an up arrow that finishes the activity. The
 * Ui and BaseActivity hooks are empty, and createViewModel returns null.
 */
package com.veltevel.smartbus.display.usercenter.check;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.BaseActivity;
import com.veltevel.smartbus.databinding.ActivityCheckRecordDetailBinding;
import com.veltevel.smartbus.display.Ui;

public class CheckRecordDetailActivity extends BaseActivity<ActivityCheckRecordDetailBinding, CheckRecordViewModel> implements Ui {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_check_record_detail);

        // Guarded because getSupportActionBar is null when the activity's theme provides no action
        // bar; the title and home button then stay unset.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.check_detail);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuItemId = item.getItemId();
        switch (menuItemId) {
            // The action bar's up arrow is reported as android.R.id.home and finishes the screen.
            // Other menu items fall through to the superclass handler.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateToolbar(Toolbar newTitleBar, boolean back, boolean showTitle) {

    }

    @Override
    public void back() {

    }

    @Override
    protected CheckRecordViewModel createViewModel() {
        return null;
    }

    @Override
    protected void onUiReady() {

    }

    @Override
    protected void onUiDestroy() {

    }
}
