/*
 * Runs a search screen whose results come from a SearchWorker chosen by the "type" intent extra,
 * which defaults to SEARCH_BUSSTOP_LINE. Two RecyclerViews share that worker. displayPage holds
 * the default list, loaded once through queryLocal and optionally led by a current-location header
 * row. searchPage holds live query results. Non-empty query text brings searchPage in and hides
 * displayPage and the head view, and clearing the text reverses this. Row taps and the header tap
 * reach the worker's clickItem or clickRightIcon, and the worker's pending tasks are cleared when
 * the activity is destroyed.
 */
package com.veltevel.smartbus.display.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.databinding.AddressSettingBinding;
import com.veltevel.smartbus.databinding.GlobalSearchHeaderBinding;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.search.model.AddressItem;
import com.veltevel.smartbus.display.search.model.BaseItem;
import com.veltevel.smartbus.display.search.work.SearchWorker;
import com.veltevel.smartbus.display.search.work.SearchWorkerFactory;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.utils.ReflectUtils;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.ToastUtil;
import com.veltevel.smartbus.view.animation.LeftMarginListItemDecoration;

import java.util.List;

public class AddressSettingActivity extends EBaseActivity<AddressSettingBinding> implements View.OnClickListener {

    /**
     * Mode read from the "type" extra; it picks the worker implementation, and SEARCH_ADDRESS also
     * changes the query hint.
     */
    private int mSearchType;
    /**
     * Feeds searchPage with results of the typed query.
     */
    private SearchAdapter mSearchAdapter;
    /**
     * Feeds displayPage with the queryLocal list and the optional header.
     */
    private SearchPageAdapter mDisplayAdapter;
    /**
     * Shared by both adapters and the query listener; it is assigned only after init() runs.
     */
    private SearchWorker mSearchWorker;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.address_setting);

        mSearchType = getIntent().getIntExtra("type", Search.SEARCH_BUSSTOP_LINE);
        SharePreferenceUtils.getIns().set("CLEAR_PLAN_EDIT", false);

        // init() installs the query listener before mSearchWorker exists, which works because the
        // listener reads the field only when text changes, by then onCreate has finished.
        init();

        mSearchWorker = SearchWorkerFactory.create(this, mSearchType);
        mSearchAdapter = new SearchAdapter(mSearchWorker);
        mBinding.searchPage.setLayoutManager(new LinearLayoutManager(this));
        mBinding.searchPage.setAdapter(mSearchAdapter);
        // Rows are separated by a divider inset 50dp from the left, converted to pixels for this
        // screen's density.
        mBinding.searchPage.addItemDecoration(new LeftMarginListItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtils.dip2px(this, 50.0f)));

        mDisplayAdapter = new SearchPageAdapter(mSearchWorker);
        mBinding.displayPage.setLayoutManager(new LinearLayoutManager(this));
        mBinding.displayPage.setAdapter(mDisplayAdapter);

        // Must follow the creation of mDisplayAdapter and mSearchWorker, because it asks the
        // worker whether a header is wanted and installs it on that adapter.
        initHeader();

        // Loads the default list for Constant.CITY_CODE; the title decoration is built from the
        // same results list that fills the adapter.
        mSearchWorker.queryLocal(Constant.CITY_CODE, new SearchWorker.OnQueryResultListener() {
            @Override public void onResult(List<BaseItem> results) {
                mBinding.displayPage.addItemDecoration(new TitleItemDecoration(AddressSettingActivity.this, results));
                mDisplayAdapter.update(results);

            }
        });
    }

    private void initHeader() {
        // The header exists only when the worker asks for it; otherwise displayPage shows the
        // plain list.
        if (mSearchWorker.needShowHeader()) {
            GlobalSearchHeaderBinding  searchHeaderBinding =
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.global_search_header, null, false);
            // The current-location row is routed to this activity's onClick, matched there by
            // curr_address_layout.
            searchHeaderBinding.currAddressLayout.setOnClickListener(this);
            mDisplayAdapter.setHeaderView(searchHeaderBinding.getRoot());
        }
    }

    private void initSearchView() {
        if (mSearchType == Search.SEARCH_ADDRESS) {
            mBinding.searchEdit.setQueryHint(getString(R.string.address));
        }

        // The SearchView's inner text field is found by the id search_src_text so its colours and
        // size can be styled directly.
        EditText editText = (EditText)mBinding.searchEdit.findViewById(R.id.search_src_text);//获取输入框
        editText.setTextColor(getResources().getColor(R.color.black_FF666666));//输入数据的颜色
        editText.setTextSize(15.0f);
        editText.setHintTextColor(getResources().getColor(R.color.gray_999999));//提示数据颜色
        // Applies the edit_cursor drawable as the text cursor through ReflectUtils.
        ReflectUtils.setSearchViewCursor(mBinding.searchEdit, R.drawable.edit_cursor);
        mBinding.searchEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false leaves submission to SearchView's default handling; results already
            // follow each text change.
            @Override public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // Non-empty text starts an asynchronous query; empty text restores the default
                // page without querying.
                if (!TextUtils.isEmpty(newText)) {
                    mSearchWorker.query(Constant.CITY_CODE, newText, new SearchWorker.OnQueryResultListener() {
                        @Override public void onResult(List<BaseItem> results) {
                            // The result can arrive after the box was cleared, and re-checking the
                            // live query keeps such a late result from hiding the default page
                            // again.
                            CharSequence currentQueryStr = mBinding.searchEdit.getQuery();
                            if (!TextUtils.isEmpty(currentQueryStr)) {
                                mBinding.searchPage.setVisibility(View.VISIBLE);
                                mBinding.displayPage.setVisibility(View.GONE);
                                mBinding.head.setVisibility(View.GONE);
                                mSearchAdapter.update(results);
                            }
                        }
                    });
                } else {
                    // searchPage is hidden but keeps its last list, and displayPage is shown again
                    // with its earlier content.
                    mBinding.searchPage.setVisibility(View.GONE);
                    mBinding.head.setVisibility(View.VISIBLE);
                    mBinding.displayPage.setVisibility(View.VISIBLE);
                }
                // Returning false marks the change as not consumed by this listener.
                return false;
            }
        });
    }


    private void init() {
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        initSearchView();
    }

    /**
     * Only the header's current-location row is handled here.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.curr_address_layout:
                // no location before the map's first fix, or with location off
                if (MainUiModel.getIns().getAMap().getMyLocation() == null) {
                    ToastUtil.showLongToast(this, R.string.no_location);
                    break;
                }
                // The current map position is wrapped as an AddressItem labelled with current_tip
                // and handed to the worker exactly like a tapped result.
                AddressItem currentAddressItem = new AddressItem();
                currentAddressItem.setLatitude(MainUiModel.getIns().getAMap().getMyLocation().getLatitude());
                currentAddressItem.setLongitude(MainUiModel.getIns().getAMap().getMyLocation().getLongitude());
                currentAddressItem.setContent(getString(R.string.current_tip));
                mSearchWorker.clickItem(currentAddressItem);
                break;
        }
    }

    /**
     * Worker tasks are cleared before super.onDestroy(), so pending query callbacks are dropped
     * before the views go away.
     */
    @Override protected void onDestroy() {
        mSearchWorker.clearTasks();
        super.onDestroy();
    }
}
