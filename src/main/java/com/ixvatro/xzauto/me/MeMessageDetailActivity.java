/*
 * Shows one push message as a web page: onCreate takes the message id from the intent data,
 * appends it to a fixed backend URL and loads that URL in the WebView. onPause pauses the WebView
 * before the activity pauses, and onDestroy removes the WebView from its parent layout and
 * destroys it before the activity is torn down.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.bc.base.BaseActivity;

import com.ixvatro.xzauto.R;

public class MeMessageDetailActivity extends BaseActivity {

    private WebView mWebView;
    private LinearLayout mRoot;
    /**
     * Stays empty when the activity is started without intent data, and is then appended to the
     * URL as is.
     */
    private String id = "";
    private static final String url = "https://www.backend-host.example/lollipop/webview/getPushMessageDetail?id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_message_detail);
        initData(getIntentData());
        initView();
    }

    private void initData(Object intentData) {
        if (intentData != null) {
            // The intent data must be a String; any other type makes this cast throw
            // ClassCastException.
            this.id = (String) intentData;
        }
    }

    private void initView() {
        mRoot = (LinearLayout) findViewById(R.id.activity_me_message_detail);
        mWebView = (WebView) findViewById(R.id.me_message_detail_web);
        mWebView.loadUrl(url + id);
        // With a plain WebViewClient set, pages the user navigates to open inside this WebView
        // instead of being handed to an external browser.
        mWebView.setWebViewClient(new WebViewClient());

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
            if (mRoot != null) {
                // The WebView is detached from its parent before destroy is called; if mRoot is
                // null the WebView is not destroyed here.
                mRoot.removeView(mWebView);
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        }
        super.onDestroy();
    }
}
