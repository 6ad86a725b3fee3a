/*
 * Shows a vertical list of sites: onUiReady attaches a linear layout manager, a
 * SiteRecyclerViewAdapter built from the RecyclerView and an empty string, and a vertical list
 * divider.
 */
package com.veltevel.smartbus.display.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseFragment;
import com.veltevel.smartbus.databinding.SiteDetailTabLayoutBinding;
import com.veltevel.smartbus.view.ListItemDecoration;

public class SiteDetailTabFragment extends EBaseFragment<SiteDetailTabLayoutBinding> {
    private static final String ARGUMENT = "args";

    /**
     * Stores the argument in the fragment's arguments bundle under ARGUMENT, which Android keeps
     * when it recreates the fragment.
     */
    public static SiteDetailTabFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        SiteDetailTabFragment fragment = new SiteDetailTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResLayout() {
        return R.layout.site_detail_tab_layout;
    }


    @Override
    protected void onUiReady(@Nullable Bundle savedInstanceState) {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(new SiteRecyclerViewAdapter(mBinding.recyclerView, ""));
        // The divider is added once per call, so each further onUiReady on the same view would
        // stack another decoration.
        mBinding.recyclerView.addItemDecoration(new ListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }


    @Override
    protected void onUiDestroy() {

    }
}
