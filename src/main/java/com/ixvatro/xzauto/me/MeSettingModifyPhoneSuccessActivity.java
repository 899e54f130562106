/*
 * Shows the phone number just set, taken from the intent data, and sends both the confirm button
 * and the back key down the same path: open LoginActivity, then call MLAppManager's AppExit.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.ml.base.utils.MLAppManager;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.comment.LoginActivity;

public class MeSettingModifyPhoneSuccessActivity extends BaseActivity {

    @BindView(R.id.modify_phone_tv_current)
    TextView tvCurrent;

    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting_modify_phone_success);
        ButterKnife.bind(this);
        // The cast expects the intent data to be a String; it is kept in phone and shown after a
        // fixed label.
        phone = (String) getIntentData();
        tvCurrent.setText("当前手机号：" + phone);
    }

    @OnClick(R.id.modify_phone_btn_sure)
    void sure() {
        startAct(getAty(), LoginActivity.class);
        MLAppManager.getAppManager().AppExit(getAty());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键跳转到登录页面并退出当前应用页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startAct(getAty(), LoginActivity.class);
            MLAppManager.getAppManager().AppExit(getAty());
            // Returning true consumes the back key, so the default back handling never runs after
            // the exit above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
