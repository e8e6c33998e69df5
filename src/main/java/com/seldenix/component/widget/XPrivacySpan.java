/*
 * A clickable span for link text: a tap opens the given URL in a full-screen WebViewDialog, and
 * the span is drawn in the theme colour without an underline.
 */
package com.seldenix.component.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.seldenix.component.utils.ResourceUtil;
import com.seldenix.doraemon.widget.WebViewDialog;

/**
 * 隐私span
 *
 */
public class XPrivacySpan extends ClickableSpan {

    private final Activity mAct;

    private final String mUrl;

    public XPrivacySpan(Activity act, String url) {
        this.mAct = act;
        this.mUrl = url;
    }

    @Override
    public void onClick(View widget) {
        // Clearing the highlight colour stops the TextView from painting a background behind the
        // tapped link.
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
        }
        // Nothing opens without an activity or with a null or empty URL, and the dialog is always
        // built on the UI thread.
        if (mAct != null && !TextUtils.isEmpty(mUrl)) {
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebViewDialog dialog = new WebViewDialog(mAct);
                    dialog.loadUrl(mUrl).show();
                }
            });
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(ResourceUtil.getColor("color_theme"));
        paint.setUnderlineText(false);
    }
}
