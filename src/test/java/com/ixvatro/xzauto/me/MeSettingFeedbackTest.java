/*
 * Tests the feedback screen, a two-page ViewPager whose radio buttons and send button follow the
 * current page. Feedback is sent with text and up to three photos, then found on the server and in
 * my list. The list test seeds 21 items for a fresh user, pages through them with
 * SwipyRefreshLayout, and checks that sending again reloads page 1. Users come from
 * MeSettingAccountTest.freshUser, whose userId format is used here to find the stored rows.
 */
package com.ixvatro.xzauto.me;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvatro.xzauto.AppTestBase;
import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Feedback: send text with photos, then find it in my feedback list.
 */
public class MeSettingFeedbackTest extends AppTestBase {

    /** Adds a small JPEG through the add button and the photo dialog: from the camera, else the gallery. */
    private static void addPhoto(MeSettingFeedbackActivity feedback, boolean camera) throws IOException {
        // The count is read before adding, and the wait returns only once the grid has grown by
        // one.
        GridView grid = feedback.findViewById(R.id.me_feedback_gv_image);
        int count = grid.getAdapter().getCount();
        click(feedback, R.id.me_feedback_tv_add);
        pickPhoto(feedback, camera);
        waitFor(() -> grid.getAdapter().getCount() == count + 1);
    }

    @Test
    public void feedbackWithPhotosShowsInMyList() throws IOException {
        String phone = MeSettingAccountTest.freshUser();
        login(phone, "123456");
        MeSettingFeedbackActivity feedback = start(MeSettingFeedbackActivity.class);
        // Polls until the issue field can be found before the first click.
        waitFor(() -> feedback.findViewById(R.id.me_feedback_et_issue) != null);
        click(feedback, R.id.me_setting_feedback_tv_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The first two photos come from the gallery and the third from the camera.
        for (int i = 1; i <= 3; i++) {
            addPhoto(feedback, i == 3);
        }
        // A fourth add is refused with the three-photo limit message.
        click(feedback, R.id.me_feedback_tv_add);
        assertEquals("最多添加3张", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.me_feedback_et_issue, "刹车片缺货");
        click(feedback, R.id.me_setting_feedback_tv_send);
        waitForToast("提交成功");
        JsonObject sent = null;
        // Keeps the last stored feedback whose userId is "set" plus the phone, the format
        // freshUser uses.
        synchronized (server) {
            for (JsonObject f : server.feedback) {
                if (("set" + phone).equals(f.get("userId").getAsString())) {
                    sent = f;
                }
            }
        }
        assertNotNull(sent);
        assertEquals("刹车片缺货", sent.get("feedbackDetail").getAsString());
        assertEquals(3, sent.getAsJsonArray("feedbackImages").size());
        // The text box is cleared after a successful send.
        assertEquals("", ((TextView) feedback.findViewById(R.id.me_feedback_et_issue)).getText().toString());

        // The me button moves the pager to page 1 and hides the send button.
        click(feedback, R.id.me_setting_feedback_rb_me);
        ViewPager pager = feedback.findViewById(R.id.me_setting_feedback_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) feedback.findViewById(R.id.me_setting_feedback_rb_me)).isChecked());
        assertEquals(View.GONE, feedback.findViewById(R.id.me_setting_feedback_tv_send).getVisibility());
        RecyclerView list = feedback.findViewById(R.id.me_feedback_rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Without a measure and layout the RecyclerView has no bound children, and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View row = list.getChildAt(0);
        assertEquals("刹车片缺货", ((TextView) row.findViewById(R.id.item_me_feedback_tv_title)).getText().toString());
        // New feedback shows the unread state.
        assertEquals("未读", ((TextView) row.findViewById(R.id.item_me_feedback_tv_state)).getText().toString());
        ImageView third = row.findViewById(R.id.item_me_feedback_iv_image3);
        // Glide loads the third image asynchronously, so this polls until a GlideDrawable is set.
        waitFor(() -> third.getDrawable() instanceof GlideDrawable);

        // Paging back checks the issue button and shows send again, so the link runs both ways.
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) feedback.findViewById(R.id.me_setting_feedback_rb_issue)).isChecked());
        assertFalse(((RadioButton) feedback.findViewById(R.id.me_setting_feedback_rb_me)).isChecked());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.me_setting_feedback_tv_send).getVisibility());
    }

    @Test
    public void myFeedbackListLoadsPageByPage() {
        String phone = MeSettingAccountTest.freshUser();
        synchronized (server) {
            // i from 10 to 30 makes 21 items, a full page of 20 plus 1. The two-digit i keeps
            // every time valid and in order.
            for (int i = 10; i <= 30; i++) {
                JsonObject f = new JsonObject();
                f.addProperty("id", "set-f" + phone + i);
                f.addProperty("userId", "set" + phone);
                f.addProperty("feedbackDetail", "反馈" + i);
                f.add("feedbackImages", new JsonArray());
                f.addProperty("feedbackState", "2");
                f.addProperty("replay", "已处理");
                f.addProperty("createTime", "2024-02-01 10:00:" + i);
                server.feedback.add(f);
            }
        }
        login(phone, "123456");
        MeSettingFeedbackActivity feedback = start(MeSettingFeedbackActivity.class);
        click(feedback, R.id.me_setting_feedback_rb_me);
        RecyclerView list = feedback.findViewById(R.id.me_feedback_rv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        SwipyRefreshLayout refresh = feedback.findViewById(R.id.me_feedback_refresh);
        // BOTH while another page may exist. The short second page switches the layout to TOP
        // only.
        assertEquals(SwipyRefreshLayoutDirection.BOTH, refresh.getDirection());
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(SwipyRefreshLayoutDirection.TOP, refresh.getDirection());
        list.measure(0, 0);
        // The height fits all 21 rows. Row 20 is the oldest item, so the list is newest first, and
        // answered items show the reply with a prefix.
        list.layout(0, 0, 480, 20000);
        View last = list.getChildAt(20);
        assertEquals("反馈10", ((TextView) last.findViewById(R.id.item_me_feedback_tv_title)).getText().toString());
        assertEquals("回复:已处理", ((TextView) last.findViewById(R.id.item_me_feedback_tv_record)).getText().toString());

        // one more sent after paging: the list starts again at page 1, the new one first
        click(feedback, R.id.me_setting_feedback_rb_issue);
        type(feedback, R.id.me_feedback_et_issue, "机油滤芯缺货");
        click(feedback, R.id.me_setting_feedback_tv_send);
        waitForToast("提交成功");
        // Sending reloads page 1, so the count drops from 21 back to 20 with the new item first.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        assertEquals("机油滤芯缺货", ((TextView) list.getChildAt(0).findViewById(R.id.item_me_feedback_tv_title)).getText().toString());

        // A top pull reloads only page 1.
        pull(refresh, SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }
}
