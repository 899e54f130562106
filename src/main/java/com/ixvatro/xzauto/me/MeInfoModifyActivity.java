/*
 * Single-field input screen: the intent data becomes the hint, and confirming returns non-empty
 * text to the caller under the "Modify" extra with RESULT_OK.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.xzauto.R;

/**
 * 修改个人信息
 */

public class MeInfoModifyActivity extends BaseActivity {
    @BindView(R.id.me_info_modify_et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info_modify);
        ButterKnife.bind(this);
        initView(getIntentData());
    }

    private void initView(Object intentData) {
        if (intentData != null) {
            // String.valueOf lets intent data of any type serve as the hint.
            String hint = String.valueOf(intentData);
            etContent.setHint(hint);
        }
    }

    @OnClick(R.id.me_info_modify_btn_confirm)
    void confirm() {
        String content = etContent.getText().toString();
        if (ToolsUtil.checkNull(getAty(), content, "请输入内容")) {
            return;
        }
        // The extra is put on the intent that launched this screen, and that intent is returned as
        // the result; empty input keeps the user here.
        setResult(RESULT_OK, getIntent().putExtra("Modify", content));
        finish();
    }

}
