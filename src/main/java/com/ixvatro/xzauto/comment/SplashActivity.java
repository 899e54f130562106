/*
 * Decides at launch where the app goes next. If the disk cache holds a user record, it logs in
 * again with the saved phone and password. Otherwise it heads for the login screen. Every outcome
 * posts a delayed message to the handler, which starts the chosen activity and finishes the
 * splash. A successful login refreshes the cached city, user and avatar, and sets the phone as the
 * push alias, before going home. A failed login falls back to the login screen.
 */
package com.ixvatro.xzauto.comment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.http.IHttpResultError;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.MLAppDiskCache;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.MLDeviceUtils;

import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.model.UserData;
import com.ixvatro.xzauto.service.CmService;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before each navigation message is delivered.
     */
    private static final int DEFAULT_DELAYED_TIMES = 500;
    /**
     * Message codes read by the handler; each one picks the activity to open.
     */
    private static final int LOGIN_ACTIVITY = 1;
    private static final int HOME_MAIN_ACTIVITY = 2;

    /**
     * Runs on the main thread. Finishing right after starting the next screen keeps the splash out
     * of the back stack.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOGIN_ACTIVITY) {
                startAct(SplashActivity.this, LoginActivity.class);
                finish();
            } else if (msg.what == HOME_MAIN_ACTIVITY) {
                startAct(SplashActivity.this,HomeMainActivity.class);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBar(false);
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // A null result means no user is saved, so the login screen is queued without any network
        // call.
        UserData userData = MLAppDiskCache.getUser();
        if (userData != null) {
            login(userData);
        } else {
            handler.sendEmptyMessageDelayed(LOGIN_ACTIVITY, DEFAULT_DELAYED_TIMES);
        }
    }

    private void login(final UserData userData) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userData.userPhone);
        map.put("userPwd", userData.pwd);
        map.put("isCompany", "0");
        map.put("mobileInfo", "android");
        map.put("appVersion", MLDeviceUtils.getVersionCode(getAty()));
        map.put("platform","1");
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.LOGIN, map, UserData.class, CmService.getInstance());

        loadData(this, message, new IHttpResultSuccess() {
            @Override
            public void success(MLHttpType.RequestType type, Object obj) {
                UserData data = (UserData) obj;
                APP.setCityId(data.cityId);
                APP.setCityName(data.cityName);
                CityData cityData = new CityData();
                cityData.name = data.cityName;
                cityData.id = data.cityId;
                MLAppDiskCache.setCity(cityData);
                // Copies the cached password onto the returned record, so the saved user still
                // holds the password that the next start-up sends.
                data.pwd = userData.pwd;
                MLAppDiskCache.setUser(data);
                // Strips quotes and square brackets, so a value like ["a.jpg"] is saved as a.jpg.
                MLAppDiskCache.setAvatar(data.interactionPic.replace("\"", "").replace("[", "").replace("]", ""));
                JPushInterface.setAlias(getAty(), data.userPhone, null);
                handler.sendEmptyMessageDelayed(HOME_MAIN_ACTIVITY, DEFAULT_DELAYED_TIMES);

            }
        }, new IHttpResultError() {
            @Override
            public void error(MLHttpType.RequestType type, Object obj) {
                handler.sendEmptyMessageDelayed(LOGIN_ACTIVITY, DEFAULT_DELAYED_TIMES);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending navigation messages so that a delayed start cannot fire after this screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
