/*
 * Builds and at once shows a dialog that asks the user to confirm going back. Every constructor
 * runs init, which inflates the layout, wires three clickable views to the one onClick, and calls
 * show(). Because the dialog is already visible when the constructor returns, callers set the text
 * and the listener while it is showing. The confirm button notifies the optional BackListener and
 * then dismisses the dialog, while both cancel views only dismiss it.
 */
package com.veltevel.smartbus.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.WindowManager;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.utils.ViewUtils;

/**
 *
 * dialog for tip when want to go back
 * */
public class BackTipDialog extends Dialog implements View.OnClickListener {

    private AppCompatTextView mContent;
    private AppCompatButton mConfirmBt;
    private AppCompatButton mCancelBt;
    private BackListener backListener;

    /**
     * Runs when the dialog is first shown, which here happens inside init. It sets the window
     * width to 72% of the cached screen width; for example, 1080 px gives (int)777.6 = 777 px.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = (int)(DisplayUtils.sScreenWidth*0.72);
        this.getWindow().setAttributes(lp);
    }

    public BackTipDialog(Context context) {
        super(context);
        init();
    }

    public BackTipDialog(Context context, int themeResId){
        super(context, themeResId);
        init();
    }

    protected BackTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        super(context, cancelable, cancelListener);
        init();
    }


    /**
     * The view references and click listeners must be in place before setContentView and show(),
     * because show() triggers onCreate and makes the dialog visible at once.
     */
    protected void init() {
        //set content
        View popView = getLayoutInflater().inflate(R.layout.back_tip_dialog, null);
        popView.findViewById(R.id.back_bottom_confirm).setOnClickListener(this);
        popView.findViewById(R.id.back_bottom_cacel).setOnClickListener(this);
        mContent = (AppCompatTextView) popView.findViewById(R.id.back_content);
        mConfirmBt = (AppCompatButton) popView.findViewById(R.id.back_bottom_confirm);
        mCancelBt = (AppCompatButton) popView.findViewById(R.id.back_bottom_cacel);
        View backView = popView.findViewById(R.id.back_cacel);
        backView.setOnClickListener(this);
        // Enlarges the touch area of the top cancel view by 20 on each side so it is easier to
        // hit.
        ViewUtils.expandHotSpots(popView, popView.findViewById(R.id.back_cacel), 20, 20, 20, 20);
        setContentView(popView);
        show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_cacel:
                dismiss();
                break;
            case R.id.back_bottom_cacel:
                dismiss();
                break;
            case R.id.back_bottom_confirm:
                // The listener is optional. Without one, confirm simply closes the dialog, just as
                // cancel does.
                if(backListener != null){
                    backListener.back();
                }
                dismiss();
                break;

        }
    }

    /**
     * res is a string resource id, not literal text, and mContent is assigned in init.
     */
    public void setContent(int res){
        mContent.setText(res);
    }
    public void setConfirmButtonText(String str){
        mConfirmBt.setText(str);
    }
    public void setCancelButtonText(String str){
        mCancelBt.setText(str);
    }
    /**
     * This can be set after the dialog is already showing, because the listener is read only when
     * confirm is clicked.
     */
    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public interface BackListener{
        void back();
    }
}
