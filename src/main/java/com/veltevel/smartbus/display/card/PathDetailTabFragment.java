/*
 * Shows one bus route as a tab inside PathPlanResultFragment's card. The tab has a line of ride
 * names joined by arrow images, and a summary of duration, transfers, walking distance and fare.
 * newInstance places the BusPath in the arguments, and onUiReady reads it back together with the
 * parent fragment. getTransforData turns each riding step into a label of its alternative lines.
 * Tapping the tab opens or closes the parent card.
 */
package com.veltevel.smartbus.display.card;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseFragment;
import com.veltevel.smartbus.databinding.PathDetailTabLayoutBinding;
import com.veltevel.smartbus.utils.DateUtils;
import com.veltevel.smartbus.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PathDetailTabFragment extends EBaseFragment<PathDetailTabLayoutBinding> {
    private BusPath busPath;
    private PathPlanResultFragment mPathPlanResultFragment;
    /**
     * The key under which the BusPath is kept in the arguments.
     */
    private static final String ARGUMENT = "args";


    /**
     * The path and the parent fragment are kept in fields. The arguments bundle carries the path
     * too, so a tab the system recreates finds it again.
     */
    public static PathDetailTabFragment newInstance(PathPlanResultFragment pathPlanResultFragment,BusPath busPath) {
        Bundle bundel = new Bundle();
        bundel.putSerializable(ARGUMENT, busPath);
        PathDetailTabFragment pathDetailTabFragment = new PathDetailTabFragment();
        pathDetailTabFragment.setArguments(bundel);
        pathDetailTabFragment.setBusPath(busPath);
        pathDetailTabFragment.setPathPlanResultFragment(pathPlanResultFragment);
        return pathDetailTabFragment;
    }

    @Override
    protected int getResLayout() {
        return R.layout.path_detail_tab_layout;
    }

    @Override
    protected void onUiReady(Bundle savedInstanceState) {
        // a recreated tab has only its arguments and the card whose pager holds it
        busPath = (BusPath) getArguments().getSerializable(ARGUMENT);
        // The parent fragment found here takes the place of the one newInstance stored.
        mPathPlanResultFragment = (PathPlanResultFragment) getParentFragment();
        List<String> list = getTransforData();
        StringBuffer sb = new StringBuffer();
        // Steps are joined by an inline image, with none after the last. For example, ["1路",
        // "2路/3路"] becomes "1路&nbsp;<img …/>&nbsp;2路/3路".
        for (int i=0;i<list.size();i++){
            // The image src holds the arrow drawable's resource id as a number.
            String appendString = "&nbsp;<img src=\"" + R.drawable.transfer_arrow + "\" />&nbsp;";
            if (i==list.size()-1){
                appendString="";
            }
            sb.append(list.get(i)+appendString);
        }
         TextUtil.setHtmlText(getActivity(),mBinding.directDesc,sb.toString());
        // Transfers are counted as rides minus one. For example, three labelled steps read "换乘2次".
        mBinding.directContent.setText(DateUtils.getTimeFromSeconds(getActivity(),(int)busPath.getDuration())+"•换乘"+(list.size()-1)+"次•步行"
                + busPath.getWalkDistance()+"米•车费"+busPath.getCost()+"元");
        mBinding.pathTabLinearLayout.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                if (mPathPlanResultFragment!=null){
                    // Toggles the parent card using its current open state.
                    if(mPathPlanResultFragment.openState()){
                        mPathPlanResultFragment.closeCard();
                    }else{
                        mPathPlanResultFragment.openCard();
                    }
                }
            }
        });
    }



    @Override
    protected void onUiDestroy() {

    }


    public void setBusPath(BusPath busPath) {
        this.busPath = busPath;
    }

    /**
     * Builds one label for each step with bus lines. Alternative lines are slash-joined: each name
     * is cut after its first "路" for regular lines or its first "线" for others. For example,
     * "5路(东站-西站)" gives "5路".
     */
    public List<String> getTransforData() {
        List<String> stepList = new ArrayList<>();
        List<BusStep> busStepList = busPath.getSteps();
        for (BusStep busStep : busStepList) {
            StringBuffer stepbus = new StringBuffer();
            List<RouteBusLineItem> list = busStep.getBusLines();
            if (list != null && list.size() > 0) {
                for (RouteBusLineItem routeBusLineItem : list) {
                    if (routeBusLineItem != null && !TextUtils.isEmpty(routeBusLineItem.getBusLineName())) {
                        if (routeBusLineItem.getBusLineType().equals("普通公交线路")) {
                            String busName = routeBusLineItem.getBusLineName();
                            // If the name has no "路", indexOf is -1 and substring(0, 0) leaves the
                            // name empty, so only the slash is appended.
                            stepbus.append("/" + busName.substring(0, busName.indexOf("路") + 1));
                        } else {
                            String busName = routeBusLineItem.getBusLineName();
                            stepbus.append("/" + busName.substring(0, busName.indexOf("线") + 1));
                        }
                    }
                }
            }
            // A walking step adds nothing, and TextUtils.isDigitsOnly returns true for an empty
            // string, so such steps are skipped.
            if (!TextUtils.isDigitsOnly(stepbus.toString())) {
                // Drops the leading slash. For example, "/1路/2路" becomes "1路/2路".
                stepList.add(stepbus.toString().substring(1));
            }
        }
        return stepList;
    }

    public void setPathPlanResultFragment(PathPlanResultFragment pathPlanResultFragment) {
        this.mPathPlanResultFragment = pathPlanResultFragment;
    }
}
