/*
 * Tests changing the phone number and the password from the settings screens, each on a new user
 * copied from the server's first user, so shared accounts stay untouched. Each change is proven by
 * logging in afterwards: the old credentials must fail and the new ones must work. freePhone and
 * freshUser choose and add a number under the server's lock, so the number is still unused when it
 * is added. freshUser's userId format, "set" plus the phone, is also used by the feedback tests.
 */
package com.ixvatro.xzauto.me;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvatro.xzauto.AppTestBase;
import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.comment.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the phone number and the password, each for a fresh user of its own.
 */
public class MeSettingAccountTest extends AppTestBase {

    /**
     * Unseeded, so each run draws different numbers.
     */
    private static final Random RANDOM = new Random();

    /** A phone number no user has. */
    private static String freePhone() {
        // Java monitors are reentrant, so freshUser can call this while already holding the lock.
        synchronized (server) {
            String phone;
            do {
                // 1366 followed by seven zero-padded digits, always 11 characters. It redraws
                // while any user has that phone.
                phone = String.format("1366%07d", RANDOM.nextInt(10000000));
            } while (user(phone) != null);
            return phone;
        }
    }

    /** Adds a user with password 123456 to the server and returns its phone. */
    static String freshUser() {
        synchronized (server) {
            String phone = freePhone();
            // deepCopy keeps the edits below from changing user 0 itself.
            JsonObject u = server.users.get(0).deepCopy();
            u.addProperty("userId", "set" + phone);
            u.addProperty("userPhone", phone);
            u.addProperty("pwd", "123456");
            server.users.add(u);
            return phone;
        }
    }

    /**
     * Linear search by userPhone that returns null when nothing matches. Callers that chain
     * .get(...) must pass a phone that exists.
     */
    private static JsonObject user(String phone) {
        synchronized (server) {
            for (JsonObject u : server.users) {
                if (phone.equals(u.get("userPhone").getAsString())) {
                    return u;
                }
            }
            return null;
        }
    }

    /**
     * Takes the next started intent, so each call checks a different start.
     */
    private static void assertOpened(Class<?> cls) {
        assertEquals(cls.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The login answer comes back asynchronously, so this waits for the toast instead of reading
     * it at once.
     */
    private static void loginFails(String phone, String password, String message) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_btn_login);
        waitForToast(message);
    }

