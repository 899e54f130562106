/*
 * Collects sign-up details for an auto repair shop account and turns them into a logged-in
 * session. On creation it fetches the customer-service number to label a dial button, and one
 * click handler routes taps to city selection, area picking, the agreement screen, dialing or
 * submission. Submission runs in a fixed order: check validates the form, getLocation sends the
 * area plus street address with cityId and gets coordinates, register posts the account with them,
 * and on a "true" reply login signs in, caches user, city and avatar, and opens the main screen.
 * cityId is shared by validation and both later requests, and is set only when a city comes back
 * from the selection screen.
 */
package com.ixvatro.xzauto.comment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.APP;
import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.widget.citypop.MLCityPop;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.MLDeviceUtils;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.home.HomeSelectCityActivity;
import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.model.MLContactUsData;
import com.ixvatro.xzauto.model.MLLocationReGist;
import com.ixvatro.xzauto.model.UserData;
import com.ixvatro.xzauto.service.CmService;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    /**
     * Request code used when opening the city screen; onActivityResult reads only results that
     * carry this code.
     */
    private static final int SELECT_CITY = 10086;
    /**
     * Null until initService's reply arrives, so a tap on the service button before then does
     * nothing.
     */
    private String servicePhone;

    @BindView(R.id.register_et_phone)
    EditText etPhone;
    //密码
    @BindView(R.id.register_et_password)
    EditText etPassword;
    //确认密码
    @BindView(R.id.register_et_confirm)
    EditText etConfirm;
    //汽修厂名称
    @BindView(R.id.register_et_auto)
    EditText etAuto;

    @BindView(R.id.register_tv_belong)
    TextView tvBelong;

    /**
     * Starts empty so validation rejects submission until a city is picked in the selection
     * screen.
     */
    private String cityId = "";

    @BindView(R.id.register_et_address)
    EditText etAddress;
    @BindView(R.id.register_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.register_btn_service)
    Button btnService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initService();
    }

    /**
     * Asynchronous: the callback stores the number and relabels the button, so the label and
     * dialing work only after the reply lands.
     */
    private void initService() {
        MLHttpRequestMessage requestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.CONTACTUS, MLContactUsData.class, CmService.getInstance());
        loadData(this, requestMessage, (type, obj) -> {
            MLContactUsData servicePhoneBean = (MLContactUsData) obj;
            servicePhone = servicePhoneBean.customerServicePhone;//客服电话
            btnService.setText("客服电话:"
                    + servicePhone);
        });
    }

    /**
     * The ids listed here must match the cases below, or a tapped view falls through to default
     * and nothing happens.
     */
    @OnClick({R.id.register_tv_belong
            , R.id.register_tv_area
            , R.id.register_tv_agreement
            , R.id.register_btn_submit
            , R.id.register_btn_service})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.register_tv_belong:
                // The chosen city comes back through onActivityResult under SELECT_CITY.
                startAct(getAty(), HomeSelectCityActivity.class, null, SELECT_CITY);
                break;
            case R.id.register_tv_area:
                selectArea();
                break;

            case R.id.register_tv_agreement:
                startAct(getAty(), UserAgreementActivity.class);
                break;
            case R.id.register_btn_submit:
                check();
                break;
            case R.id.register_btn_service:
                // servicePhone is null before initService's reply and could be empty after it, and
                // either case skips dialing.
                if (!TextUtils.isEmpty(servicePhone))
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time; the agreement box is tested before any field is read, and only a fully valid form
     * reaches getLocation.
     */
    private void check() {
        if (!cbAgreement.isChecked()) {
            showMessage("请同意用户协议");
        } else {
            String etPhoneStr = etPhone.getText().toString();
            String etPasswordStr = etPassword.getText().toString();
            String etConfirmStr = etConfirm.getText().toString();
            String etAutoStr = etAuto.getText().toString();
            String etAddressStr = etAddress.getText().toString();
            String tvBelongStr = tvBelong.getText().toString();
            // A ToolsUtil check that returns true is treated as a failure and ends validation
            // here.
            if (ToolsUtil.checkNull(this, etPhoneStr, R.string.please_input_account)) {
                return;
            }

            if (ToolsUtil.checkPhone(this, etPhoneStr, "请输入正确的手机号")) {
                return;
            }

            if (ToolsUtil.checkNull(this, etPasswordStr, R.string.please_input_psw)) {
                return;
            }

            if (ToolsUtil.checkNull(this, etConfirmStr, "请输入确认密码")) {
                return;
            }

            if (ToolsUtil.checkNull(this, etAutoStr, "请输入汽修厂名字")) {
                return;
            }

            if (ToolsUtil.checkNull(this, tvBelongStr, "请选择所属区域")) {
                return;
            }

            // A filled-in tvBelong is not enough, because cityId is set only by onActivityResult.
            if (ToolsUtil.checkNull(this, cityId, "请选择地区")) {
                return;
            }

            if (ToolsUtil.checkNull(this, etAddressStr, "请输入地址")) {
                return;
            }

            // Length counts every character, spaces included: "12345" has 5 and is rejected,
            // "123456" passes.
            if (etPasswordStr.length() < 6) {
                showMessage("密码不能小于6位");
                return;
            }

            if (ToolsUtil.checkNull(this, etConfirmStr, R.string.please_input_confirm_password)) {
                return;
            }

            if (etConfirmStr.length() < 6) {
                showMessage("密码不能小于6位");
                return;
            }

            // Only after both lengths pass is the content compared, and a mismatch ends validation
            // here.
            if (!TextUtils.equals(etPasswordStr, etConfirmStr)) {
                showMessage(this, R.string.two_times_password_no_match);
                return;
            }


            // Registration does not start yet, because coordinates must be fetched first.
            getLocation(etPhoneStr, etPasswordStr, etConfirmStr, etAutoStr, etAddressStr, tvBelongStr);
        }
    }

    /**
     * The listener casts the popup's event argument to String and writes it into tvArea, which
     * getLocation later puts in front of the street address.
     */
    private void selectArea() {
        MLCityPop menuWindow = new MLCityPop(getAty(), (source, eventArg) -> {
            tvArea.setText((String) eventArg);
        });
        menuWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
    }

    /**
     * Only a RESULT_OK reply to SELECT_CITY with data is used, and a cancelled result leaves
     * tvBelong and cityId unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle b = data.getExtras();
                CityData cityData = (CityData) b.getSerializable("City");
                if (cityData != null) {
                    tvBelong.setText(cityData.name);
                    cityId = cityData.id;
                }
            }
        }
    }

    @BindView(R.id.register_tv_area)
    TextView tvArea;

    /**
     * The address is area text plus street with no separator, e.g. "A District" and "5 B Road"
     * give "A District5 B Road". The reply goes straight to register along with the strings check
     * has already validated.
     */
    public void getLocation(String etPhoneStr, String etPasswordStr, String etConfirmStr, String etAutoStr, String etAddressStr, String tvBelongStr) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("address", tvArea.getText().toString() + etAddress.getText().toString());
        args.put("cityId", cityId);
        MLHttpRequestMessage requestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.GETLOCATION, args, MLLocationReGist.class, CmService.getInstance());

        loadData(this, requestMessage,
                (type, obj) -> {
                    MLLocationReGist mlLocation = (MLLocationReGist) obj;
                    register(etPhoneStr, etPasswordStr, etConfirmStr, etAutoStr, etAddressStr, tvBelongStr, mlLocation);
                });
    }

    /**
     * The response is read as a String, and only a reply that matches "true" counts as success.
     */
    private void register(String etPhoneStr, String etPasswordStr, String etConfirmStr, String etAutoStr, String etAddressStr, String tvBelongStr, MLLocationReGist mlLocation) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("userName", etPhoneStr);
        args.put("userPwd", etPasswordStr);
        args.put("qPwd", etConfirmStr);
        args.put("depotName", etAutoStr);
        args.put("address", etAddressStr);
        args.put("area", tvBelongStr);
        args.put("cityId", cityId);
        args.put("lat", mlLocation.lat);
        args.put("lng", mlLocation.lng);

        MLHttpRequestMessage requestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.RESGITER, args, String.class, CmService.getInstance());

        loadData(this, "正在注册，请稍等...", requestMessage,
                (type, obj) -> {
                    // On success it logs in with the same phone and password so the user lands
                    // signed in; any other reply shows a failure and leaves the form open to
                    // retry.
                    if (MLStrUtil.compare((String) obj, "true")) {
                        showMessage(this, "注册成功");
                        login(etPhoneStr, etPasswordStr);
                    } else {
                        showMessage(this, "注册失败");
                    }
                });
    }

    /**
     * Both the success and failure callbacks finish this activity, so the user never returns to
     * the form by going back.
     */
    public void login(final String userName, final String password) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("userName", userName);
        args.put("userPwd", password);
        args.put("isCompany", "0");
        args.put("mobileInfo", "android");
        args.put("appVersion", MLDeviceUtils.getVersionCode(this));
        args.put("platform", "1");
        MLHttpRequestMessage requestMessage = new MLHttpRequestMessage(MLHttpType.RequestType.LOGIN, args, UserData.class, CmService.getInstance());

        loadData(this, requestMessage, (type, obj) -> {
            UserData userData = (UserData) obj;
            // The typed password is set on the user object before it is cached.
            userData.pwd = password;
            MLAppDiskCache.setUser(userData);
            APP.setCityId(userData.cityId);
            APP.setCityName(userData.cityName);
            CityData cityData = new CityData();
            // The user's phone is registered as the push alias for this device.
            JPushInterface.setAlias(getAty(), userData.userPhone, null);
            cityData.name = userData.cityName;
            cityData.id = userData.cityId;
            MLAppDiskCache.setCity(cityData);
            // Quotes and brackets are stripped, e.g. ["a.jpg"] becomes a.jpg, and
            // ["a.jpg","b.jpg"] becomes a.jpg,b.jpg.
            MLAppDiskCache.setAvatar(userData.interactionPic.replace("\"", "").replace("[", "").replace("]", ""));
            startAct(this, HomeMainActivity.class);
            finish();

        }, (type, obj) -> {
            // Failure path: the account already exists at this point, so the user goes to the
            // login screen instead of staying here.
            startAct(this, LoginActivity.class);
            finish();

        });
    }
}
