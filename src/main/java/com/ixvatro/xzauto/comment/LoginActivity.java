/*
 * Validates the phone and password typed in, sends them with fixed client fields as a LOGIN
 * request, and on a UserData reply stores the user, city and avatar, registers the phone as the
 * push alias, and opens HomeMainActivity. The register and forget links only open their screens.
 */
package com.ixvatro.xzauto.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.MLAppDiskCache;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.MLDeviceUtils;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.model.UserData;
import com.ixvatro.xzauto.service.CmService;

import java.util.HashMap;
import java.util.Map;

/**
 * Login screen: phone and password, then the user is cached as on registration and the home
 * screen opens. A failed login shows the server's message and stays here.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = (EditText) findViewById(R.id.login_et_phone);
        etPassword = (EditText) findViewById(R.id.login_et_password);
        findViewById(R.id.login_btn_login).setOnClickListener(this);
        findViewById(R.id.login_tv_register).setOnClickListener(this);
        findViewById(R.id.login_tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_login:
                check();
                break;
            case R.id.login_tv_register:
                startAct(getAty(), RegisterActivity.class);
                break;
            case R.id.login_tv_forget:
                startAct(getAty(), ForgetActivity.class);
                break;
            default:
                break;
        }
    }

    private void check() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        // Checks run in order (empty phone, phone format, empty password); the first failure shows
        // its toast and stops.
        if (ToolsUtil.checkNull(this, phone, R.string.please_input_account)) {
            return;
        }
        if (ToolsUtil.checkPhone(this, phone, R.string.please_input_right_phone)) {
            return;
        }
        if (ToolsUtil.checkNull(this, password, R.string.please_input_psw)) {
            return;
        }
        login(phone, password);
    }

    private void login(final String userName, final String password) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("userName", userName);
        args.put("userPwd", password);
        // isCompany, mobileInfo and platform are constants sent with every login; appVersion is
        // "0" when the version code cannot be read.
        args.put("isCompany", "0");
        args.put("mobileInfo", "android");
        args.put("appVersion", MLDeviceUtils.getVersionCode(this));
        args.put("platform", "1");
        // The reply is parsed into the UserData class passed here, which is what the callback
        // casts to.
        MLHttpRequestMessage requestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.LOGIN, args, UserData.class, CmService.getInstance());

        loadData(this, "正在登录...", requestMessage, (type, obj) -> {
            UserData userData = (UserData) obj;
            // The typed password is stored on the user before it goes to the disk cache.
            userData.pwd = password;
            MLAppDiskCache.setUser(userData);
            // The city goes both to APP and, as a CityData with name and id, to the disk cache.
            APP.setCityId(userData.cityId);
            APP.setCityName(userData.cityName);
            CityData cityData = new CityData();
            cityData.name = userData.cityName;
            cityData.id = userData.cityId;
            MLAppDiskCache.setCity(cityData);
            // Strips quotes and brackets from the picture text: ["a.jpg"] becomes a.jpg, and a
            // list of two such as ["a","b"] gives a,b.
            MLAppDiskCache.setAvatar(userData.interactionPic.replace("\"", "").replace("[", "").replace("]", ""));
            JPushInterface.setAlias(getAty(), userData.userPhone, null);
            startAct(this, HomeMainActivity.class);
            // Finishing removes the login screen, so back from the home screen does not return
            // here.
            finish();
        });
    }
}
