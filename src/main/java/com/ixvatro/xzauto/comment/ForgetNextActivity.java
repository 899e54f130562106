/*
 * Second step of a password reset. It takes the phone number passed from ForgetActivity, validates
 * a new password and its confirmation, and sends both to the server. A reply matching "true" opens
 * LoginActivity and closes this screen.
 */
package com.ixvatro.xzauto.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.service.MLResgiterService;

import java.util.HashMap;
import java.util.Map;

public class ForgetNextActivity extends BaseActivity {

    @BindView(R.id.forget_et_new_psw)
    EditText etPsw;
    @BindView(R.id.forget_et_confirm_psw)
    EditText etConfirm;
    /**
     * Starts empty and is replaced in onCreate by the intent data, which is sent as the mobile
     * parameter.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_next);
        ButterKnife.bind(this);
        // The cast requires the intent data to be a String or null.
        phone = (String) getIntentData();
    }

    @OnClick(R.id.forget_btn_accomplish)
    void accomplish() {
        String psw = etPsw.getText().toString();
        // Checks run in order (empty password, empty confirmation, length, match), and each
        // failure shows its message and stops.
        if (ToolsUtil.checkNull(getAty(), psw, R.string.please_input_new_psw)) {
            return;
        }
        String confirm = etConfirm.getText().toString();
        if (ToolsUtil.checkNull(getAty(), confirm, "请输入确认密码")) {
            return;
        }
        // Only psw is length-checked, because confirm must equal it afterward. For example,
        // "abc12" (5 characters) is rejected, while "abc123" passes.
        if (psw.length() < 6) {
            showMessage("密码长度至少6位");
            return;
        }
        if (!TextUtils.equals(psw, confirm)) {
            showMessage("密码不一致");
            return;
        }
        forget(psw);
    }

    private void forget(String pass) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("pwd", pass);
        MLHttpRequestMessage httpRequestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.FORGETPASS, params, String.class, MLResgiterService.getInstance());
        loadData(this, "正在加载，请稍等...", httpRequestMessage, (type, o) -> {
            String data = (String) o;
            // Success shows a message, opens LoginActivity and finishes, so back does not return
            // to the reset form. Any other reply stays on this screen with a failure message.
            if (MLStrUtil.compare(data,"true")) {
                showMessage("修改成功");
                startAct(getAty(),LoginActivity.class);
                finish();
            } else {
                showMessage("修改失败");
            }
        });

    }
}
