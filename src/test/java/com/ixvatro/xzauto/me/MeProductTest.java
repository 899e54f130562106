/*
 * Drives the my-products screens through Robolectric and checks what reaches the shared server
 * object. The first test publishes a product, finds it in my list and in the market search, pages
 * and deletes, then publishes again from the market. The second test checks the add screen's
 * validation messages in their fixed order. The fill helper is the common route to a complete form
 * for both publishes. Reads of the server's lists hold its monitor, so they do not overlap other
 * code that takes the same lock.
 */
package com.ixvatro.xzauto.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.home.HomeBusinessSecondActivity;
import com.ixvatro.xzauto.home.HomeBusinessSecondDetailActivity;
import com.ixvatro.xzauto.model.CityData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;

import java.io.IOException;
import org.robolectric.shadows.ShadowToast;

import cn.ml.base.utils.photo.MLPhotoUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * My products: the list, adding one with its checks and pictures, and deleting it.
 */
public class MeProductTest extends MeTestBase {

    /**
     * Casts without a check, so the id must name a TextView inside that row.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * The picker is not run: the intent it started gets a RESULT_OK reply by hand. That intent
     * must be the next one started, so the click has to come first. The reply carries a CityData
     * with id 3, which the first test later expects as the product's cityId.
     */
    private static void pickCity(MeProductPublishAddActivity add) {
        click(add, R.id.me_publish_tv_city);
        shadowOf(add).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("City", new CityData("3", "广州", "G")));
    }

    /** Opens the add screen from this button and fills it, with a picture from the camera. */
    private static MeProductPublishAddActivity fill(Activity from, int addButton, String name) throws IOException {
        // Clicking first makes nextStarted return the add screen's intent, so the add screen is
        // built with whatever extras the caller put on it.
        click(from, addButton);
        MeProductPublishAddActivity add = start(MeProductPublishAddActivity.class, nextStarted());
        type(add, R.id.me_publish_et_product, name);
        type(add, R.id.me_publish_et_model, "日产轩逸");
        pickCity(add);
        type(add, R.id.me_publish_et_original, "1200.5");
        type(add, R.id.me_publish_et_current, "800.25");
        type(add, R.id.me_publish_et_desc, "拆车件，制冷正常");
        type(add, R.id.me_publish_et_name, "赵师傅");
        type(add, R.id.me_publish_et_phone, "13800000052");
        // Position 0 opens the photo choice, and true takes the camera path. The photo path going
        // back to null shows the result was used. After one picture the grid has 2 cells.
        GridView grid = add.findViewById(R.id.me_publish_gv_image);
        grid.performItemClick(null, 0, 0);
        pickPhoto(add, true);
        waitFor(() -> MLPhotoUtil.getPhotoPath() == null);
        assertEquals(2, grid.getAdapter().getCount());
        return add;
    }

    @Test
    public void addedProductShowsInMyListAndMarketAndDeletes() throws Exception {
        // The returned id is matched against the product's userId and is used by the cleanup in
        // finally.
        String id = freshUser("13800000052");
        MeProductPublishActivity mine = start(MeProductPublishActivity.class);
        RecyclerView list = mine.findViewById(R.id.me_product_publish_rv_list);
        MeProductPublishAddActivity add = fill(mine, R.id.me_product_publish_iv_add, "二手空调泵");
        // Taken before publishing, so uploads.get(uploads) is the first file this publish sends,
        // which must be images[0].
        int uploads = server.uploads.size();
        click(add, R.id.me_publish_tv_publish);
        // Publishing is asynchronous, and the add screen only finishes once it has succeeded.
        waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String productId;
        synchronized (server) {
            // The newest product is taken to be the last one appended.
            JsonObject p = server.products.get(server.products.size() - 1);
            assertEquals(id, p.get("userId").getAsString());
            assertEquals("3", p.get("cityId").getAsString());
            assertEquals("800.25", p.get("presentPrice").getAsString());
            assertEquals(server.uploads.get(uploads), p.getAsJsonArray("images").get(0).getAsString());
            productId = p.get("id").getAsString();
        }
        // A fresh user has no products, so exactly one row means the list reloaded after the
        // publish.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("二手空调泵", rowText(list, 0, R.id.item_me_product_publish_tv_name));
        // The original price gets a ￥ prefix and keeps the digits as typed: 1200.5, not 1200.50.
        assertEquals("￥1200.5", rowText(list, 0, R.id.item_me_product_publish_tv_original));

        // The market search for part of the name must find only this product.
        HomeBusinessSecondActivity market = start(HomeBusinessSecondActivity.class);
        RecyclerView goods = market.findViewById(R.id.home_business_second_gv_list);
        EditText search = market.findViewById(R.id.home_business_second_et_search);
        search.setText("空调泵");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        row(goods, 0).performClick();
        // The detail screen receives the product id as its "data" extra.
        Intent detail = nextStarted();
        assertEquals(HomeBusinessSecondDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(productId, detail.getSerializableExtra("data"));

        // Brings this user's list to 22 rows: 20 on the first page and 2 on the second.
        copies(server.products, "id", productId, "productName", "二手空调泵", 21);
        // The finally block removes every product of this user even if an assertion fails, so
        // other tests on the same server do not see them.
        try {
            pull(mine.findViewById(R.id.me_product_publish_refresh), SwipyRefreshLayoutDirection.TOP);
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            pull(mine.findViewById(R.id.me_product_publish_refresh), SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> list.getAdapter().getItemCount() == 22);
            // the oldest row is the one published above; after the delete the list starts again at page 1
            row(list, 21).findViewById(R.id.item_me_product_publish_tv_delete).performClick();
            waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
            // 21 rows are left, but only page 1 is reloaded: 20.
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            synchronized (server) {
                // The delete must also reach the server, not only the list.
                assertFalse(server.products.stream().anyMatch(p -> productId.equals(p.get("id").getAsString())));
            }

            // publishing from the market after paging both lists: each starts again at page 1, the new product first
            pull(mine.findViewById(R.id.me_product_publish_refresh), SwipyRefreshLayoutDirection.BOTTOM);
            // Page 2 adds the one remaining row: 20 + 1 = 21.
            waitFor(() -> list.getAdapter().getItemCount() == 21);
            pull(market.findViewById(R.id.home_business_second_refresh), SwipyRefreshLayoutDirection.TOP);
            waitFor(() -> goods.getAdapter().getItemCount() == 20);
            pull(market.findViewById(R.id.home_business_second_refresh), SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> goods.getAdapter().getItemCount() == 21);
            MeProductPublishAddActivity again = fill(market, R.id.home_business_second_iv_add, "新空调泵");
            click(again, R.id.me_publish_tv_publish);
            waitFor(again::isFinishing);
            // Both counts are checked together, so it does not matter which list reloads first.
            waitFor(() -> list.getAdapter().getItemCount() == 20 && goods.getAdapter().getItemCount() == 20);
            assertEquals("新空调泵", rowText(list, 0, R.id.item_me_product_publish_tv_name));
            assertEquals("新空调泵", rowText(goods, 0, R.id.item_second_goods_tv_title));
        } finally {
            synchronized (server) {
                server.products.removeIf(p -> id.equals(p.get("userId").getAsString()));
            }
        }
    }

    /**
     * Each message only appears once every earlier field is filled.
     */
    @Test
    public void addChecksFieldsInOrderPricesToTwoDecimalsAndAPicture() {
        login("13800000005", "123456");
        MeProductPublishAddActivity add = start(MeProductPublishAddActivity.class);
        // Saved so the end of the test can show that nothing was published.
        int products = server.products.size();
        // 0 means press publish and expect that message, -1 means pick a city, and anything else
        // is a resource id to type into. Android resource ids are positive, so they cannot clash
        // with 0 or -1. Trace: with 100.123 and 80.123 both invalid, the current-price error shows
        // first. After 80.12 the original price is reported, and 100.1 then passes, so one decimal
        // place is accepted.
        Object[][] steps = {
                {0, "请输入产品名称"}, {R.id.me_publish_et_product, "刹车泵"},
                {0, "请输入车型名称"}, {R.id.me_publish_et_model, "朗逸"},
                {0, "请选择城市"}, {-1, null},
                {0, "请输入原价"}, {R.id.me_publish_et_original, "100.123"},
                {0, "请输入现价"}, {R.id.me_publish_et_current, "80.123"},
                {0, "现价请输入2位小数!"}, {R.id.me_publish_et_current, "80.12"},
                {0, "原价请输入2位小数!"}, {R.id.me_publish_et_original, "100.1"},
                {0, "请描述产品"}, {R.id.me_publish_et_desc, "九成新"},
                {0, "请输入姓名"}, {R.id.me_publish_et_name, "赵"},
                {0, "请输入联系电话"}, {R.id.me_publish_et_phone, "13800000005"},
                {0, "请选择产品图片"},
        };
        for (Object[] step : steps) {
            int field = (Integer) step[0];
            if (field == 0) {
                click(add, R.id.me_publish_tv_publish);
                assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            } else if (field < 0) {
                pickCity(add);
            } else {
                type(add, field, (String) step[1]);
            }
        }
        // The last step leaves out a picture, so the screen stays open and the server gets no
        // product.
        assertFalse(add.isFinishing());
        assertEquals(products, server.products.size());
    }
}
