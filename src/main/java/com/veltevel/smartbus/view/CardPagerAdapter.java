/*
 * Feeds a ViewPager with cards for nearby bus stops, plus placeholder cards for no network, no
 * location permission and no data. Callers fill it through clear and addCardItem, which keep a
 * list of card views the same size as the data. instantiateItem inflates a layout by card type.
 * For stop cards it also binds the stop and records its CardView, so getCardViewAt can reach it.
 * Stop cards wire buttons to route planning, the detail screen and favorites. getItemPosition and
 * setCurrentPos let a data change rebuild only the page at the current position.
 */
package com.veltevel.smartbus.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.business.data.LineParams;
import com.veltevel.smartbus.business.nearbysite.NLine;
import com.veltevel.smartbus.business.nearbysite.NLineItem;
import com.veltevel.smartbus.business.nearbysite.NStop;
import com.veltevel.smartbus.db.FavoriteDb;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.usercenter.favorite.FavoriteEntity;
import com.veltevel.smartbus.func.Plan;
import com.veltevel.smartbus.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    /**
     * Card models in page order. mViews keeps the same size: it holds a CardView at a stop card's
     * index while that page is instantiated, and null otherwise.
     */
    private List<CardItem> mData;
    private List<CardView> mViews;
    /**
     * Taken from the first stop card inflated while this is still 0, then kept. clear does not
     * reset it.
     */
    private float mBaseElevation;
    /**
     * The page at this index is the one getItemPosition reports as changed, so
     * notifyDataSetChanged rebuilds only that page.
     */
    private int mCurrentPos;
    /**
     * Tag of the calling screen, passed on to route planning and to the detail switch.
     */
    private String mFromTag;

    public CardPagerAdapter(String fromTag) {
        mFromTag = fromTag;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    public void setCurrentPos(int pos) {
        mCurrentPos = pos;
    }

    public void clear() {
        mData.clear();
        mViews.clear();
    }

    public void addCardItem(CardItem item) {
        // A null slot keeps mViews aligned by index with mData until the page is instantiated.
        mViews.add(null);
        mData.add(item);
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a page not currently instantiated and for any card that is not a stop
        // card.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        CardItem item = mData.get(position);
        // The layout is chosen by card type. Only the no-data card gets extra binding. Only the
        // stop card, the default branch, is stored in mViews and can set the base elevation.
        if (item.getCardType() == CardItem.CardType.TYPE_NO_NET)
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_card_no_net, container, false);
        else if (item.getCardType() == CardItem.CardType.TYPE_NO_LOCATION_PERMISSION) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_card_no_location_permission, container, false);
        } else if (item.getCardType() == CardItem.CardType.TYPE_NO_DATA) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_card_no_data, container, false);
            bindNoSite(view);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.near_site_item_layout, container, false);
            Log.e("HAHA", "pos" + position);
            bind(mData.get(position), view);

            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            if (mBaseElevation == 0) {
                mBaseElevation = cardView.getCardElevation();
            }
            mViews.set(position, cardView);
        }
        // getItemPosition reads this position tag back and compares it with mCurrentPos.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // clear may have shrunk the lists before the pager destroys its old pages, so the slot is
        // nulled only when the index still exists.
        if (position < getCount()) {
            mViews.set(position, null);
            Log.e("HAHA", "pos=======" + position);
        }
    }

    private void bind(final CardItem item, final View view) {
        final NStop stop = item.getStop();
        Resources res = BusApp.get().getResources();

        AppCompatTextView site_name = (AppCompatTextView) view.findViewById(R.id.site_name);
        AppCompatTextView line_names = (AppCompatTextView) view.findViewById(R.id.line_names);
        AppCompatTextView about_distance = (AppCompatTextView) view.findViewById(R.id.about_distance);

        AppCompatTextView first_line1 = (AppCompatTextView) view.findViewById(R.id.first_line1);
        AppCompatTextView direct_line1 = (AppCompatTextView) view.findViewById(R.id.direct_line1);
        AppCompatTextView distance1 = (AppCompatTextView) view.findViewById(R.id.site_distance1);

        AppCompatTextView first_line2 = (AppCompatTextView) view.findViewById(R.id.first_line2);
        AppCompatTextView direct_line2 = (AppCompatTextView) view.findViewById(R.id.direct_line2);
        AppCompatTextView distance2 = (AppCompatTextView) view.findViewById(R.id.site_distance2);

        AppCompatTextView first_line3 = (AppCompatTextView) view.findViewById(R.id.first_line3);
        AppCompatTextView direct_line3 = (AppCompatTextView) view.findViewById(R.id.direct_line3);
        AppCompatTextView distance3 = (AppCompatTextView) view.findViewById(R.id.site_distance3);


        final CheckBox favCheckBox = (CheckBox) view.findViewById(R.id.favorite);
        view.findViewById(R.id.plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event, then opens route planning with the stop's coordinates
                // and name.
                StatService.onEvent(view.getContext(), "XB-003", view.getContext().getString(R.string.string_xb_003));
                new Plan(view.getContext()).go(mFromTag,stop.getLa(), stop.getLn(), stop.getNo());
            }
        });

        view.findViewById(R.id.look_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(view.getContext(), "XB-001", view.getContext().getString(R.string.string_xb_001));
                // Opens the detail screen with the stop id and its lines, packed by
                // generateParams.
                MainUiModel.getIns().switchContent(mFromTag, "detail", generateParams(stop),false);
            }
        });
        // The stored state is applied before the listener is attached, so restoring it neither
        // adds nor deletes a favorite.
        favCheckBox.setChecked(FavoriteDb.checkFavoriteExist(1, stop.getId()));
        favCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Type 1 is the same value used for the existence check and for deletion, both
                // keyed by the stop id. The favorite id is the current time in milliseconds.
                if (isChecked) {
                    StatService.onEvent(view.getContext(), "XB-002", view.getContext().getString(R.string.string_xb_002));
                    FavoriteEntity favoriteEntity = new FavoriteEntity();
                    favoriteEntity.setFavoriteId(String.valueOf(System.currentTimeMillis()));
                    favoriteEntity.setType(1);
                    favoriteEntity.setShouldAdd(true);
                    favoriteEntity.setName(stop.getNo());
                    favoriteEntity.setUid(stop.getId());
                    favoriteEntity.setShouldAdd(true);
                    favoriteEntity.setCityCode(Constant.CITY_CODE);
                    favoriteEntity.setLatitude(stop.getLa());
                    favoriteEntity.setLongitude(stop.getLn());
                    favoriteEntity.setLastQueryTime(DateUtils.getCurrentData());
                    favoriteEntity.setMark(0);
                    FavoriteDb.addFavorite(favoriteEntity);
                } else {
                    FavoriteDb.deleteFavorite(1, stop.getId());
                }
            }
        });
        site_name.setText(stop.getNo());
        // The value from getDt is multiplied by 1000 and truncated, so 0.3456 gives 345.
        about_distance.setText(res.getString(R.string.test_dis, (int) (stop.getDt() * 1000)));
        line_names.setText(res.getString(R.string.test_site_names, getLineStr(stop)));

        // Expects at least three upcoming line items, one for each of the three fixed rows. Fewer
        // would throw IndexOutOfBoundsException.
        List<NLineItem> lineItems = stop.next();

        displayItem(res, first_line1, direct_line1, distance1, lineItems.get(0));
        displayItem(res, first_line2, direct_line2, distance2, lineItems.get(1));
        displayItem(res, first_line3, direct_line3, distance3, lineItems.get(2));
    }

    private void bindNoSite(View view) {
        TextView searchTv = (TextView) view.findViewById(R.id.no_site_search);
        // Colors the characters at indices 2 and 3 of the layout's text black, since end index 4
        // is exclusive. The text must therefore have at least four characters.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(searchTv.getText().toString());
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        stringBuilder.setSpan(blackSpan, 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchTv.setText(stringBuilder);

        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainUiModel.getIns().getmMainContentFragment().startGlobalSearch();
            }
        });
    }

    private void displayItem(Resources res, AppCompatTextView line, AppCompatTextView direct, AppCompatTextView dis, NLineItem item) {
        // A row whose item has a null or empty name stays as inflated. For a named item, a
        // positive state is a count formatted through site_distance and parsed as HTML. A state of
        // -1 shows an arriving-soon text in blue, -2 shows a not-yet-departed text, and -3 shows
        // dashes. Any other value leaves the distance text unchanged.
        if (!TextUtils.isEmpty(item.getName())) {
            line.setText(res.getString(R.string.test_line, item.getName()));
            direct.setText(res.getString(R.string.test_direc, item.getNextStop()));
            if (item.getState() > 0) {
                dis.setText(Html.fromHtml(res.getString(R.string.site_distance, item.getState())));
            } else if (item.getState() == -1) {
                dis.setTextColor(res.getColor(R.color.blue_108EE9));
                dis.setText("即将到站");
            } else if (item.getState() == -2) {
                dis.setText("尚未发车");
            } else if (item.getState() == -3) {
                dis.setText("----");
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        // The tag is the Integer set in instantiateItem. With five pages and mCurrentPos 2, only
        // page 2 returns POSITION_NONE, so notifyDataSetChanged destroys and re-instantiates just
        // that page.
        int tag = (int) view.getTag();
        if (tag == mCurrentPos)
            return POSITION_NONE;
        return POSITION_UNCHANGED;
    }

    private String getLineStr(NStop stop) {
        NLine[] lines = stop.getLines();
        int length = lines.length;
        StringBuilder sb = new StringBuilder();
        // Joins line names with commas and no trailing separator, so names 1 and 23 give "1,23".
        // An empty array gives an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(lines[i].getN());
            if (i < length - 1)
                sb.append(",");
        }
        return sb.toString();
    }

    private Bundle generateParams(NStop stop) {
        // Packs the stop id under "stopId" and one LineParams per line under "lines". Each line's
        // I0 goes to setPosLineId and its I1 to setOppLineId.
        Bundle bundle = new Bundle();
        ArrayList<LineParams> linesParamsArray = new ArrayList<>();
        NLine[] lines = stop.getLines();
        for (NLine line : lines) {
            LineParams params = new LineParams();
            params.setLineName(line.getN());
            params.setPosLineId(line.getI0());
            params.setOppLineId(line.getI1());
            linesParamsArray.add(params);
        }
        bundle.putString("stopId", stop.getId());
        bundle.putParcelableArrayList("lines", linesParamsArray);
        return bundle;
    }
}
