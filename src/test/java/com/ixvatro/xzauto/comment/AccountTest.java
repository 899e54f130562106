/*
 * Drives the account screens under Robolectric: each test starts an activity, types into its
 * fields and taps its buttons, then checks the next started intent, the latest toast,
 * MLAppDiskCache or the test server's user list. The tests share the server and the disk cache, so
 * a test that needs a cached user writes it first, and a test that counts users reads the count
 * before it acts. The register checks are walked in the order the screen applies them, and each
 * step fills only what the previous refusal asked for.
 */
package com.ixvatro.xzauto.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvatro.xzauto.AppTestBase;
import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.home.HomeSelectCityActivity;
import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.model.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.bc.base.APP;
import cn.bc.utils.MLAppDiskCache;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, log in, register and the forgotten password, each from its screen against the stand-in server.
 */
public class AccountTest extends AppTestBase {

    /**
     * Compares the class name of the component in the intent that nextStarted returns with the
     * expected screen.
     */
    private static void assertOpened(Class<?> cls) {
        assertEquals(cls.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashRoutesByCachedUser() {
        // The first start expects the login screen, before any user has been written to the cache.
        start(SplashActivity.class);
        assertOpened(LoginActivity.class);

        // A cached account whose password the server accepts goes straight to home, and
        // APP.getCityId() then reads "2", the city set during that login.
        UserData user = new UserData();
        user.userPhone = "13800000004";
        user.pwd = "123456";
        MLAppDiskCache.setUser(user);
        start(SplashActivity.class);
        assertOpened(HomeMainActivity.class);
        assertEquals("2", APP.getCityId());

        // The same phone with a refused password routes back to login, so the splash checks the
        // cached account against the server and does not go on the cache alone.
        user.pwd = "wrong";
        MLAppDiskCache.setUser(user);
        start(SplashActivity.class);
        assertOpened(LoginActivity.class);
    }

    @Test
    public void loginOpensHomeAndCachesUser() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_et_phone, "13800000001");
        type(login, R.id.login_et_password, "123456");
        click(login, R.id.login_btn_login);
        assertOpened(HomeMainActivity.class);
        // Login caches the typed password and city id "1" and sets the push alias to the phone
        // number.
        assertEquals("123456", MLAppDiskCache.getUser().pwd);
        assertEquals("1", MLAppDiskCache.getCity().id);
        assertEquals("13800000001", JPushInterface.getAlias());

        HomeMainActivity home = start(HomeMainActivity.class);
        // A newly started home screen shows its bottom tab group.
        assertTrue(home.findViewById(R.id.home_main_rg).isShown());
    }

    @Test
    public void loginRefusesBadInputAndWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        // These two refusals are read at once with no wait, because the screen raises them itself:
        // an empty phone first, then a five-digit one. The wrong-password toast comes from the
        // server's reply and needs waitForToast.
        click(login, R.id.login_btn_login);
        assertEquals(login.getString(R.string.please_input_account), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_phone, "12345");
        click(login, R.id.login_btn_login);
        assertEquals(login.getString(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_phone, "13800000001");
        type(login, R.id.login_et_password, "654321");
        click(login, R.id.login_btn_login);
        waitForToast("密码错误");
        // A refused login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerPicksCityAndLogsIn() {
        RegisterActivity register = start(RegisterActivity.class);
        // The service number reaches the button text only after start, so the test waits for it
        // before tapping; the tap then dials that number.
        waitFor(() -> ((Button) register.findViewById(R.id.register_btn_service)).getText().toString().contains("400-800-1234"));
        click(register, R.id.register_btn_service);
        assertEquals("tel:400-800-1234", nextStarted().getData().toString());
        click(register, R.id.register_tv_agreement);
        assertOpened(UserAgreementActivity.class);

        // Tapping the belong field starts a picker intent. The test runs HomeSelectCityActivity on
        // that same intent and hands its result back through receiveResult, in place of the
        // framework.
        click(register, R.id.register_tv_belong);
        Intent pick = nextStarted();
        HomeSelectCityActivity cities = start(HomeSelectCityActivity.class, pick);
        RecyclerView list = cities.findViewById(R.id.home_select_city_rv_city);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Measuring and laying out the list creates its row views; 2000 pixels of height leave
        // room for all five rows, so child 3 exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Row 0 is 北京 and row 3 is 上海; tapping row 3 returns 上海 as a CityData extra named "City".
        TextView first = list.getChildAt(0).findViewById(R.id.item_select_city_tv_name);
        assertEquals("北京", first.getText().toString());
        list.getChildAt(3).findViewById(R.id.item_select_city_tv_name).performClick();
        Intent result = shadowOf(cities).getResultIntent();
        assertEquals("上海", ((CityData) result.getSerializableExtra("City")).name);
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, result);

