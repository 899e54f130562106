/*
 * Shows the web page whose URL is passed as the launching intent's data, forwarding pause and
 * resume to the WebView. It tears the WebView down when the activity is destroyed.
 */
package com.ixvatro.xzauto.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.bc.base.BaseActivity;

import com.ixvatro.xzauto.R;

public class HomeSmallBannerWebActivity extends BaseActivity {

    private WebView mWebView;
    private LinearLayout mRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_small_banner_web);
        mWebView = (WebView) findViewById(R.id.home_small_banner_web);
        mRoot = (LinearLayout) findViewById(R.id.activity_home_small_banner_web);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // The intent data is cast to String, so callers must pass the URL as a String.
        mWebView.loadUrl((String) getIntentData());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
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
    protected void onDestroy() {
        super.onDestroy();
        if (mRoot != null && mWebView != null) {
            // The WebView is detached from its parent and emptied before destroy is called on it.
            mRoot.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
