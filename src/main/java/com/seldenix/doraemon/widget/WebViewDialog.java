/*
 * A full-screen dialog that shows one web page. Callers set the URL with loadUrl, and inflateView
 * builds a white layout with a margined WebView, an optional close icon and an optional loading
 * view. onCreate then configures that WebView, and show() starts loading the stored URL. The
 * loading view is hidden once progress reaches 100, and an SSL error opens a prompt whose buttons
 * cancel the pending request.
 */
package com.seldenix.doraemon.widget;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.doraemon.dialog.CommonDialog;
import com.doraemon.dialog.FullScreenDialog;
import com.doraemon.util.SizeUtils;
import com.seldenix.doraemon.apkreflect.ReflectResource;

public class WebViewDialog extends FullScreenDialog {
    /**
     * This is created in inflateView and is null until then, which is why show() checks it.
     */
    private WebView mWebView;
    /**
     * The URL is only stored by loadUrl and is read when show() runs.
     */
    private String loadUrl;
    /**
     * This is null when getLoadingView returns null, and both places that use it check for that.
     */
    private View loadingView;

    public WebViewDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so calls can chain, as in new WebViewDialog(act).loadUrl(url).show(). Nothing
     * loads until show().
     */
    public WebViewDialog loadUrl(String url) {
        this.loadUrl = url;
        return this;
    }

    /**
     * Views are added in the order WebView, close icon, loading view, so the later ones draw over
     * the page. The 20 dp margins leave the page 40 dp narrower and shorter than the screen. The
     * 25 dp close icon, set 20 dp from the top and right, sits over the WebView's top-right
     * corner.
     */
    @Override
    public View inflateView() {
        RelativeLayout content = new RelativeLayout(getCtx());
        content.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        content.setBackgroundColor(Color.WHITE);
        mWebView = new WebView(getCtx());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        int margin = SizeUtils.dp2px(20f);
        params.setMargins(margin, margin, margin, margin);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mWebView.setLayoutParams(params);
        content.addView(mWebView);

        Drawable closeDrawable = getCloseDrawable();
        if (closeDrawable != null) {
            ImageView ivClose = new ImageView(getCtx());
            RelativeLayout.LayoutParams ivCloseParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(25f), SizeUtils.dp2px(25f));
            ivClose.setImageDrawable(closeDrawable);
            ivCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ivCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ivCloseParams.setMargins(0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), 0);
            ivClose.setLayoutParams(ivCloseParams);
            content.addView(ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        loadingView = getLoadingView();
        if (loadingView != null) {
            RelativeLayout.LayoutParams loadingViewParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            loadingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingView.setLayoutParams(loadingViewParams);
            content.addView(loadingView);
        }

        return content;
    }

    /**
     * The view is looked up by name through ReflectResource, and a subclass can override this
     * method to supply another view, or null for none.
     */
    public View getLoadingView() {
        return ReflectResource.getInstance(getContext()).getLayoutView("dialog_eagle_loading");
    }

    /**
     * The close icon is added only when this returns non-null, and a subclass can override it in
     * the same way.
     */
    public Drawable getCloseDrawable() {
        return ReflectResource.getInstance(getContext()).getDrawable("eg_icon_close");
    }

    /**
     * This relies on inflateView having already created mWebView. Long presses are consumed here,
     * so the WebView's own long-press handling does not run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //禁用长按事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        WebSettings settings = mWebView.getSettings();
        mWebView.setScrollContainer(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    //网页加载完成
                    if (loadingView != null && loadingView.getVisibility() != View.GONE) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // A new prompt is built for each SSL error and cannot be dismissed by the back key
                // or an outside touch. Both buttons cancel the request, and the negative one also
                // closes this dialog.
                new CommonDialog.Builder(getContext())
                        .setTitle(ReflectResource.getInstance(getContext()).getString("xeagle_tip_wxtip"))
                        .setMessage(ReflectResource.getInstance(getContext()).getString("eagle_ssl_err_msg"))
                        .setPositiveButton(ReflectResource.getInstance(getContext()).getString("eagle_ssl_err_proceed"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        handler.cancel();
                                    }
                                })
                        .setNegativeButton(ReflectResource.getInstance(getContext()).getString("eagle_ssl_err_cancel"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        handler.cancel();
                                        dismiss();
                                    }
                                })
                        .setCancelable(false)
                        .builder()
                        .show();
            }
        });
        //让WebView具有执行Javascript脚本的权限
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void show() {
        super.show();
        Log.i("web-dialog", "loadUrl：" + loadUrl);
        // On the first show, super.show() runs onCreate, so the WebView is configured before
        // loading starts. A null or empty URL leaves the page blank, and each later show() loads
        // the URL again.
        if (!TextUtils.isEmpty(loadUrl) && mWebView != null) {
            mWebView.loadUrl(loadUrl);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Returns null until inflateView has run.
     */
    public WebView getWebView() {
        return mWebView;
    }
}
