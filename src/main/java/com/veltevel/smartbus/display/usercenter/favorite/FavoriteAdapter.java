/*
 * Binds a list of FavoriteEntity rows to a list view using two row layouts: plain rows that show
 * only a name, and section rows that show a name, an icon chosen by the entity's type and a
 * checkbox. getItemViewType takes each row's kind from the entity, and getView inflates a layout
 * and its view holder the first time, then reuses them through the view's tag. Each section
 * checkbox is recorded against the list position it currently shows. Callers read that shared map
 * through getCheckBoxHashMap to find which rows are checked.
 */
package com.veltevel.smartbus.display.usercenter.favorite;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.veltevel.smartbus.R;

import java.util.HashMap;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

    /**
     * These values must match what FavoriteEntity.getAdapterItemType returns, because getView
     * switches on that value directly.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_SECTION = 1;
    /**
     * The list view requires every view type to fall in the range 0 to this count minus one, so
     * entities may only report 0 or 1.
     */
    private final static int MAX_TYPE_COUNT = 2;
    private List<FavoriteEntity> mList;
    private Context mContext;
    /**
     * Maps a list position to the checkbox that currently shows that row. Only section rows are
     * entered, and each checkbox appears under at most one position.
     */
    private HashMap<Integer, CheckBox> checkBoxHashMap;

    public FavoriteAdapter(List<FavoriteEntity> list, Context context) {
        checkBoxHashMap = new HashMap<Integer, CheckBox>() ;
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions run from 0 to getCount() - 1, one per entity in mList.
        FavoriteEntity favoriteEntity = mList.get(position);
        ItemViewHolder itemViewHolder = null;
        SectionViewHolder sectionViewHolder = null;

        // Because getViewTypeCount and getItemViewType are overridden, the list only passes back a
        // recycled convertView of the same type, so the tag casts below match the layout.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                // A null convertView means no row is free to reuse. The layout is inflated once
                // and its child views are cached in a holder stored as the tag, so later calls
                // skip findViewById.
                if (convertView == null) {
                    itemViewHolder = new ItemViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.favorite_item_adapter, null);
                    itemViewHolder.textViewItem = (AppCompatTextView) convertView.findViewById(R.id.favorite_item);
                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }
                itemViewHolder.textViewItem.setText(favoriteEntity.getName());
                break;
            case TYPE_SECTION:
                if (convertView == null) {
                    sectionViewHolder = new SectionViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.favorite_section_adapter, null);
                    sectionViewHolder.textViewSection = (AppCompatTextView) convertView.findViewById(R.id.favorite_section);
                    sectionViewHolder.imageView = (AppCompatImageView) convertView.findViewById(R.id.favorite_section_right);
                    sectionViewHolder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.favorite_checkbox);
                    convertView.setTag(sectionViewHolder);
                } else {
                    sectionViewHolder = (SectionViewHolder) convertView.getTag();
                }
                // Example: the checkbox that showed position 3 is recycled to show position 10.
                // The map has no entry for 10, so the entry for 3 is removed, the box is
                // unchecked, and then 10 is mapped to it.
                if (checkBoxHashMap.get(position) != sectionViewHolder.checkBox) {
                    // a recycled view now shows this row: its checkbox leaves the row it showed
                    // before, unchecked, so each checkbox stands for one position
                    checkBoxHashMap.values().remove(sectionViewHolder.checkBox);
                    sectionViewHolder.checkBox.setChecked(false);
                }
                // This also runs when the same view shows the same position again; the put then
                // changes nothing and the check state is kept.
                checkBoxHashMap.put(position, sectionViewHolder.checkBox);
                sectionViewHolder.textViewSection.setText(favoriteEntity.getName());
                // Types 2, 1 and 0 each set their own icon. Any other type leaves whatever icon
                // the recycled view last showed.
                if (favoriteEntity.getType() == 2) {
                    sectionViewHolder.imageView.setImageResource(R.drawable.favorite_adddress);
                } else if (favoriteEntity.getType() == 1) {
                    sectionViewHolder.imageView.setImageResource(R.drawable.icon_plan);
                } else if (favoriteEntity.getType() == 0) {
                    sectionViewHolder.imageView.setImageResource(R.drawable.icon_search);
                }
                break;
            default:
                break;
        }
        return convertView;
    }


    @Override
    public int getItemViewType(int position) {
        // The row's kind comes from the entity itself, so mixing sections and items is decided
        // when the list is built.
        return mList.get(position).getAdapterItemType();
    }

    @Override
    public int getViewTypeCount() {
        return MAX_TYPE_COUNT;
    }

    /**
     * This returns the adapter's own map, so entries change as rows scroll and any change a caller
     * makes is seen by getView.
     */
    public HashMap<Integer, CheckBox> getCheckBoxHashMap() {
        return checkBoxHashMap;
    }

    /**
     * Holds the single text view of a plain row, found once per inflated view.
     */
    public class ItemViewHolder {
        public AppCompatTextView textViewItem = null;
    }

    /**
     * Holds the views of a section row, found once per inflated view and reused after that.
     */
    public class SectionViewHolder {
        public AppCompatTextView textViewSection = null;
        public AppCompatImageView imageView = null;
        public AppCompatCheckBox checkBox = null;
    }
}
