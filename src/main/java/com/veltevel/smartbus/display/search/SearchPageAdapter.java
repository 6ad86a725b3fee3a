/*
 * Shows the default search list, optionally preceded by one header view at position 0. When a
 * header is set, every list position is shifted by one: the item count grows by one and each row's
 * index into the list is its position minus one. The header reuses the holder class but skips all
 * field lookups and is never bound. Row taps go to the worker's clickItem and right-icon taps go
 * to clickRightIcon.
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

public class SearchPageAdapter extends RecyclerView.Adapter<SearchPageAdapter.BindingHolder> {

    private List<BaseItem> mList = new ArrayList<BaseItem>();
    private SearchWorker mSearchWorker;

    /**
     * Null until setHeaderView; once set, position 0 is the header and each row maps to mList
     * index position minus one.
     */
    private View mHeaderView;
    public static final int TYPE_HEADER  = 0;   //说明是带有Header的
    public static final int TYPE_NORMAL = 1;


    public SearchPageAdapter(SearchWorker searchWorker) {
        mSearchWorker = searchWorker;
    }

    @Override public SearchPageAdapter.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingHolder holder;

        // Every header holder wraps the same mHeaderView instance; other positions inflate a
        // search_item row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new BindingHolder(mHeaderView);
        } else {
            View v = LayoutInflater.from(BusApp.get()).inflate(R.layout.search_item, parent, false);
            holder = new BindingHolder(v);
        }
        return holder;
    }

    @Override public void onBindViewHolder(SearchPageAdapter.BindingHolder holder, int position) {
        // The header has no bound fields, and binding it would read mList at index -1.
        if (getItemViewType(position) == TYPE_HEADER) return;
        holder.bind(position);
    }

    @Override public int getItemCount() {
        // Example: 3 items with a header give a count of 4; without a header, 3.
        return mHeaderView != null ? mList.size()+1 : mList.size();
    }

    @Override public int getItemViewType(int position) {
        // Without a header every position is a normal row.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * notifyItemInserted(0) tells RecyclerView that a row appeared at position 0 and shifts any
     * existing rows down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);

    }

    /**
     * A null list is ignored; otherwise the contents are replaced and the header, if any, stays at
     * position 0.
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
            // The header holder returns early, so its fields stay null and no click listeners are
            // set on it.
            if (itemView == mHeaderView) return;
            View view = itemView.findViewById(R.id.search_layout);
            mNavi = (ImageView) itemView.findViewById(R.id.searchNavi);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mText = (TextView) itemView.findViewById(R.id.text);

            //扩大点击动作触发的范围
            ViewUtils.expandHotSpots(view, mNavi, 20, 20, 20, 20);

            view.setOnClickListener(this);
            mNavi.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            // Example: with a header, a tap at position 3 acts on mList.get(2).
            int pos = getLayoutPosition();
            // the header, when present, occupies position 0
            BaseItem item = mList.get(mHeaderView != null ? pos-1 : pos);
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
            // Same offset as onClick: with a header, position 1 binds mList.get(0).
            BaseItem item = mList.get(mHeaderView != null ? position-1 : position);
            mText.setText(item.getContent());
            // The worker supplies the row icon; the right icon is icon_search for lines and
            // icon_plan for sites and addresses.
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
