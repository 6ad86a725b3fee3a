/*
 * A title-less dialog whose only content is a spinner and which ignores touches outside it.
 */
package com.veltevel.smartbus.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载框: a spinner in a dialog, shown while a request or a route search runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, or the window rejects the feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(context));
    }
}
