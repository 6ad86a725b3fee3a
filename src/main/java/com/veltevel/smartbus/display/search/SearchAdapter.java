/*
 * Shows the live query results as a flat list with no header, so each adapter position is also the
 * index into its own list. Each row shows the item's content, an icon from the worker and a
 * right-hand icon picked by item type. A tap on the row calls the worker's clickItem, and a tap on
 * the right icon calls clickRightIcon.
 */
package com.veltevel.smartbus.display.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.search.model.BaseItem;
import com.veltevel.smartbus.display.search.work.SearchWorker;
import com.veltevel.smartbus.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.BindingHolder> {

    /**
     * Holds the adapter's own list; update() replaces its contents instead of keeping the caller's
     * list.
     */
    private List<BaseItem> mList = new ArrayList<BaseItem>();
    private SearchWorker mSearchWorker;

    public SearchAdapter(SearchWorker searchWorker) {
        mSearchWorker = searchWorker;
    }

    @Override public SearchAdapter.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the application context from BusApp.get() and attached to the
        // parent later by RecyclerView.
        View v = LayoutInflater.from(BusApp.get()).inflate(R.layout.search_item, parent, false);
        BindingHolder holder = new BindingHolder(v);
        return holder;
    }

    @Override public void onBindViewHolder(SearchAdapter.BindingHolder holder, int position) {
        holder.bind(position);
    }

    @Override public int getItemCount() {
        return mList.size();
    }

    /**
     * A null list is ignored and the old rows stay; an empty list clears every row.
     */
    public void update(List<BaseItem> updateList) {
        if (updateList != null) {
            mList.clear();
            mList.addAll(updateList);
            notifyDataSetChanged();
        }
    }

    class BindingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mNavi;
        private ImageView mIcon;
        private TextView mText;

        public BindingHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.search_layout);
            mNavi = (ImageView) itemView.findViewById(R.id.searchNavi);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mText = (TextView) itemView.findViewById(R.id.text);

            //扩大点击动作触发的范围
            ViewUtils.expandHotSpots(view, mNavi, 20, 20, 20, 20);

            // The row and the right icon share this holder as listener, and onClick tells them
            // apart by view id.
            view.setOnClickListener(this);
            mNavi.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            // With no header, the layout position indexes mList directly.
            int pos = getLayoutPosition();
            BaseItem item = mList.get(pos);
            switch (v.getId()) {
                case R.id.search_layout:
                    mSearchWorker.clickItem(item);
                    break;
                case R.id.searchNavi:
                    mSearchWorker.clickRightIcon(item);
                    break;
            }
        }

        public void bind(int position) {
            BaseItem item = mList.get(position);
            mText.setText(item.getContent());
            // The worker decides the row icon; the right icon depends only on type, with lines
            // getting icon_search and sites and addresses getting icon_plan.
            mIcon.setImageResource(mSearchWorker.getIconRes(item));
            if (item.getType() == Search.LINE_TYPE) {
                mNavi.setImageResource(R.drawable.icon_search);
            } else if (item.getType() == Search.SITE_TYPE) {
                mNavi.setImageResource(R.drawable.icon_plan);
            } else if (item.getType() == Search.ADDRESS_TYPE) {
                mNavi.setImageResource(R.drawable.icon_plan);
            }
        }
    }
}
