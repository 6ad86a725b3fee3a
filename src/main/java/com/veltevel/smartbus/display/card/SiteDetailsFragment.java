/*
 * Specialises ESiteDetailsFragment: it sets the same fixed title when ready and on each title
 * update, adds no tabs, and reports "detail" as its from-tag.
 */
package com.veltevel.smartbus.display.card;

import android.os.Bundle;

public class SiteDetailsFragment extends ESiteDetailsFragment {
    @Override
    protected void onUiReady(Bundle savedInstanceState) {
        super.onUiReady(savedInstanceState);

        displayBackTitle("公交站详情");
    }

    @Override
    protected void setTab() {

    }

    @Override
    protected String createFromTag() {
        return "detail";
    }

    @Override
    protected void updateTitle() {
        displayBackTitle("公交站详情");
    }

}
