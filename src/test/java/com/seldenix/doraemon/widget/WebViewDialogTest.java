/*
 * Checks WebViewDialog on a dialog already shown in setUp. It loads its URL in a full-window
 * WebView with JavaScript on, hides its spinner at full progress and closes from its image. It
 * meets an SSL error with a CommonDialog prompt, and both of that prompt's buttons cancel the
 * load.
 */
package com.seldenix.doraemon.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.doraemon.dialog.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {

    private WebViewDialog dialog;
    private WebView webView;
    /**
     * Records which SslErrorHandler method ran. JUnit makes a new instance for each test, so it
     * starts null every time.
     */
    private String handled;

    /**
     * Records the call instead of acting on it, so a test can tell whether the page was allowed to
     * proceed.
     */
    private final SslErrorHandler handler = new SslErrorHandler() {
        @Override
        public void proceed() {
            handled = "proceed";
        }

        @Override
        public void cancel() {
            handled = "cancel";
        }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new WebViewDialog(activity).loadUrl("https://localhost/terms.html");
        dialog.show();
        webView = dialog.getWebView();
    }

    /**
     * Returns the first sibling of the WebView that has the given type, skipping the WebView
     * itself, or null when there is none.
     */
    private View child(Class<?> type) {
        ViewGroup content = (ViewGroup) webView.getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i)) && content.getChildAt(i) != webView) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void showsUrlFullScreenAndCloses() {
        assertEquals("https://localhost/terms.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // The first ImageView beside the WebView acts as the close control.
        child(ImageView.class).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingViewHidesAtFullProgress() {
        View loading = child(android.widget.ProgressBar.class);
        // Progress is fed straight to the dialog's chrome client: the spinner stays visible at 60
        // and is gone at 100.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, loading.getVisibility());
    }

    private Dialog sslPrompt() {
        // Calls the dialog's web client as WebView would on a certificate error; a null SslError
        // is enough to raise the prompt.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CommonDialog);
        assertTrue(prompt.isShowing());
        return prompt;
    }

    @Test
    public void sslErrorAsksAndNeverProceeds() {
        Dialog prompt = sslPrompt();
        assertEquals("温馨提示", ((TextView) prompt.findViewById(android.R.id.title)).getText().toString());
        assertEquals("网页的安全证书有问题，无法继续访问。",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals("确定", ((TextView) prompt.findViewById(android.R.id.button1)).getText().toString());
        assertEquals("取消", ((TextView) prompt.findViewById(android.R.id.button2)).getText().toString());
        // The prompt cannot be dismissed by back or by a tap outside, so one of its two buttons
        // must answer it.
        assertFalse(shadowOf(prompt).isCancelable());

        prompt.findViewById(android.R.id.button1).performClick();
        // Even the first button cancels; proceed is never called, and only the prompt closes.
        assertEquals("cancel", handled);
        assertFalse(prompt.isShowing());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sslErrorCancelClosesDialog() {
        Dialog prompt = sslPrompt();
        prompt.findViewById(android.R.id.button2).performClick();
        assertEquals("cancel", handled);
        assertFalse(prompt.isShowing());
        // The second button also cancels, and closes the web dialog as well.
        assertFalse(dialog.isShowing());
    }
}
