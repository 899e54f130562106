/*
 * Backs the settings screen. On creation it shows the app version and cache size, and taps on its
 * rows either open sub-screens or run clean, share or exit. clean deletes the internal cache
 * directory and, when external storage is mounted, the external one, then reads the size again.
 * share fetches share data from the server and passes it to the share helper. exit asks for
 * confirmation, then clears the push alias, opens the login screen and shuts the app down through
 * the app manager.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.MLUMUtils;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.MLAppManager;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.comment.LoginActivity;
import com.ixvatro.xzauto.dialog.AlertDialog;
import com.ixvatro.xzauto.model.MLShareData;
import com.ixvatro.xzauto.service.MLCarListService;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MeSettingActivity extends BaseActivity {
    @BindView(R.id.me_setting_tv_clean)
    TextView tvClean;
    @BindView(R.id.me_setting_tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // These defaults stay if a lookup throws. If getVersionName fails, getCacheSize is never
        // reached, so the screen shows "v0.0.0" and "0".
        String version = "0.0.0";
        String cacheSize = "0";
        try {
            version = ToolsUtil.getVersionName(getAty());
            cacheSize = ToolsUtil.getCacheSize(getAty());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A version name such as 1.2 is shown as v1.2.
        tvVersion.setText("v" + version);
        tvClean.setText(cacheSize);
    }

    /**
     * ButterKnife routes every id listed here to this method. Each one has a case below, so an id
     * added here without a matching case would do nothing.
     */
    @OnClick({R.id.me_setting_btn_phone, R.id.me_setting_btn_password, R.id.me_setting_ll_clean, R.id.me_setting_btn_about, R.id.me_setting_btn_feedback, R.id.me_setting_btn_exit, R.id.me_setting_btn_share})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.me_setting_btn_phone:
                startAct(getAty(), MeSettingModifyPhoneActivity.class);
                break;
            case R.id.me_setting_btn_password:
                startAct(getAty(), MeSettingPasswordActivity.class);
                break;
            case R.id.me_setting_ll_clean:
                clean();
                break;
            case R.id.me_setting_btn_about:
                startAct(getAty(), MeSettingAboutActivity.class);
                break;
            case R.id.me_setting_btn_feedback:
                startAct(getAty(), MeSettingFeedbackActivity.class);
                break;
            case R.id.me_setting_btn_share:
                share();
                break;
            case R.id.me_setting_btn_exit:
                exit();
                break;
        }
    }

    private void exit() {
        // Nothing is signed out here; every sign-out step lives in the dialog listener.
        final AlertDialog dialog = AlertDialog.newInstance("确定退出当前账号吗？");
        dialog.setAlertDialogListener(tag -> {
            // The alias is cleared and the login screen started before AppExit and finish run.
            JPushInterface.setAlias(getAty(), null, null);
            startAct(getAty(), LoginActivity.class);
            MLAppManager.getAppManager().AppExit(getAty());
            finish();
        });
        dialog.show(getSupportFragmentManager(), "Exit");
    }

    private void clean() {
        try {
            // ToolsUtil.deleteDir is called through reflection
            Class<?> clazz = Class.forName("cn.ml.base.utils.ToolsUtil");
            // deleteDir is looked up by its single File parameter and invoked with a null
            // receiver, so it must be static.
            Method method = clazz.getDeclaredMethod("deleteDir", File.class);
            method.setAccessible(true);
            method.invoke(null, getAty().getCacheDir());
            // The external cache is cleared only when the storage state is MEDIA_MOUNTED.
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                method.invoke(null, getAty().getExternalCacheDir());
            }
            // This inner try lets a failure in reading the cache size still reach the success
            // toast.
            try {
                tvClean.setText(ToolsUtil.getCacheSize(getAty()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The toast uses a custom inflated view, centred on screen.
            Toast toast = new Toast(getAty());
            View view = getLayoutInflater().inflate(R.layout.me_setting_clean_success_view, null);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void share() {
        // The SETSHARE response is parsed into MLShareData through MLCarListService. Its title,
        // summary and link are then handed to MLUMUtils.share.
        MLHttpRequestMessage shareMessage = new MLHttpRequestMessage(MLHttpType.RequestType.SETSHARE, MLShareData.class, MLCarListService.getInstance());
        loadData(this, shareMessage, (type, obj) -> {
            MLShareData shareData = (MLShareData) obj;
            MLUMUtils.share(getAty(), shareData.title, shareData.summary, shareData.link, null, false);
        });
    }
}