        type(register, R.id.register_et_phone, "13900000001");
        type(register, R.id.register_et_password, "abcdef");
        type(register, R.id.register_et_confirm, "abcdef");
        type(register, R.id.register_et_auto, "新开汽修");
        type(register, R.id.register_et_address, "南京路1号");
        ((CheckBox) register.findViewById(R.id.register_cb_agreement)).setChecked(true);
        // With 上海 picked, every field filled and the agreement checked, submit registers and logs
        // in, and the cached user keeps the phone and city id "2".
        click(register, R.id.register_btn_submit);
        assertOpened(HomeMainActivity.class);
        assertEquals("13900000001", MLAppDiskCache.getUser().userPhone);
        assertEquals("2", MLAppDiskCache.getUser().cityId);
    }

    @Test
    public void registerChecksStopTheSubmitInOrder() {
        RegisterActivity register = start(RegisterActivity.class);
        // The count is taken first, so the last assertion can show that no refused submit added a
        // user.
        int users = server.users.size();
        // Each row is a field, a value and the toast expected. Fields keep their values from row
        // to row, so each step only satisfies the check that refused the previous submit.
        String[][] steps = {
                {null, null, "请同意用户协议"},
                {"agree", null, register.getString(R.string.please_input_account)},
                {"phone", "1380000", "请输入正确的手机号"},
                {"phone", "13900000002", register.getString(R.string.please_input_psw)},
                {"password", "12345", "请输入确认密码"},
                {"confirm", "12346", "请输入汽修厂名字"},
                {"auto", "汽修", "请选择所属区域"},
                {"belong", "上海", "请选择地区"},
        };
        for (String[] step : steps) {
            fill(register, step[0], step[1]);
            click(register, R.id.register_btn_submit);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // Typing into the belong view got past its check but not the next one, so a city is now
        // delivered the way the picker delivers it, as a CityData extra under "City".
        CityData city = new CityData("2", "上海", "S");
        click(register, R.id.register_tv_belong);
        shadowOf(register).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("City", city));
        // The password and confirm fields still hold the short values from above. With the address
        // filled, the length check refuses password "12345". After "123456" it still refuses,
        // because confirm "12346" is five characters. A six-character confirm "123457" then fails
        // only the match.
        String[][] rest = {
                {null, null, "请输入地址"},
                {"address", "南京路1号", "密码不能小于6位"},
                {"password", "123456", "密码不能小于6位"},
                {"confirm", "123457", register.getString(R.string.two_times_password_no_match)},
        };
        for (String[] step : rest) {
            fill(register, step[0], step[1]);
            click(register, R.id.register_btn_submit);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(users, server.users.size());
    }

    /**
     * Maps a step's field name to an action on the form. A null field adds nothing, and any name
     * not listed here types into the address.
     */
    private static void fill(RegisterActivity register, String field, String value) {
        if (field == null) {
            return;
        }
        switch (field) {
            case "agree":
                ((CheckBox) register.findViewById(R.id.register_cb_agreement)).setChecked(true);
                break;
            case "phone":
                type(register, R.id.register_et_phone, value);
                break;
            case "password":
                type(register, R.id.register_et_password, value);
                break;
            case "confirm":
                type(register, R.id.register_et_confirm, value);
                break;
            case "auto":
                type(register, R.id.register_et_auto, value);
                break;
            case "belong":
                type(register, R.id.register_tv_belong, value);
                break;
            default:
                type(register, R.id.register_et_address, value);
        }
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        ForgetActivity forget = start(ForgetActivity.class);
        type(forget, R.id.forget_et_phone, "13800000003");
        // Asking for a code also starts a countdown on the same view.
        click(forget, R.id.forget_tv_code);
        waitForToast("获取成功");
        TextView code = forget.findViewById(R.id.forget_tv_code);
        // The countdown is running once the view can't be clicked and its text has left the
        // get_rest label.
        waitFor(() -> !code.isClickable() && !code.getText().toString().equals(forget.getString(R.string.get_rest)));
        // Builds a code that is certain to be wrong: "111111" when the server's code is "000000",
        // otherwise "000000".
        type(forget, R.id.forget_et_code, "000000".equals(server.smsCode("13800000003")) ? "111111" : "000000");
        click(forget, R.id.forget_btn_next);
        waitForToast("验证码错误");
        // The server's real code passes, and the next screen receives the phone as "data".
        type(forget, R.id.forget_et_code, server.smsCode("13800000003"));
        click(forget, R.id.forget_btn_next);
        Intent next = nextStarted();
        assertEquals("13800000003", next.getSerializableExtra("data"));

        ForgetNextActivity reset = start(ForgetNextActivity.class, next);
        type(reset, R.id.forget_et_new_psw, "654321");
        type(reset, R.id.forget_et_confirm_psw, "654321");
        click(reset, R.id.forget_btn_accomplish);
        assertOpened(LoginActivity.class);

        // The old password is now refused and the new one logs in, which shows the reset reached
        // the server.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_et_phone, "13800000003");
        type(login, R.id.login_et_password, "123456");
        click(login, R.id.login_btn_login);
        waitForToast("密码错误");
        type(login, R.id.login_et_password, "654321");
        click(login, R.id.login_btn_login);
        assertOpened(HomeMainActivity.class);
    }
}
