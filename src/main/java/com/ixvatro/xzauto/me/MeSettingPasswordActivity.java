/*
 * Lets the signed-in user change their password: confirm() checks the three fields in a fixed
 * order and stops at the first problem, then modifyPassword() posts the old, new and repeated
 * password with the cached user id. Only when the String reply compares equal to "true" does it
 * show a centred custom toast, open LoginActivity and call MLAppManager's AppExit; any other reply
 * leaves the screen as it is.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.MLAppManager;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.comment.LoginActivity;
import com.ixvatro.xzauto.service.MLSettingService;

import java.util.HashMap;
import java.util.Map;

public class MeSettingPasswordActivity extends BaseActivity {

    @BindView(R.id.me_setting_password_et_old)
    EditText etOld;

    @BindView(R.id.me_setting_password_et_new)
    EditText etNew;

    @BindView(R.id.me_setting_password_et_confirm)
    EditText etConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.me_setting_password_btn_confirm)
    void confirm() {
        String old = etOld.getText().toString();
        // Each checkNull call ends confirm() when it returns true, so later fields are only read
        // once the earlier ones pass.
        if (ToolsUtil.checkNull(getAty(), old, "请输入旧密码")) {
            return;
        }

        String newPsw = etNew.getText().toString();
        if (ToolsUtil.checkNull(getAty(), newPsw, "请输入新密码")) {
            return;
        }

        String confirm = etConfirm.getText().toString();
        if (ToolsUtil.checkNull(getAty(), confirm, "请输入确认密码")) {
            return;
        }

        // Length is checked before the match, so new and confirm both set to abc12 (five
        // characters) are rejected for length rather than compared.
        if (newPsw.length() < 6) {
            showMessage("密码不能小于6位");
            return;
        }

        if (!TextUtils.equals(newPsw, confirm)) {
            showMessage("两次密码输入不一致");
            return;
        }

        modifyPassword(old, newPsw, confirm);
    }

    private void modifyPassword(String old, String newPsw, String confirm) {
        Map<String, String> map = new HashMap<>();
        // Four form fields under the names the request expects; surePwd is sent even though
        // confirm() has already matched it to newPwd.
        map.put("id", MLAppDiskCache.getUser().userId);
        map.put("beforePwd", old);
        map.put("newPwd", newPsw);
        map.put("surePwd", confirm);
        MLHttpRequestMessage req = new MLHttpRequestMessage(MLHttpType.RequestType.PASSWORDMANAGE,
                map, String.class, MLSettingService.getInstance());

        loadData(this, "修改中...", req, new IHttpResultSuccess() {
            @Override
            public void success(MLHttpType.RequestType type, Object obj) {
                if (MLStrUtil.compare((String) obj, "true")) {
                    showSuccessToast();
                    startAct(getAty(), LoginActivity.class);
                    MLAppManager.getAppManager().AppExit(getAty());
                }
            }
        });
    }

    private void showSuccessToast() {
        Toast toast = new Toast(getAty());

        // Inflated with no parent, this view becomes the whole toast content and is centred with
        // no offset.
        View v = getLayoutInflater().inflate(R.layout.me_setting_password_success_view, null);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
