/*
 * The digits live only in the hidden EditText; after every change its watcher copies them, one per
 * box, into a row of TextViews and then calls IVerify by the new length. Both views sit in a
 * FrameLayout, the field added last so it lies on top.
 */
package com.veltevel.smartbus.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框: a row of digit boxes over one hidden number field. The first digit typed calls
 * IVerify.beginInputVerifyCode, the last box filled calls IVerify.verify with the code.
 */
public class VerifyCodeView extends FrameLayout {
    public static final int CODE_LENGTH = 4;
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mInput;
    private IVerify mVerify;

    public interface IVerify {
        void verify(String code);

        void beginInputVerifyCode();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One box is 44dp square; the stroke is a thirtieth of that, at least 1 pixel, the corners
        // a tenth, and each side margin a fifth. At density 3 that is 132, 4, 13.2 and 26 pixels.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.max(1, size / 30), 0xFF999999);
            border.setCornerRadius(size / 10f);
            mBoxes[i] = new TextView(context);
            ViewCompat.setBackground(mBoxes[i], border);
            mBoxes[i].setGravity(Gravity.CENTER);
            mBoxes[i].setTextColor(0xFF333333);
            mBoxes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 5;
            row.addView(mBoxes[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // The field covers the boxes so a tap on them focuses it; its own text and cursor are hidden.
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at CODE_LENGTH digits, so a longer paste is cut and the boxes never
        // overflow.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        ViewCompat.setBackground(mInput, null);
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the current length are cleared, so deletions show at once.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // With no listener the boxes still update.
                if (mVerify == null) {
                    return;
                }
                // Checks the exact length: deleting back to one digit calls beginInputVerifyCode
                // again, and a paste that jumps straight to four calls only verify.
                if (s.length() == 1) {
                    mVerify.beginInputVerifyCode();
                } else if (s.length() == CODE_LENGTH) {
                    mVerify.verify(s.toString());
                }
            }
        });
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public void setVerify(IVerify verify) {
        mVerify = verify;
    }

    /**
     * Empties the boxes for a new try.
     */
    public void resetViews() {
        // The watcher sees length 0, clears every box and calls neither callback.
        mInput.setText("");
    }

    /**
     * May hold fewer than CODE_LENGTH digits while typing is unfinished.
     */
    public String getVerificationCode() {
        return mInput.getText().toString();
    }
}