    @Test
    public void changedPhoneIsTheOneToLogInWith() {
        String old = freshUser();
        String phone = freePhone();
        login(old, "123456");
        MeSettingModifyPhoneActivity modify = start(MeSettingModifyPhoneActivity.class);
        Spanned tips = (Spanned) ((TextView) modify.findViewById(R.id.modify_phone_tv_phone)).getText();
        // The old number inside the hint must be drawn in black. The span is read at its first
        // character.
        int at = tips.toString().indexOf(old);
        assertEquals(Color.BLACK, tips.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor());
        type(modify, R.id.modify_phone_et_phone, phone);
        // After sending, the code button disables itself and its label changes to contain 5, so a
        // second request cannot be started.
        click(modify, R.id.modify_phone_tv_code);
        waitForToast("获取成功");
        TextView code = modify.findViewById(R.id.modify_phone_tv_code);
        waitFor(() -> !code.isClickable() && code.getText().toString().contains("5"));
        // The code the server sent to the new number.
        type(modify, R.id.modify_phone_et_code, server.smsCode(phone));
        // an edit after the code was sent does not change which number is verified
        type(modify, R.id.modify_phone_et_phone, "1380000");
        click(modify, R.id.modify_phone_btn_next);
        Intent next = nextStarted();
        // The verified number, not the edited field, travels as "data".
        assertEquals(phone, next.getSerializableExtra("data"));

        MeSettingModifyPhoneSuccessActivity success = start(MeSettingModifyPhoneSuccessActivity.class, next);
        assertEquals("当前手机号：" + phone, ((TextView) success.findViewById(R.id.modify_phone_tv_current)).getText().toString());
        // Confirming opens login and also finishes the modify screen that came before.
        click(success, R.id.modify_phone_btn_sure);
        assertOpened(LoginActivity.class);
        assertTrue(modify.isFinishing());
        // A new success screen shows the back key takes the same way out: the key is consumed and
        // login opens.
        success = start(MeSettingModifyPhoneSuccessActivity.class, next);
        assertTrue(success.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertOpened(LoginActivity.class);
        assertTrue(success.isFinishing());

        // The old number no longer belongs to any account.
        loginFails(old, "123456", "账号不存在");
        login(phone, "123456");
    }

    @Test
    public void changePhoneRefusesMissingInput() {
        login(freshUser(), "123456");
        MeSettingModifyPhoneActivity modify = start(MeSettingModifyPhoneActivity.class);
        // Checks run in order: empty number, then a malformed number, then a missing code on next.
        // Nothing is started.
        click(modify, R.id.modify_phone_tv_code);
        assertEquals(modify.getString(R.string.please_input_account), ShadowToast.getTextOfLatestToast());
        type(modify, R.id.modify_phone_et_phone, "1380000");
        click(modify, R.id.modify_phone_tv_code);
        assertEquals(modify.getString(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast());
        type(modify, R.id.modify_phone_et_phone, "13661234567");
        click(modify, R.id.modify_phone_btn_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(modify).getNextStartedActivity());
    }

    @Test
    public void changedPasswordIsTheOnlyOneToLogInWith() {
        String phone = freshUser();
        login(phone, "123456");
        MeSettingPasswordActivity password = start(MeSettingPasswordActivity.class);
        type(password, R.id.me_setting_password_et_old, "123456");
        type(password, R.id.me_setting_password_et_new, "abcdef");
        type(password, R.id.me_setting_password_et_confirm, "abcdef");
        // A changed password forces a new login: the login screen opens and this screen finishes.
        click(password, R.id.me_setting_password_btn_confirm);
        assertOpened(LoginActivity.class);
        assertTrue(password.isFinishing());
        loginFails(phone, "123456", "密码错误");
        login(phone, "abcdef");
    }

    @Test
    public void passwordChecksComeInOrderThenTheServerChecksTheOldOne() {
        String phone = freshUser();
        login(phone, "123456");
        MeSettingPasswordActivity password = start(MeSettingPasswordActivity.class);
        // Step i clicks after filling the first i fields. Trace: nothing filled gives the
        // old-password message, old filled gives the new-password message, new filled gives the
        // confirm message. With confirm at 12345 the 5-character length error shows, so length is
        // checked only once all three fields are present.
        String[] steps = {"请输入旧密码", "请输入新密码", "请输入确认密码", "密码不能小于6位"};
        int[] ids = {R.id.me_setting_password_et_old, R.id.me_setting_password_et_new, R.id.me_setting_password_et_confirm};
        String[] values = {"654321", "12345", "12345"};
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                type(password, ids[i - 1], values[i - 1]);
            }
            click(password, R.id.me_setting_password_btn_confirm);
            assertEquals(steps[i], ShadowToast.getTextOfLatestToast());
        }
        // The new password now has 6 characters but differs from the confirm field, so the
        // mismatch message is reached.
        type(password, R.id.me_setting_password_et_new, "abcdef");
        click(password, R.id.me_setting_password_btn_confirm);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        type(password, R.id.me_setting_password_et_confirm, "abcdef");
        click(password, R.id.me_setting_password_btn_confirm);
        // The wrong old password is caught only by the server. Nothing opens and the stored
        // password is unchanged.
        waitForToast("原密码错误");
        assertFalse(password.isFinishing());
        assertNull(shadowOf(password).getNextStartedActivity());
        synchronized (server) {
            assertEquals("123456", user(phone).get("pwd").getAsString());
        }
    }
}
