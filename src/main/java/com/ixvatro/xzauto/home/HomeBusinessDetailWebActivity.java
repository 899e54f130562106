/*
 * Loads the URL passed as the intent payload into a WebView and links the WebView's pause and
 * teardown to the activity's. With a plain WebViewClient set, links followed in the page load
 * inside this WebView instead of being handed to another app.
 */
package com.ixvatro.xzauto.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.bc.base.BaseActivity;

import com.ixvatro.xzauto.R;

/**
 * 产品介绍
 */
public class HomeBusinessDetailWebActivity extends BaseActivity {

    private WebView mWebView;
    private LinearLayout mRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_business_detail_web);

        mWebView = (WebView) findViewById(R.id.home_business_detail_web);
        mRoot = (LinearLayout) findViewById(R.id.activity_home_business_detail_web);
        mWebView.setWebViewClient(new WebViewClient());
        // The payload must be a String; any other type throws ClassCastException.
        mWebView.loadUrl((String) getIntentData());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Pauses the WebView's own processing while the screen is hidden.
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mRoot != null && mWebView != null) {
            // The WebView is detached from its parent before destroy() is called on it.
            mRoot.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
