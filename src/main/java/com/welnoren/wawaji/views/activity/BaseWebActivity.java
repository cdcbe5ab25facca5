package com.welnoren.wawaji.views.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;

/**
 * 网页基类: builds a WebView, puts it into the subclass layout's `agentweb_ll` container as soon as
 * the subclass sets its content, and loads the subclass's getUrl(). Page titles go to
 * setTitleOverride, link clicks to OverrideUrlLoading, and Back walks the page history first.
 */
public abstract class BaseWebActivity extends BaseAppActivity {

    protected WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return OverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitleOverride(view, title);
            }
        });
    }

    /**
     * The subclass sets its layout after super.onCreate, so the WebView is attached and the page
     * loaded here, once the container exists.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (mWebView == null || mWebView.getParent() != null) {
            return;
        }
        View parent = view.findViewById(R.id.agentweb_ll);
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(mWebView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String url = getUrl();
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * 要打开的网址
     */
    public abstract String getUrl();

    /**
     * 网页标题回调
     */
    protected void setTitleOverride(WebView view, String title) {

    }

    /**
     * 链接拦截, true = handled here, false = the WebView loads the url itself.
     */
    protected boolean OverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
