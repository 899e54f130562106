/*
 * First step of a password reset. The user enters a phone number and requests a code, then submits
 * the code; a reply of exactly "true" opens ForgetNextActivity with the phone number. A TimeCount
 * keeps the code button locked between requests. It is created in onCreate, started only after a
 * successful code request, and destroyed in onDestroy.
 */
package com.ixvatro.xzauto.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.TimeCount;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.service.MLResgiterService;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.forget_et_phone)
    EditText etPhone;

    @BindView(R.id.forget_et_code)
    EditText etCode;

    @BindView(R.id.forget_tv_code)
    TextView tvCode;

    /**
     * Created in onCreate, started by getCode's success callback, and released in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        initTimeCount();
    }

    private void initTimeCount() {
        // Runs 59 × 1000 ms in 1000 ms steps, so the button label counts down for about 59 seconds
        // before onFinish restores it.
        timeCount = TimeCount.create(59 * 1000L, 1000L)
                .setListener(new TimeCount.TimeCountListener() {
                    @Override
                    public void onTick(long second) {
                        // Clickability is set again on every tick, so the button stays locked for
                        // the whole countdown, and onFinish is what unlocks it.
                        tvCode.setClickable(false);
                        tvCode.setText(getString(R.string.second, second));
                    }

                    @Override
                    public void onFinish() {
                        tvCode.setClickable(true);
                        tvCode.setText(ToolsUtil.getResourceString(R.string.get_rest));
                    }
                });
    }

    @OnClick(R.id.forget_tv_code)
    void getForgetCode() {
        String phone = etPhone.getText().toString();
        // Each check shows its message and returns true when the input fails, so the method stops
        // at the first failure: an empty phone first, then a malformed one.
        if (ToolsUtil.checkNull(getAty(), phone, R.string.please_input_account)) {
            return;
        }
        if (ToolsUtil.checkPhone(getAty(), phone, R.string.please_input_right_phone)) {
            return;
        }
        getCode(phone);
    }


    @OnClick(R.id.forget_btn_next)
    void next() {
        String code = etCode.getText().toString();
        // The code is only checked for emptiness; whether it is correct is decided by the server
        // reply.
        if (ToolsUtil.checkNull(getAty(), code, "请输入验证码")) {
            return;
        }
        checkCode(code);
    }

    private void checkCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // Only the code is sent. The phone number stays in its field and is read again when the
        // reply arrives.
        MLHttpRequestMessage httpRequestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.CODE, params, String.class, MLResgiterService.getInstance());
        loadData(this, "正在验证...", httpRequestMessage, (type, o) -> {
            String data = (String) o;
            // Any reply other than exactly "true" does nothing, with no message shown.
            if (TextUtils.equals("true", data)) {
                // The phone is read from the field at reply time, so any edit made while the
                // request is pending is what gets passed on.
                startAct(getAty(), ForgetNextActivity.class, etPhone.getText().toString());
            }
        });
    }

    private void getCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        MLHttpRequestMessage httpRequestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.REGISTYANZHENG, params, String.class, MLResgiterService.getInstance());
        loadData(this, "正在注册，请稍等...", httpRequestMessage, (type, o) -> {
            String data = (String) o;
            if (TextUtils.equals("true", data)) {
                // The timer starts only on success, so a failed request leaves the button
                // clickable for an immediate retry.
                timeCount.start();
                showMessage("获取成功");
            } else {
                showMessage("获取失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This guard only matters if onCreate failed before initTimeCount ran. Destroying the
        // timer first stops ticks from touching tvCode after the activity is gone.
        if (timeCount != null) {
            timeCount.destroy();
        }
        super.onDestroy();
    }
}
