/*
 * Shows a remote web page inside a WebView. It passes the activity's pause and resume on to the
 * view and detaches and destroys it when the activity is destroyed.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.bc.base.BaseActivity;

import com.ixvatro.xzauto.R;

public class MeSettingAboutActivity extends BaseActivity {
    private WebView mWebView;

    private LinearLayout mRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting_about);

        mWebView = (WebView) findViewById(R.id.me_setting_about_web);
        mRoot = (LinearLayout) findViewById(R.id.activity_me_setting_about);

        // A plain WebViewClient makes links open inside this view instead of handing them to an
        // outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl("https://www.partsapp.example/lollipop/htmlparams/getHtmlParamsByCode?code=Code_AboutUs");
    }


    @Override
    protected void onPause() {
        // Pausing the WebView before the activity pauses halts its timers and scripts while the
        // screen is hidden.
        if (mWebView != null)
            mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null)
            mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its parent before destroy so that it no longer sits in the
        // view tree once it is released.
        if (mRoot != null) {
            if (mWebView != null) {
                mRoot.removeView(mWebView);
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        }
        super.onDestroy();
    }

}
