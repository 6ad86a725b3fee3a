/*
 * Builds one ViewPager page per route step, showing walk steps with distance, time, a calorie
 * estimate and a walk-navigation button, and bus or subway steps with a line title and direction.
 * Steps are queued with addCardItem; instantiateItem then inflates and fills a card for a
 * position, and destroyItem removes it and clears its slot. For ordinary bus lines each new page
 * asks the server for the line id and start stop, then shows live arrival data and keeps
 * refreshing it through a DataSetObserver registered on this adapter while the page stays
 * attached. The ring checkbox sends the same lookup and sets or cancels an arrival reminder.
 */
package com.veltevel.smartbus.view;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.baidu.mobstat.StatService;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.business.plan.BusDetailLine;
import com.veltevel.smartbus.business.plan.BusDetailLineRequest;
import com.veltevel.smartbus.business.plan.BusLineRequestEntity;
import com.veltevel.smartbus.business.realtime.RealTimeDataHelper;
import com.veltevel.smartbus.business.realtime.RealTimeItem;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.navi.WalkNaviActivity;
import com.veltevel.smartbus.func.remind.ArrivalRemindManager;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.net.common.NetManager;
import com.veltevel.smartbus.net.request.DataRequest;
import com.veltevel.smartbus.route.BusCardStep;
import com.veltevel.smartbus.route.CardStep;
import com.veltevel.smartbus.route.WalkCardStep;
import com.veltevel.smartbus.utils.DateUtils;
import com.veltevel.smartbus.utils.TextUtil;
import com.veltevel.smartbus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusCardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Steps, one per page, in the order they were added; mViews is indexed the same way.
     */
    private List<CardStep> mData;
    /**
     * Card view for each position, or null while that page is not instantiated; addCardItem keeps
     * it the same length as mData.
     */
    private List<CardView> mViews;
    /**
     * Stays 0 until the first card is inflated.
     */
    private float mBaseElevation;
    /**
     * Used for statistics events, strings and toasts, and to start the walk-navigation activity.
     */
    private Context context;

    public BusCardPagerAdapter(Context context) {
        this.context=context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * Appends the step together with a null view slot so both lists keep matching indices; as with
     * any PagerAdapter, the pager must be notified if items are added after it has read getCount.
     */
    public void addCardItem(CardStep item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page is not currently instantiated.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view itself as the page key, so an identity
        // check is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching, then added by hand so the page joins the pager container.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.bus_detail_item_layout, container, false);

        container.addView(view);

        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Elevation is read from the first card only; 0 means not yet captured, so a card whose
        // elevation is really 0 is read again on every page.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        CardStep cardStep=mData.get(position);

        mViews.set(position, cardView);
        // The listeners and network callbacks below keep this holder and update its views after
        // this method has returned.
        final ViewHolder viewHolder=new ViewHolder(view);
        // Only walk steps react to a tap; bus and subway steps hide this image further down.
        viewHolder.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardStep instanceof WalkCardStep){
                    StatService.onEvent(context, "XB-012", context.getString(R.string.string_xb_012));
                    WalkCardStep walkCardStep= (WalkCardStep) cardStep;
                    // The walk leg's destination becomes the navigation end point.
                    NaviLatLng end=new NaviLatLng(walkCardStep.getRouteBusWalkItem().getDestination().getLatitude(),walkCardStep.getRouteBusWalkItem().getDestination().getLongitude());
                    // no location before the map's first fix, or with location off
                    if (MainUiModel.getIns().getAMap().getMyLocation() == null) {
                        ToastUtil.showLongToast(context, R.string.no_location);
                        return;
                    }
                    // The shared map's current position becomes the start; both points go to
                    // WalkNaviActivity as extras under endPoint and startPoint.
                    NaviLatLng start=new NaviLatLng(MainUiModel.getIns().getAMap().getMyLocation().getLatitude(),MainUiModel.getIns().getAMap().getMyLocation().getLongitude());
                    Intent intent = new Intent (context, WalkNaviActivity.class);
                    intent.putExtra("endPoint",end);
                    intent.putExtra("startPoint",start);
                    context.startActivity(intent);
                }
            }
        });
        // Step numbers shown are 1-based: position 0 shows 1.
        viewHolder.stepTitle.setText(String.valueOf(position+1));

        if(cardStep instanceof WalkCardStep){
            final WalkCardStep walkCardStep= (WalkCardStep) cardStep;
            viewHolder.descripeOne.setText(R.string.walk);
            viewHolder.descripetwo.setText(cardStep.getStart());
            // Shows the distance in meters, then the duration, which is truncated to whole seconds
            // before formatting.
            viewHolder.descripethree.setText(walkCardStep.getRouteBusWalkItem().getDistance() + "米·约" + DateUtils.getTimeFromSeconds(context, (int) walkCardStep.getRouteBusWalkItem().getDuration()));
            float distance = walkCardStep.getRouteBusWalkItem().getDistance();
            viewHolder.descripefive.setVisibility(View.VISIBLE);
            // Calorie estimate is 0.07 per meter, truncated: a 500 m walk gives (int) 35.0 = 35.
            viewHolder.descripefive.setText("消耗" + (int) (distance * 0.07) + context.getString(R.string.cal));
            viewHolder.descripefour.setText(cardStep.getEnd());
            viewHolder.rightImage.setImageResource(R.drawable.navi_icon);
            viewHolder.leftImage.setImageResource(R.drawable.walk_step);
            viewHolder.rightImage.setVisibility(View.VISIBLE);
            viewHolder.realDataLinearLayout.setVisibility(View.GONE);
            viewHolder.ring.setVisibility(View.GONE);
        }else if(cardStep instanceof  BusCardStep){
            final BusCardStep busCardStep= (BusCardStep) cardStep;
            String type=busCardStep.getRouteBusLineItem().getBusLineType();
            String title=busCardStep.getRouteBusLineItem().getBusLineName();
            // Only this exact type text gets live arrival data and a reminder listener; any other
            // type is handled as subway.
            if(type.equals("普通公交线路")){
                // Expects a name shaped like head(from-to): head is the text before the first '('
                // and the direction is the text after the last '-' minus the final character, so
                // "K5路(A站-B站)" gives head "K5路" and direction "B站".
                final String head=title.substring(0, title.indexOf("("));
                String tail="<font color='#3F3F3F'>(往" + title.substring(title.lastIndexOf("-") + 1, title.length() - 1) + "方向)</font>";
                title=head+tail;
                viewHolder.realDataLinearLayout.setVisibility(View.VISIBLE);
                viewHolder.leftImage.setImageResource(R.drawable.bus_step);
                // Checking the ring passes cacel=false to set a reminder for this step, and
                // unchecking passes true to cancel it; the page position is the reminder index.
                viewHolder.ring.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setTips(head,busCardStep.getStart(),busCardStep.getEnd(),!isChecked,position);
                    }
                });
                // The cast requires both signal images to hold AnimationDrawables; they start
                // animating now, before any live data has arrived.
                AnimationDrawable anim1 = (AnimationDrawable) viewHolder.firstSignal.getDrawable();
                AnimationDrawable anim2 = (AnimationDrawable) viewHolder.secondSignal.getDrawable();
                anim1.start();
                anim2.start();
                // Runs on every page creation, so a page rebuilt after being destroyed sends a new
                // request and registers a new observer.
                getTransfor(viewHolder,head,busCardStep.getStart(), busCardStep.getEnd());
            }else{//地铁
                // Same title parsing as the bus branch, but the live-data area stays hidden and no
                // ring listener is attached in this branch.
                final String head=title.substring(0, title.indexOf("("));
                String tail="<font color='#3F3F3F'>(往" + title.substring(title.lastIndexOf("-") + 1, title.length() - 1) + "方向)</font>";
                title=head+tail;
                viewHolder.realDataLinearLayout.setVisibility(View.GONE);
                viewHolder.leftImage.setImageResource(R.drawable.subway_step);
            }
            // Rendered as HTML so the font tag around the direction takes effect.
            TextUtil.setHtmlText(context, viewHolder.descripeOne, title);
            viewHolder.descripetwo.setText(cardStep.getStart());
            viewHolder.descripethree.setText(busCardStep.getRouteBusLineItem().getDistance() + "米" + DateUtils.getTimeFromSeconds(context, (int) busCardStep.getRouteBusLineItem().getDuration()));
            viewHolder.descripefour.setText(cardStep.getEnd());

            // Bus and subway steps hide the navigation image and calorie line and show the ring.
            viewHolder.rightImage.setVisibility(View.GONE);
            viewHolder.descripefive.setVisibility(View.GONE);
            viewHolder.ring.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view leaves it with a null parent, which makes its real-time observer
        // unregister itself on the next change notification.
        container.removeView((View) object);
        mViews.set(position, null);
    }

    /**
     * Looks up every child view of one page once, so listeners and callbacks can update the page
     * later.
     */
    class  ViewHolder {
        /**
         * Page root; the observer in getTransfor checks its parent to tell whether the page is
         * still attached.
         */
        View view;
        public TextView stepTitle;
        public TextView   descripeOne;
        public TextView   descripetwo;
        public TextView   descripethree;
        public TextView   descripefour;
        public TextView   descripefive;
        public ImageView  rightImage;
        public ImageView  leftImage;
        public AppCompatCheckBox ring;
        public LinearLayout realDataLinearLayout;
        public AppCompatImageView firstSignal;
        public AppCompatTextView firstCount;
        public AppCompatTextView firstText;
        public AppCompatImageView secondSignal;
        public AppCompatTextView secondCount;
        public AppCompatTextView secondText;
        public ViewHolder(View  view){
            this.view=view;
            stepTitle=(TextView)view.findViewById(R.id.expand_step_text);
            descripeOne= (TextView) view.findViewById(R.id.expand_bus_detail_decrip_one);
            descripetwo= (TextView) view.findViewById(R.id.expand_bus_detail_decrip_two);
            descripethree= (TextView) view.findViewById(R.id.expand_bus_detail_decrip_three);
            descripefour= (TextView) view.findViewById(R.id.expand_bus_detail_decrip_four);
            descripefive= (TextView) view.findViewById(R.id.bus_detail_five_text);
            rightImage= (ImageView) view.findViewById(R.id.expand_bus_detail_decrip_right_image);
            leftImage= (ImageView) view.findViewById(R.id.expand_bus_detail_left_tag);
            ring= (AppCompatCheckBox) view.findViewById(R.id.expand_ring);
            realDataLinearLayout=(LinearLayout)view.findViewById(R.id.bus_real_LinearLayout);
            firstSignal=(AppCompatImageView) view.findViewById(R.id.firstSignal);
            firstCount=(AppCompatTextView)view.findViewById(R.id.first_count);
            firstText=(AppCompatTextView)view.findViewById(R.id.first_txt);
            secondSignal=(AppCompatImageView) view.findViewById(R.id.secondSignal);
            secondCount=(AppCompatTextView)view.findViewById(R.id.second_count);
            secondText= (AppCompatTextView)view.findViewById(R.id.second_txt);
        }

    }

    /**
     * Fills the live arrival area from the real-time entry cached for this line and start stop;
     * getTransfor points RealTimeDataHelper at the line before the first call. State -1 and state
     * 1 show a single message row, and any other state shows the first count plus a second row
     * unless its count is 0.
     */
    private void bindData(ViewHolder  viewHolder,String lineid,String id){
        RealTimeItem rti= RealTimeDataHelper.getIns().get(lineid,id);
        if(rti.getState()==-1){//无数据
            viewHolder.firstSignal.setVisibility(View.VISIBLE);
            viewHolder.firstCount.setVisibility(View.GONE);
            viewHolder.firstText.setVisibility(View.VISIBLE);
            viewHolder.firstText.setText(R.string.no_data);
            viewHolder.firstText.setTextColor(BusApp.get().getResources().getColor(R.color.colorAccent));

            viewHolder.secondSignal.setVisibility(View.GONE);
            viewHolder.secondCount.setVisibility(View.GONE);
            viewHolder.secondText.setVisibility(View.GONE);
        }else if(rti.getState()==1){//即将进站
            viewHolder.firstSignal.setVisibility(View.VISIBLE);
            viewHolder.firstCount.setVisibility(View.GONE);
            viewHolder.firstText.setVisibility(View.VISIBLE);
            viewHolder.firstText.setText(R.string.soon_come);
            viewHolder.firstText.setTextColor(BusApp.get().getResources().getColor(R.color.blue_FF108EE9));

            viewHolder.secondSignal.setVisibility(View.GONE);
            viewHolder.secondCount.setVisibility(View.GONE);
            viewHolder.secondText.setVisibility(View.GONE);
        }else {
            viewHolder.firstSignal.setVisibility(View.VISIBLE);
            viewHolder.firstCount.setVisibility(View.VISIBLE);
            viewHolder.firstText.setVisibility(View.VISIBLE);
            viewHolder.firstText.setText(R.string.first_car);
            viewHolder.firstText.setTextColor(BusApp.get().getResources().getColor(R.color.black_FF151515));
            // Joined with an empty string so the count is shown as text rather than being taken as
            // a string resource id by setText(int).
            viewHolder.firstCount.setText(""+rti.getFirst());


            if(rti.getSecond()==0){//只来一辆车
                viewHolder.secondSignal.setVisibility(View.GONE);
                viewHolder.secondCount.setVisibility(View.GONE);
                viewHolder.secondText.setVisibility(View.GONE);
            }else{
                viewHolder.secondSignal.setVisibility(View.VISIBLE);
                viewHolder.secondCount.setVisibility(View.VISIBLE);
                viewHolder.secondText.setVisibility(View.VISIBLE);
                viewHolder.secondCount.setText(""+rti.getSecond());
            }
        }
    }

    /**
     * Looks up the line id and start-stop id for this head and pair of stops, binds live data into
     * the holder once, and then rebinds it on later adapter changes. Only the first entry of the
     * result list is used; an unsuccessful result, an empty list or a failed request leaves the
     * live area showing just its animations.
     */
    void getTransfor(final ViewHolder viewHolder,String lineno,String start,String end){
        HashMap<String, String> params;
        params = new HashMap<>();
        // Drops the last character of the head, so "K5路" is sent as "K5".
        params.put("lineNo", lineno.substring(0, lineno.length() - 1));
        params.put("startStop", start);
        params.put("endStop", end);
        BusDetailLineRequest busDetailLineRequest = new BusDetailLineRequest(HttpUrls.BUSLINE_DETAIL, params, new DataRequest.DataResponseListener<BusDetailLine>() {
            @Override
            public void onSuccess(BusDetailLine data) {
                if (data != null && data.getResultCode() == Constant.RESPONSE_SUCCESS) {
                    List<BusLineRequestEntity> list = data.getData();
                    if(list!=null && list.size()>0) {
                        // Set before bindData reads from the helper.
                        RealTimeDataHelper.getIns().setParams(list.get(0).getLineId(), Constant.CITY_CODE);
                        bindData(viewHolder,list.get(0).getLineId(),list.get(0).getStartStopId());
                        // each real-time refresh (notifyDataSetChanged) binds the row again, while
                        // its page is in the pager
                        final BusLineRequestEntity line = list.get(0);
                        registerDataSetObserver(new DataSetObserver() {
                            @Override
                            public void onChanged() {
                                // A destroyed page has already been removed from its container, so
                                // a null parent means the page is gone; the observer then
                                // unregisters itself instead of binding a detached view.
                                if (viewHolder.view.getParent() == null) {
                                    unregisterDataSetObserver(this);
                                    return;
                                }
                                bindData(viewHolder, line.getLineId(), line.getStartStopId());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });


        NetManager.getIns().addTask(busDetailLineRequest);
    }

    /**
     * Sends the same line lookup as getTransfor, then sets or cancels an arrival reminder for the
     * first match, keyed by the page index; cacel true cancels. A statistics event is recorded on
     * every toggle, before the request is sent, and a failed or empty response leaves the reminder
     * as it was.
     */
    void setTips(String lineno,String start,String end,boolean cacel,int index){
        StatService.onEvent(context, "XB-013", context.getString(R.string.string_xb_013));
        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("lineNo", lineno.substring(0, lineno.length() - 1));
        params.put("startStop", start);
        params.put("endStop", end);
        BusDetailLineRequest busDetailLineRequest = new BusDetailLineRequest(HttpUrls.BUSLINE_DETAIL, params, new DataRequest.DataResponseListener<BusDetailLine>() {
            @Override
            public void onSuccess(BusDetailLine data) {
                if (data != null && data.getResultCode() == Constant.RESPONSE_SUCCESS) {
                    List<BusLineRequestEntity> list = data.getData();
                    if(list!=null && list.size()>0) {
                        // As in getTransfor, the shared helper is pointed at this line before the
                        // reminder call uses its ids.
                        RealTimeDataHelper.getIns().setParams(list.get(0).getLineId(), Constant.CITY_CODE);
                        ArrivalRemindManager.remindNotification(cacel,list.get(0).getLineId(),list.get(0).getStartStopId(),index);
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });


        NetManager.getIns().addTask(busDetailLineRequest);
    }

}
