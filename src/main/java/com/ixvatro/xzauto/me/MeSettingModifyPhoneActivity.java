/*
 * Drives a two-step phone number change. A code is requested for the number typed, and while a
 * countdown runs the code button cannot be clicked. "Next" sends the entered code for checking. If
 * the server answers "true", a change request goes out with codePhone, the number the last
 * successful code request used. A successful change opens the success screen with that number, and
 * the countdown is destroyed with the activity.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.TimeCount;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.service.MLMeService;
import com.ixvatro.xzauto.service.MLResgiterService;

import java.util.HashMap;
import java.util.Map;

public class MeSettingModifyPhoneActivity extends BaseActivity {
    @BindView(R.id.modify_phone_tv_code)
    TextView tvCode;
    @BindView(R.id.modify_phone_et_phone)
    EditText etPhone;
    @BindView(R.id.modify_phone_et_code)
    EditText etCode;
    @BindView(R.id.modify_phone_tv_phone)
    TextView tvPhone;
    /**
     * codePhone is assigned only inside getCode's success branch.
     */
    private TimeCount timeCount;
    private String codePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting_modify_phone);
        ButterKnife.bind(this);
        initTimeCount();
        // Black font wraps only the stored number; TextUtils.concat keeps its colour span.
        Spanned phoneText = Html.fromHtml(String.format("<font color = \"#000000\"> %s</font>", MLAppDiskCache.getUserPhone()));
        tvPhone.setText(TextUtils.concat(getString(R.string.modify_phone_tips), phoneText));
    }

    private void initTimeCount() {
        // Created with 59000 and 1000 as its timing arguments. While it runs, each tick makes
        // tvCode unclickable and shows the tick value through R.string.second. On finish, tvCode
        // becomes clickable again and shows get_rest.
        timeCount = TimeCount.create(59000, 1000).setListener(new TimeCount.TimeCountListener() {
            @Override
            public void onTick(long second) {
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

    @OnClick(R.id.modify_phone_tv_code)
    void getPhoneCode() {
        String phone = etPhone.getText().toString();
        // Each check helper returns true when the input fails, so the code is requested only when
        // both checks return false.
        if (!ToolsUtil.checkNull(getAty(), phone, R.string.please_input_account)) {
            if (!ToolsUtil.checkPhone(getAty(), phone, R.string.please_input_right_phone)) {
                getCode(phone);
            }
        }
    }

    @OnClick(R.id.modify_phone_btn_next)
    void next() {
        String code = etCode.getText().toString();
        // Unlike the phone checks, this one is given a literal message instead of a string
        // resource id.
        if (!ToolsUtil.checkNull(getAty(), code, "请输入验证码")) {
            checkCode(code);
        }
    }

    /**
     * The phone is not sent with the code; the change request carries the phone the code was sent
     * to, whatever the field holds now.
     */
    private void checkCode(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.CODE, map, String.class, MLResgiterService.getInstance());
        loadData(this, "正在验证...", message, (type, obj) -> {
            String response = (String) obj;
            // Only the literal string "true" counts as verified.
            if (TextUtils.equals("true", response)) {
                modifyPhone(codePhone);
            }
        });
    }

    private void getCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.REGISTYANZHENG, map, String.class, MLResgiterService.getInstance());
        loadData(this, "正在获取...", message, (type, obj) -> {
            String response = (String) obj;
            // codePhone and the countdown change only when the server answers "true", so a failed
            // request leaves the earlier target number in place.
            if (TextUtils.equals("true", response)) {
                codePhone = phone;
                timeCount.start();
                showMessage("获取成功");
            } else {
                showMessage("获取失败");
            }
        });
    }

    private void modifyPhone(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.CHANGE_PHONE_NUM, map, String.class, MLMeService.getInstance());
        loadData(this, "正在修改...", message, (type, obj) -> {
            String result = (String) obj;
            if (TextUtils.equals("true", result)) {
                // The new number is passed on to the success screen.
                startAct(getAty(), MeSettingModifyPhoneSuccessActivity.class, phone);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The countdown is destroyed before super.onDestroy. The null check covers the case where
        // initTimeCount never ran.
        if (timeCount != null) {
            timeCount.destroy();
        }
        super.onDestroy();
    }
}
