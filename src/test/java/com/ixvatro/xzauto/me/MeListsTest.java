/*
 * Robolectric tests for the user's list screens: collections, phone records, customer service,
 * user count and messages, run against the shared server fixture. Each test creates a fresh user
 * or logs in, then acts on detail screens or seeds copies of records. It reads RecyclerView rows
 * through the base's row helper and compares them with the server's JSON. Paging checks expect 20
 * rows per page and that a refresh, search, cancel or resume restarts at page 1. Seeded copies and
 * collection marks are removed in finally blocks.
 */
package com.ixvatro.xzauto.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.home.HomeBusinessDetailActivity;
import com.ixvatro.xzauto.home.HomeBusinessSecondDetailActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My collections, phone records, customer service, user count and messages.
 */
public class MeListsTest extends MeTestBase {

    private static String text(android.view.View view, int id) {
        // The view found by id is cast to TextView, so the id must name a text view inside the
        // given view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks the first number in the call dialog and returns the started call's number. */
    private static String callFirst() {
        // Expects the number-choice dialog to be the latest alert dialog. Item 0 must start an
        // ACTION_CALL intent, and getSchemeSpecificPart drops the tel: scheme, so the bare number
        // is returned.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().getSchemeSpecificPart();
    }

    private static RecyclerView collectList(MeCollectActivity collect, boolean business) {
        // The collect screen hosts one fragment per tab, told apart by the boolean argument param:
        // callers pass false for goods and true for businesses. If no fragment matches, an
        // AssertionError is thrown.
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getBoolean("param") == business) {
                return f.getView().findViewById(R.id.me_collect_rv_list);
            }
        }
        throw new AssertionError("no page");
    }

    /** 21 copies of a seed record, each collected by the collections test's user. */
    private static List<JsonObject> collected(List<JsonObject> list, String idKey, String seedId, String nameKey, String name, String kind) {
        // Each copy gets a collection mark for the collections test's user, with the kind choosing
        // the list and targetId pointing at the copy's own id field, so both lists can be paged
        // past 20.
        List<JsonObject> added = copies(list, idKey, seedId, nameKey, name, 21);
        synchronized (server) {
            for (JsonObject c : added) {
                JsonObject mark = new JsonObject();
                mark.addProperty("userId", "me13800000053");
                mark.addProperty("kind", kind);
                mark.addProperty("targetId", c.get(idKey).getAsString());
                server.collections.add(mark);
            }
        }
        return added;
    }

    @Test
    public void collectionsFollowDetailScreensOpenRowsAndCancel() {
        // A fresh user starts with no collections. Collecting from company c1 and product s1 puts
        // one row in each tab, and each row opens the matching detail with the id as its data
        // extra. Cancelling empties both tabs and leaves no server marks for this user. With 21
        // seeded marks per tab, a cancel from the list or from a detail opened on the top row
        // reloads page 1.
        freshUser("13800000053");
        // Built through a controller so the activity, and the fragments collectList reads, can be
        // taken through pause, stop and destroy at the end.
        ActivityController<MeCollectActivity> controller = Robolectric.buildActivity(MeCollectActivity.class).setup();
        MeCollectActivity collect = controller.get();
        RecyclerView goods = collectList(collect, false);
        RecyclerView business = collectList(collect, true);
        HomeBusinessDetailActivity company = start(HomeBusinessDetailActivity.class, new Intent().putExtra("data", "c1"));
        click(company, R.id.home_business_detail_iv_collect);
        waitFor(() -> business.getAdapter().getItemCount() == 1);
        HomeBusinessSecondDetailActivity product = start(HomeBusinessSecondDetailActivity.class, new Intent().putExtra("data", "s1"));
        click(product, R.id.home_business_second_iv_collect);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals(1, business.getAdapter().getItemCount());
        assertEquals("京城汽修", text(row(business, 0), R.id.item_collect_business_tv_title));
        assertEquals("二手变速箱", text(row(goods, 0), R.id.item_collect_goods_tv_title));

        row(business, 0).performClick();
        Intent open = nextStarted();
        assertEquals(HomeBusinessDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getSerializableExtra("data"));
        row(goods, 0).performClick();
        open = nextStarted();
        assertEquals(HomeBusinessSecondDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("s1", open.getSerializableExtra("data"));

        row(business, 0).findViewById(R.id.item_collect_goods_tv_cancel).performClick();
        waitFor(() -> business.getAdapter().getItemCount() == 0);
        row(goods, 0).findViewById(R.id.item_collect_goods_tv_cancel).performClick();
        waitFor(() -> goods.getAdapter().getItemCount() == 0);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            assertTrue(server.collections.stream().noneMatch(c -> "me13800000053".equals(c.get("userId").getAsString())));
        }

        click(collect, R.id.me_collect_rb_business);
        assertTrue(((RadioButton) collect.findViewById(R.id.me_collect_rb_business)).isChecked());
        List<JsonObject> added = collected(server.companies, "companyId", "c1", "companyName", "收藏商家", "company");
        List<JsonObject> products = collected(server.products, "id", "s1", "productName", "收藏产品", "product");
        try {
            // The refresh layout is the RecyclerView's parent, so pulling it from the top reloads
            // page 1.
            pull((View) business.getParent(), SwipyRefreshLayoutDirection.TOP);
            waitFor(() -> business.getAdapter().getItemCount() == 20);
            pull((View) business.getParent(), SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> business.getAdapter().getItemCount() == 21);
            // after a cancel the list starts again at page 1, without the cancelled row
            row(business, 0).findViewById(R.id.item_collect_goods_tv_cancel).performClick();
            waitFor(() -> business.getAdapter().getItemCount() == 20);

            // so does a cancel in the detail opened from the top row
            pull((View) goods.getParent(), SwipyRefreshLayoutDirection.TOP);
            waitFor(() -> goods.getAdapter().getItemCount() == 20);
            pull((View) goods.getParent(), SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> goods.getAdapter().getItemCount() == 21);
            String top = text(row(goods, 0), R.id.item_collect_goods_tv_title);
            row(goods, 0).performClick();
            HomeBusinessSecondDetailActivity opened = start(HomeBusinessSecondDetailActivity.class, nextStarted());
            // Waits until the detail has loaded the top row's product before toggling its collect
            // button, so the cancel hits that product.
            waitFor(() -> top.equals(text(opened.getWindow().getDecorView(), R.id.home_business_second_tv_title)));
            click(opened, R.id.home_business_second_iv_collect);
            waitFor(() -> goods.getAdapter().getItemCount() == 20);
            // After the reload the top row shows another product, since the cancelled one is no
            // longer collected.
            assertNotEquals(top, text(row(goods, 0), R.id.item_collect_goods_tv_title));
        } finally {
            remove(server.companies, added);
            remove(server.products, products);
            synchronized (server) {
                server.collections.removeIf(c -> "me13800000053".equals(c.get("userId").getAsString()));
            }
        }
        // Runs after cleanup so the collect activity is torn down only when the server data is
        // restored.
        controller.pause().stop().destroy();
    }

    @Test
    public void callFromCompanyPageShowsInPhoneRecords() {
        // A fresh user has no phone records. Calling the first number on company c2's page must
        // create one record with the company's name and number. The record's detail then lists one
        // call whose duration shows zero minutes.
        freshUser("13800000054");
        HomeBusinessDetailActivity company = start(HomeBusinessDetailActivity.class, new Intent().putExtra("data", "c2"));
        waitFor(() -> "北方配件行".equals(text(company.getWindow().getDecorView(), R.id.home_business_detail_tv_title)));
        click(company, R.id.home_business_detail_tv_phone);
        assertEquals("010-63456789", callFirst());

        MePhoneRecordActivity records = start(MePhoneRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.me_phone_record_rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("北方配件行", text(row(list, 0), R.id.item_me_phone_record_tv_name));
        assertEquals("010-63456789", text(row(list, 0), R.id.item_me_phone_record_tv_phone));
        row(list, 0).performClick();
        MePhoneRecordDetailActivity detail = start(MePhoneRecordDetailActivity.class, nextStarted());
        assertEquals("北方配件行", text(detail.getWindow().getDecorView(), R.id.me_phone_record_detail_tv_title));
        RecyclerView calls = detail.findViewById(R.id.me_phone_record_detail_rv_list);
        waitFor(() -> calls.getAdapter().getItemCount() == 1);
        assertEquals("0分钟", text(row(calls, 0), R.id.item_me_phone_record_detail_tv_time));
    }

    @Test
    public void customerServiceShowsContactsAndRecordsACall() {
        freshUser("13800000055");
        int before;
        synchronized (server) {
            // Counted under the lock before the screen starts, so the expected counter text is
            // fixed; it counts server calls whose callId is 0.
            before = (int) server.calls.stream().filter(c -> "0".equals(c.get("callId").getAsString())).count();
        }
        MeContactActivity contact = start(MeContactActivity.class);
        TextView count = contact.findViewById(R.id.me_contact_tv_count);
        waitFor(() -> ("总拨打次数：" + before + "次").equals(count.getText().toString()));
        assertEquals("北京市朝阳区建国路88号", text(contact.getWindow().getDecorView(), R.id.me_contact_tv_address));
        click(contact, R.id.me_contact_btn_contact);
        assertEquals("400-800-1234", callFirst());
        waitFor(() -> ("总拨打次数：" + (before + 1) + "次").equals(count.getText().toString()));
        synchronized (server) {
            // The newest entry in server.calls is the call just made, so it must carry this user's
            // id and the dialled number.
            JsonObject call = server.calls.get(server.calls.size() - 1);
            assertEquals("me13800000055", call.get("userId").getAsString());
            assertEquals("400-800-1234", call.get("companyPhone").getAsString());
        }
    }

    @Test
    public void userCountShowsTotalMaskedPhonesSearchesAndPages() throws Exception {
        // Adds 21 users copied from users[4], with i from 10 to 30. Each phone is a 9-digit prefix
        // plus i, so i = 30 gives 13600000030, and each name is a fixed prefix plus i. The total
        // counter covers every server user, while an empty search only shows a toast.
        login("13800000001", "123456");
        int total;
        synchronized (server) {
            for (int i = 10; i < 31; i++) {
                JsonObject u = server.users.get(4).deepCopy();
                u.addProperty("userId", "count" + i);
                u.addProperty("userPhone", "136000000" + i);
                u.addProperty("userAccount", "计数用户" + i);
                server.users.add(u);
            }
            // Read under the same lock as the additions so it includes all 21.
            total = server.users.size();
        }
        MeUserCountActivity users = start(MeUserCountActivity.class);
        TextView count = users.findViewById(R.id.me_user_count_tv_count);
        RecyclerView list = users.findViewById(R.id.me_user_count_rv_list);
        waitFor(() -> ("用户量:" + total).equals(count.getText().toString()));
        assertEquals(20, list.getAdapter().getItemCount());
        EditText key = users.findViewById(R.id.me_user_count_et_key);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        pull(users.findViewById(R.id.me_user_count_refresh), SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> list.getAdapter().getItemCount() > 20);

        // a search after paging starts again at page 1
        key.setText("计数用户");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "用户量:21".equals(count.getText().toString()));
        assertEquals(20, list.getAdapter().getItemCount());
        // Masking keeps the first three and last four digits: 13600000030 becomes 136****0030.
        // That row comes first, so the search lists count30 before count10.
        assertEquals("136****0030", text(row(list, 0), R.id.item_me_user_count_tv_phone));
        SwipyRefreshLayout refresh = users.findViewById(R.id.me_user_count_refresh);
        // BOTH while more pages remain; after the last page loads, the layout only allows the top
        // pull.
        assertEquals(SwipyRefreshLayoutDirection.BOTH, refresh.getDirection());
        pull(users.findViewById(R.id.me_user_count_refresh), SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // The 21st row, index 20, is the oldest match, count10.
        assertEquals("计数用户10", text(row(list, 20), R.id.item_me_user_count_tv_name));
        assertEquals(SwipyRefreshLayoutDirection.TOP, refresh.getDirection());
        pull(users.findViewById(R.id.me_user_count_refresh), SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void messagesListAndOpenTheirPage() {
        // The first of the two seeded messages is opened, and its detail page loads the
        // push-message detail URL for id m2. With 21 more copies, page 1 shows 20 rows and a
        // bottom pull reaches all 23.
        login("13800000001", "123456");
        ActivityController<MeMessageActivity> controller = Robolectric.buildActivity(MeMessageActivity.class).setup();
        MeMessageActivity messages = controller.get();
        RecyclerView list = messages.findViewById(R.id.me_message_rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("《春季保养季》", text(row(list, 0), R.id.item_me_message_tv_title));
        row(list, 0).performClick();
        MeMessageDetailActivity detail = start(MeMessageDetailActivity.class, nextStarted());
        WebView web = detail.findViewById(R.id.me_message_detail_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("getPushMessageDetail?id=m2"));

        List<JsonObject> added = copies(server.messages, "id", "m1", "title", "分页消息", 21);
        try {
            pull(messages.findViewById(R.id.me_message_refresh), SwipyRefreshLayoutDirection.TOP);
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            pull(messages.findViewById(R.id.me_message_refresh), SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> list.getAdapter().getItemCount() == 23);
            // coming back from a message shows each message once
            controller.pause().resume();
            // Waits for any change from 23 before asserting 20, so a resume must reload page 1 in
            // place; a list that kept 23 rows or appended page 1 again would fail.
            waitFor(() -> list.getAdapter().getItemCount() != 23);
            assertEquals(20, list.getAdapter().getItemCount());
        } finally {
            // Removes the copied messages even when an assertion fails.
            remove(server.messages, added);
        }
    }
}
