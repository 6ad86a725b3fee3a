/*
 * Drives the stop list of one bus line as a RecyclerView where at most one row is expanded,
 * tracked by selectedItem, which the adapter and every ViewHolder read and write. bind draws each
 * row from that shared index: the expanded or collapsed state, a dot icon chosen by the row's
 * place relative to the selection, and a connector line colour. Tapping a stop name collapses the
 * previously expanded holder if it is on screen, expands the tapped one, fills it with real-time
 * arrival data through bindData, tells the listener, and then rebinds every row. Tapping the route
 * icon logs a statistics event and starts a Plan for that stop. setLineId must be called before
 * any row expands, because bindData looks up arrival data by mLineId.
 */
package com.veltevel.smartbus.display.card;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.business.realtime.RealTimeDataHelper;
import com.veltevel.smartbus.business.realtime.RealTimeItem;
import com.veltevel.smartbus.business.sitedetail.SStop;
import com.veltevel.smartbus.func.LogUtils;
import com.veltevel.smartbus.func.Plan;
import com.veltevel.smartbus.utils.ViewUtils;
import com.veltevel.smartbus.view.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

public class SiteRecyclerViewAdapter extends RecyclerView.Adapter<SiteRecyclerViewAdapter.ViewHolder> {
    /**
     * Because this is -1, every real position is greater than it, so with nothing expanded all
     * middle rows get the cross dot and all rows get the first line colour in bind.
     */
    private static final int UNSELECTED = -1;// RecyclerView的没有被选中状态
    /**
     * Used only in onClick to find the holder of the previously expanded row, so it must be the
     * RecyclerView this adapter is attached to.
     */
    private RecyclerView recyclerView;// 列表view
    /**
     * Index into mStops of the expanded row; bind compares each position against it to pick the
     * state, the dot and the line colour.
     */
    private int selectedItem = UNSELECTED;// 默认没有Item被展开
    private OnItemClickListener mOnItemClickListener;// 点击事件接口类
    private List<SStop> mStops = new ArrayList<>();//站点数据
    private String mFromTag;//统计来源表识
    private String mPreStopId;//前一满足条件的站点Id
    /**
     * Passed with the stop's getI() to RealTimeDataHelper in bindData; still null if setLineId was
     * never called.
     */
    private String mLineId;
    /**
     * 自定义Item点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public SiteRecyclerViewAdapter(RecyclerView recyclerView, String stopId) {
        this.recyclerView = recyclerView;
        mPreStopId =stopId;
    }
    public void setFromTag(String fromTag) {
        mFromTag = fromTag;
    }
    @Override
    public SiteRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_tablist_item, parent, false);
        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(SiteRecyclerViewAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }
    @Override
    public int getItemCount() {
        return mStops.size();
    }
    /**
     * Replaces the whole list rather than appending, and leaves selectedItem as it was, so a
     * selection index from the old list is applied to the new one.
     */
    public void add(List<SStop> list) {
        mStops.clear();
        mStops.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * 展开某条记录
     *
     * @param selected 当前展开的item
     */
    public void resetExpandLayout(int selected) {
        selectedItem = selected;
    }
    /**
     * 回调将点击事件传递
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setLineId(String lineId) {
        this.mLineId = lineId;
    }

    /**
     * Caches the row's views once; the position field keeps the last bound position, which onClick
     * uses to look up the stop.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private ExpandableLayout expandableLayout;// 展开部分
        private TextView expandButton;// 展开Button
        private AppCompatImageView planIcon;//路线
        private AppCompatImageView dot;//圆点
        private AppCompatImageView firstSignal;//第一辆车信号图标
        private AppCompatImageView secondSignal;//第二辆车信号图标
        private AppCompatTextView firstCount;//第一辆车袋士数
        private AppCompatTextView firstText;//第一辆车建议文字
        private AppCompatTextView secondCount;//第二辆车袋士数
        private AppCompatTextView secondText;//第二辆车建议文字
        private View lineView;
        public ViewHolder(View itemView) {
            super(itemView);
            expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
            // 设置展开动画（这会影响展开时的动画效果）
            expandableLayout.setInterpolator(new OvershootInterpolator());
            // 点击展开Button
            expandButton = (TextView) itemView.findViewById(R.id.expand_button);

            planIcon = (AppCompatImageView) itemView.findViewById(R.id.detail_tablist_plan);
            dot = (AppCompatImageView) itemView.findViewById(R.id.dot);

            firstSignal = (AppCompatImageView) itemView.findViewById(R.id.firstSignal);
            firstCount = (AppCompatTextView) itemView.findViewById(R.id.first_count);
            firstText = (AppCompatTextView) itemView.findViewById(R.id.first_txt);

            secondSignal = (AppCompatImageView) itemView.findViewById(R.id.secondSignal);
            secondCount = (AppCompatTextView) itemView.findViewById(R.id.second_count);
            secondText = (AppCompatTextView) itemView.findViewById(R.id.second_txt);

            lineView = itemView.findViewById(R.id.line);

            //扩展图标点击区域
            ViewUtils.expandHotSpots(itemView, planIcon, 20, 20, 20, 20);
            // The icon and the stop name share this listener; onClick tells them apart by view id.
            planIcon.setOnClickListener(this);
            expandButton.setOnClickListener(this);
        }
        public void bind(int position) {
            this.position = position;
            SStop stop =mStops.get(position);
            expandButton.setText(stop.getN());

            // Every branch below assigns resId before it is used in setImageResource.
            int resId = -1;
            if (selectedItem == position) {
                expandButton.setSelected(true);
                expandButton.setTextColor(BusApp.get().getResources().getColor(R.color.my_colorPrimary));
                // Expands without animation, so a recycled row does not replay the expand effect
                // while scrolling.
                expandableLayout.setExpanded(true, false);
                //线路图标
                planIcon.setVisibility(View.VISIBLE);
                //小圆点
                if(position==0){
                    resId=R.drawable.detail_start_select;
                }else if(position == mStops.size()-1){
                    resId=R.drawable.detail_end_select;
                }else{
                    resId=R.drawable.detail_current_dot;
                }

                bindData(position);

                // The signal images must hold AnimationDrawables for these casts to succeed.
                final AnimationDrawable firstAnimationDrawable=(AnimationDrawable)firstSignal.getDrawable();
                final AnimationDrawable secondAnimationDrawable = (AnimationDrawable)secondSignal.getDrawable();
                // Both animations start 2000 ms after binding, posted through planIcon so they run
                // on the main thread.
                planIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstAnimationDrawable.start();
                        secondAnimationDrawable.start();
                    }
                }, 2000);
            } else {
                expandButton.setSelected(false);
                expandButton.setTextColor(BusApp.get().getResources().getColor(R.color.gray_999999));
                expandableLayout.collapse(false);
                //线路图标
                planIcon.setVisibility(View.GONE);
                //小圆点
                if(position==0){
                    resId=R.drawable.detail_start_crossed;
                }else if(position == mStops.size()-1){
                    resId=R.drawable.detail_end_uncross;
                }else{
                    //当选中项小于当前项时显示cross圆点
                    if (selectedItem < position) {
                        resId=R.drawable.detail_cross_dot;
                    } else { //否则显示uncross圆点
                        resId=R.drawable.detail_uncross_dot;
                    }
                }
            }
            LogUtils.e("zeng","改变线条颜色"+position);
            // Colours the connector by place: with selectedItem 3, rows 3 and later get FF9FD2F6
            // and rows 0 to 2 get E7F3FC.
            if(selectedItem<=position){
                lineView.setBackgroundColor(BusApp.get().getResources().getColor(R.color.blue_FF9FD2F6));
            }else {
                lineView.setBackgroundColor(BusApp.get().getResources().getColor(R.color.blue_E7F3FC));
            }
            dot.setImageResource(resId);
        }
        @Override
        public void onClick(View view) {
            // Route icon tap: records statistics event XB-007, then hands mFromTag and the getW,
            // getJ and getN values of the stop at this holder's position to Plan.go.
            if(view.getId()==R.id.detail_tablist_plan){
                StatService.onEvent(view.getContext(),"XB-007",view.getContext().getString(R.string.string_xb_007));
                new Plan(view.getContext())
                        .go(mFromTag,mStops.get(position).getW(),mStops.get(position).getJ(),mStops.get(position).getN());

            }else{
                // Tapping the row that is already expanded does nothing; rows only collapse when
                // another row is chosen.
                if (position != selectedItem) {
                    // Returns null when the previous row is off screen or selectedItem is
                    // UNSELECTED; that row is then redrawn only by the notifyDataSetChanged below.
                    ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);//获取上一个展开view
                    if (holder != null) {//先合并已经展开的项
                        holder.expandButton.setSelected(false);
                        holder.expandButton.setTextColor(BusApp.get().getResources().getColor(R.color.gray_999999));
                        holder.expandableLayout.collapse();
                        //线路图标
                        holder.planIcon.setVisibility(View.GONE);
                        //小圆点
                        holder.dot.setImageResource(R.drawable.detail_uncross_dot);
                    }
                    expandButton.setTextColor(BusApp.get().getResources().getColor(R.color.my_colorPrimary));
                    expandButton.setSelected(true);
                    expandableLayout.expand();//展开当前项
                    // Set before bindData and notifyDataSetChanged so the full rebind already sees
                    // the new selection.
                    selectedItem = position;

                    planIcon.setVisibility(View.VISIBLE);

                    bindData(position);

                    final AnimationDrawable firstAnimationDrawable=(AnimationDrawable)firstSignal.getDrawable();
                    final AnimationDrawable secondAnimationDrawable = (AnimationDrawable)secondSignal.getDrawable();
                    // Unlike bind, animations start at once here because the user just tapped this
                    // row.
                    firstAnimationDrawable.start();
                    secondAnimationDrawable.start();

                    int resId=R.drawable.detail_current_dot;
                    if(position==0){
                        resId=R.drawable.detail_start_select;
                    }else if(position == mStops.size()-1){
                        resId=R.drawable.detail_end_select;
                    }else{
                        resId=R.drawable.detail_current_dot;
                    }
                    dot.setImageResource(resId);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                    // Rebinds every row so dots and line colours on both sides of the new
                    // selection are recomputed; this row is rebound too, which posts the delayed
                    // animation start once more.
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Fills the expanded area from the real-time item: state -1 shows the no-data text, state
         * 1 shows the soon-arriving text, and any other state shows the first-car text with
         * getFirst(). The second group is shown only when getSecond() is non-zero; for example
         * first 2, second 0 shows "2" for the first car and hides the whole second group.
         */
        private void bindData(int position){
            RealTimeItem item = RealTimeDataHelper.getIns().get(mLineId,mStops.get(position).getI());
            if(item.getState()==-1){
                firstSignal.setVisibility(View.VISIBLE);
                firstCount.setVisibility(View.GONE);
                firstText.setVisibility(View.VISIBLE);
                firstText.setText(R.string.no_data);
                firstText.setTextColor(BusApp.get().getResources().getColor(R.color.gray_999999));
                secondSignal.setVisibility(View.GONE);
                secondCount.setVisibility(View.GONE);
                secondText.setVisibility(View.GONE);
            }else if(item.getState()==1){
                firstSignal.setVisibility(View.VISIBLE);
                firstCount.setVisibility(View.GONE);
                firstText.setVisibility(View.VISIBLE);
                firstText.setText(R.string.soon_come);
                firstText.setTextColor(BusApp.get().getResources().getColor(R.color.blue_FF108EE9));
                secondSignal.setVisibility(View.GONE);
                secondCount.setVisibility(View.GONE);
                secondText.setVisibility(View.GONE);
            }else{
                firstSignal.setVisibility(View.VISIBLE);
                firstCount.setVisibility(View.VISIBLE);
                firstText.setVisibility(View.VISIBLE);
                firstText.setText(R.string.first_car);
                firstText.setTextColor(BusApp.get().getResources().getColor(R.color.black_FF151515));
                // Concatenating with the empty string converts the number to text, so setText
                // receives a String rather than a resource id.
                firstCount.setText(""+item.getFirst());
                if(item.getSecond()==0){
                    secondSignal.setVisibility(View.GONE);
                    secondCount.setVisibility(View.GONE);
                    secondText.setVisibility(View.GONE);
                }else{
                    secondSignal.setVisibility(View.VISIBLE);
                    secondCount.setVisibility(View.VISIBLE);
                    secondText.setVisibility(View.VISIBLE);
                    secondCount.setText(""+item.getSecond());
                }
            }
        }
    }
}
