/*
 * Wraps a WheelPicker in a bottom-anchored dialog that is created and shown as soon as the object
 * is constructed. The wheel's selection callback stores the current position in index. The confirm
 * view closes the dialog and reports mList.get(index), together with that index, to the listener;
 * the cancel view only closes it. Data and the listener are set after construction, while the
 * dialog is already open, and the data must be set before the user confirms.
 */
package com.veltevel.smartbus.view.wheelpicker;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.view.PickerDialog;

import java.util.List;

/**
 * 滑动的WheelPicker控件,index来表示item的下标
 */
public class SlideUpWheelPicker {

    private AppCompatTextView mTitle;
    private AppCompatTextView mSure;
    private AppCompatTextView mCacel;
    private WheelPicker mWheelPicker;
    private PickerDialog dialog;
    /**
     * This is the position reported on confirm. It starts at 0 and is updated by the wheel's
     * selection callback or by setSelectedItemPosition.
     */
    private int index = 0;
    private Context context;

    public SlideUpWheelPicker(Context context){
        this.context = context;
        init();
        this.context = context;
    }

    public SlideUpWheelPicker(Context context, String title) {
        this.context = context;
        init();
        mTitle.setText(title);
    }

    /**
     * Both constructors call this public method. Calling it again builds and shows a second dialog
     * and replaces the field references.
     */
    public void init() {

        dialog = new PickerDialog(context, R.style.slideDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.slide_up_wheel_picker, null);
        layout.setMinimumWidth(10000);
        mTitle = (AppCompatTextView)layout.findViewById(R.id.title);
        mSure = (AppCompatTextView)layout.findViewById(R.id.sure);
        mCacel = (AppCompatTextView)layout.findViewById(R.id.cacel);
        mWheelPicker = (WheelPicker) layout.findViewById(R.id.wheel_picker);
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                index = position;
            }
        });
        mWheelPicker.setItemSpace(DisplayUtils.dip2px(context,15));
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the listener runs, so the listener is called with
                // the picker already closed.
                dialog.cancel();
                if(iSlideUpWheelPickerListener!=null)
                    iSlideUpWheelPickerListener.onFinished(mList.get(index),index);
            }
        });
        mCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        Window w = dialog.getWindow();
        // Anchors the window to the bottom edge with gravity BOTTOM and an x offset of 0, then
        // applies the attributes through onWindowAttributesChanged.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        w.getDecorView().getWindowVisibleDisplayFrame(new Rect());
        dialog.onWindowAttributesChanged(lp);
        // Tapping outside closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
    }


    private List<String> mList;

    /**
     * The list is kept by reference and indexed on confirm, so changing it later changes what is
     * reported.
     */
    public void setWheelPickerData(List<String> content) {
        mList = content;
        mWheelPicker.setData(mList);

    }

    private ISlideUpWheelPickerListener iSlideUpWheelPickerListener;
    public void setiSlideUpWheelPickerListener(ISlideUpWheelPickerListener iSlideUpWheelPickerListener){
        this.iSlideUpWheelPickerListener = iSlideUpWheelPickerListener;
    }

    /**
     * Does nothing while mWheelPicker is null. Otherwise index is set directly, so confirming
     * without scrolling reports this position.
     */
    public void setSelectedItemPosition(int index) {
        if(mWheelPicker!=null){
        this.index = index;
        mWheelPicker.setSelectedItemPosition(index);
    }}

    /**
     * Disables the wheel so the user cannot scroll it; confirm still reports the current index.
     */
    public void fixWheelPicker(){
        mWheelPicker.setEnabled(false);
    }

}
