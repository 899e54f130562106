/*
 * Tests the me tab and my-info screens against the shared server object. meTab opens the tab and
 * waits until the profile name has loaded. modify runs the edit screen and hands its result back
 * to my info, and myInfo reaches my info from the avatar. The tests check that edits to the name,
 * address and avatar are validated, saved to the server and reflected on the tab and in
 * MLAppDiskCache.
 */
package com.ixvatro.xzauto.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.comment.HomeMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.photo.MLPhotoUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab and my info, from their screens against the stand-in server.
 */
public class MeTabTest extends MeTestBase {

    /**
     * Casts without a check, so the id must name a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens my info from the avatar on the me tab. */
    private static MeInfoActivity myInfo(String name) {
        click(meTab(name), R.id.me_iv_avatar);
        return start(MeInfoActivity.class, nextStarted());
    }

    /**
     * The two activities are built separately, so the edit screen's result intent is handed to
     * info by hand as RESULT_OK.
     */
    private static void modify(MeInfoActivity info, int field, String value) {
        click(info, field);
        Intent edit = nextStarted();
        MeInfoModifyActivity modify = start(MeInfoModifyActivity.class, edit);
        type(modify, R.id.me_info_modify_et_content, value);
        click(modify, R.id.me_info_modify_btn_confirm);
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
    }

    private static HomeMainActivity meTab(String name) {
        HomeMainActivity home = start(HomeMainActivity.class);
        click(home, R.id.home_main_rb_me);
        // The profile loads asynchronously, so the wait is on the expected name.
        waitFor(() -> name.equals(text(home, R.id.me_tv_name)));
        return home;
    }

    @Test
    public void meTabShowsProfileAndOpensEachScreen() {
        login("13800000001", "123456");
        HomeMainActivity home = meTab("张师傅汽修");
        // Opening the tab also caches the user's avatar name.
        assertEquals("u1.png", MLAppDiskCache.getAvatar());
        // The arrays are parallel: button i must open screen i.
        int[] buttons = {R.id.me_iv_message, R.id.me_btn_release, R.id.me_btn_collect, R.id.me_btn_record,
                R.id.me_btn_contact, R.id.me_btn_user, R.id.me_btn_setting};
        Class<?>[] screens = {MeMessageActivity.class, MeProductPublishActivity.class, MeCollectActivity.class,
                MePhoneRecordActivity.class, MeContactActivity.class, MeUserCountActivity.class, MeSettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void myInfoEditsNameAddressAndAvatarAndSaves() throws Exception {
        String id = freshUser("13800000051");
        HomeMainActivity home = meTab("赵氏汽配");
        click(home, R.id.me_iv_avatar);
        MeInfoActivity info = start(MeInfoActivity.class, nextStarted());
        // The phone and area come from the new user's record.
        assertEquals("13800000051", text(info, R.id.me_info_tv_phone));
        assertEquals("广州", text(info, R.id.me_info_tv_area));

        click(info, R.id.me_info_layout_name);
        Intent edit = nextStarted();
        MeInfoModifyActivity modify = start(MeInfoModifyActivity.class, edit);
        // An empty confirm is refused and sets no result, so info would get nothing.
        assertEquals("请输入用户名", ((TextView) modify.findViewById(R.id.me_info_modify_et_content)).getHint());
        click(modify, R.id.me_info_modify_btn_confirm);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(modify).getResultIntent());
        type(modify, R.id.me_info_modify_et_content, "新名字汽修");
        click(modify, R.id.me_info_modify_btn_confirm);
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        modify(info, R.id.me_info_layout_address, "白云区新路8号");
        assertEquals("白云区新路8号", text(info, R.id.me_info_tv_address));

        click(info, R.id.me_info_layout_avatar);
        // false takes the gallery path, and the photo path going back to null shows the picture
        // was used.
        pickPhoto(info, false);
        waitFor(() -> MLPhotoUtil.getPhotoPath() == null);
        // The save's first upload is at this index, and headPic and the cached avatar must both
        // equal it.
        int uploads = server.uploads.size();
        click(info, R.id.me_info_btn_confirm);
        waitFor(info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            JsonObject user = user(id);
            assertEquals("新名字汽修", user.get("userAccount").getAsString());
            assertEquals("白云区新路8号", user.get("mechanicsAddress").getAsString());
            assertEquals(server.uploads.get(uploads), user.get("headPic").getAsString());
        }
        // The home tab is refreshed with the new name, and the cached avatar follows the upload.
        waitFor(() -> "新名字汽修".equals(text(home, R.id.me_tv_name)));
        assertEquals(server.uploads.get(uploads), MLAppDiskCache.getAvatar());
        assertTrue(meTab("新名字汽修").findViewById(R.id.me_tv_name).isShown());
    }

    @Test
    public void myInfoSaveChecksAddressThenArea() {
        // With both fields blank, save reports the address first and the area only after the
        // address is set.
        String id = freshUser("13800000056");
        synchronized (server) {
            user(id).addProperty("mechanicsAddress", "");
            user(id).addProperty("mechanicsArea", "");
        }
        MeInfoActivity info = myInfo("赵氏汽配");
        click(info, R.id.me_info_btn_confirm);
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        modify(info, R.id.me_info_layout_address, "机场路9号");
        click(info, R.id.me_info_btn_confirm);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // Refused saves never reach the server.
        synchronized (server) {
            assertEquals("", user(id).get("mechanicsAddress").getAsString());
        }
    }
}
