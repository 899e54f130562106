/*
 * Tests the settings screen: the version label, clearing the cache, the share sheet, a logout that
 * asks first, and the web pages for about and the registration agreement. The cache test writes
 * files into the internal and external cache directories, then expects both to be deleted and the
 * size label reset. The logout test also follows the JPush alias, which is set while logged in and
 * cleared on logout.
 */
package com.ixvatro.xzauto.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvatro.xzauto.AppTestBase;
import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.comment.HomeMainActivity;
import com.ixvatro.xzauto.comment.LoginActivity;
import com.ixvatro.xzauto.comment.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen: version, cache, share, log out; the about and agreement pages.
 */
public class MeSettingTest extends AppTestBase {

    /**
     * Writes size zero bytes and creates missing parent folders first, so nested cache paths work.
     */
    private static File fill(File dir, String name, int size) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void showsVersionAndClearsTheCache() throws IOException {
        // Marks external storage as mounted so the external cache directory can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Started only to get a context for the cache directories.
        Activity app = start(LoginActivity.class);
        File inner = fill(new File(app.getCacheDir(), "img"), "a.jpg", 2048);
        File outer = fill(app.getExternalCacheDir(), "b.jpg", 1024);
        MeSettingActivity setting = start(MeSettingActivity.class);
        TextView size = setting.findViewById(R.id.me_setting_tv_clean);
        assertEquals("v1.0", ((TextView) setting.findViewById(R.id.me_setting_tv_version)).getText().toString());
        // 2048 + 1024 bytes are on disk, so the label cannot read 0.00KB.
        assertNotEquals("0.00KB", size.getText().toString());

        // The clean click deletes files in both caches, resets the label and shows a toast with a
        // custom view.
        click(setting, R.id.me_setting_ll_clean);
        assertFalse(inner.exists());
        assertFalse(outer.exists());
        assertEquals("0.00KB", size.getText().toString());
        assertNotNull(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void shareOpensTheSheetWithTheServersText() {
        login(MeSettingAccountTest.freshUser(), "123456");
        MeSettingActivity setting = start(MeSettingActivity.class);
        // Share opens a chooser around a send intent whose subject and text come from the server.
        click(setting, R.id.me_setting_btn_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("汽修配件平台", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("找配件、找维修，一个平台就够了 https://www.share-host.example/lollipop/app/download",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logOutAsksFirstThenLeavesOnlyLogin() {
        String phone = MeSettingAccountTest.freshUser();
        login(phone, "123456");
        HomeMainActivity home = start(HomeMainActivity.class);
        MeSettingActivity setting = start(MeSettingActivity.class);
        click(setting, R.id.me_setting_btn_exit);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // While logged in, the JPush alias is the user's phone.
        assertEquals(phone, JPushInterface.getAlias());
        ((android.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(setting.isFinishing());

        click(setting, R.id.me_setting_btn_exit);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(JPushInterface.getAlias());
        assertTrue(home.isFinishing());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutAndAgreementLoadTheirPages() {
        MeSettingActivity setting = start(MeSettingActivity.class);
        click(setting, R.id.me_setting_btn_about);
        MeSettingAboutActivity about = start(MeSettingAboutActivity.class, nextStarted());
        String aboutUrl = shadowOf((WebView) about.findViewById(R.id.me_setting_about_web)).getLastLoadedUrl();
        // Each page is chosen by the code parameter at the end of its URL.
        assertTrue(aboutUrl, aboutUrl.endsWith("code=Code_AboutUs"));

        UserAgreementActivity agreement = start(UserAgreementActivity.class);
        String url = shadowOf((WebView) agreement.findViewById(R.id.wv_notice_detail)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("code=Code_RegistrationAgreement"));
    }
}
