/*
 * Checks XPrivacySpan, a text span with click handling. It styles the link text, and a click opens
 * a WebViewDialog on its URL, or nothing when the URL is empty.
 */
package com.seldenix.component.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.widget.TextView;

import com.seldenix.doraemon.widget.WebViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XPrivacySpanTest {

    /**
     * Spreads span over the whole text of a view and shows that view as the activity content, so a
     * click has a real view to act on.
     */
    private TextView linkIn(Activity activity, XPrivacySpan span) {
        TextView text = new TextView(activity);
        SpannableString link = new SpannableString("隐私政策");
        link.setSpan(span, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(link);
        activity.setContentView(text);
        return text;
    }

    @Test
    public void linkDrawsInThemeColourAndOpensDialogOnUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XPrivacySpan span = new XPrivacySpan(activity, "https://localhost/privacy.html");
        TextView text = linkIn(activity, span);

        TextPaint paint = new TextPaint();
        // Starting underlined shows that updateDrawState actively turns underlining off, as well
        // as setting the fixed colour.
        paint.setUnderlineText(true);
        span.updateDrawState(paint);
        assertEquals(0xFF1E88E5, paint.getColor());
        assertFalse(paint.isUnderlineText());

        span.onClick(text);
        // The latest dialog shown, which here is the one the click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebViewDialog);
        assertTrue(dialog.isShowing());
        assertEquals("https://localhost/privacy.html",
                shadowOf(((WebViewDialog) dialog).getWebView()).getLastLoadedUrl());
        // The clicked view's highlight colour is left transparent.
        assertEquals(Color.TRANSPARENT, text.getHighlightColor());
    }

    @Test
    public void emptyUrlOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XPrivacySpan span = new XPrivacySpan(activity, "");
        span.onClick(linkIn(activity, span));
        // Passes only if no dialog was shown earlier in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
