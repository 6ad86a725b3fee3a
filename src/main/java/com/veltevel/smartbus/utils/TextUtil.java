/*
 * Static text helpers: a phone-number check, middle-digit masking, and HTML display with images
 * taken from drawable resource ids.
 */
package com.veltevel.smartbus.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class TextUtil {

    /**
     * 11位、1开头的手机号
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit: a 1, then 3 to 9, then nine more digits.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 隐藏手机号中间四位，如 138****5678
     */
    public static String hiddenPartNumber(String phone) {
        // A string with no run of 11 digits comes back unchanged; null gives an empty string.
        return phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 显示HTML文本，<img src="资源id"/> 显示为对应的图片
     */
    public static void setHtmlText(final Context context, TextView textView, String html) {
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                try {
                    // The src must be a decimal resource id; a non-number or unknown id falls into
                    // the catch and yields null.
                    Drawable drawable = context.getResources().getDrawable(Integer.parseInt(source));
                    // Without bounds the drawable has zero size and would not show.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                } catch (Exception e) {
                    return null;
                }
            }
        }, null));
    }
}
