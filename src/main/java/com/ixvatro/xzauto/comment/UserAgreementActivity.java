/*
 * Shows the registration agreement page from a fixed address in a WebView, forwarding the
 * activity's pause and resume to it and tearing it down on destroy.
 */
package com.ixvatro.xzauto.comment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;

import com.ixvatro.xzauto.R;

/**
 * 注册协议 界面
 */
public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.activity_user_agreement)
    LinearLayout mRoot;
    @BindView(R.id.wv_notice_detail)
    WebView mWebView;

    private String url = "https://www.agreement-host.example/lollipop/htmlparams/getHtmlParamsByCode?code=Code_RegistrationAgreement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);

        mWebView.loadUrl(url);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());

    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            // Pauses page work such as timers while the screen is hidden.
            mWebView.onPause();
        }
        super.onPause();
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
        if (mWebView != null && mRoot != null){
            // Detaching the WebView from the layout before destroying it keeps the view tree from
            // holding a destroyed view.
            mRoot.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
