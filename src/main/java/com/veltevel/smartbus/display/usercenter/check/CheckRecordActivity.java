/*
 * Screen for the check-record list; so far it only sets up the action bar title and up navigation.
 * The Ui and BaseActivity hooks are present but have empty bodies. createViewModel returns null.
 */
package com.veltevel.smartbus.display.usercenter.check;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.BaseActivity;
import com.veltevel.smartbus.databinding.ActivityCheckRecordBinding;
import com.veltevel.smartbus.display.Ui;

public class CheckRecordActivity extends BaseActivity<ActivityCheckRecordBinding, CheckViewModel> implements Ui{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_check_record);

        // getSupportActionBar can return null, for example when the theme has no action bar, so
        // the title and up arrow are only set when one exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.check_record);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuItemId = item.getItemId();
        switch (menuItemId) {
            // The up arrow on the action bar arrives as android.R.id.home; it closes this screen.
            // Every other item goes to the superclass.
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
    protected CheckViewModel createViewModel() {
        return null;
    }

    @Override
    protected void onUiReady() {

    }

    @Override
    protected void onUiDestroy() {

    }
}
