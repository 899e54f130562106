/*
 * Exercises the home tab and the screens it opens under Robolectric while logged in as USER. Each
 * test starts a screen, waits for the server's replies to fill its lists, lays the lists out so
 * rows exist, then taps a row or button and checks the intent that was started. The helpers wrap
 * the common steps: layout sizes a view, opened checks and returns the next intent, clickItem taps
 * an adapter row, search fires the keyboard's search action, and collectToggles runs the collect
 * button both ways. Tests that add rows with copies remove them in a finally block, and reads of
 * the server's lists take its lock.
 */
package com.ixvatro.xzauto.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvatro.xzauto.AppTestBase;
import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.comment.HomeMainActivity;
import com.ixvatro.xzauto.interact.ImageBanner;
import com.ixvatro.xzauto.model.PassData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import net.cpacm.library.BannerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cn.bc.base.APP;
import cn.bc.utils.MLAppDiskCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab and the screens it opens, each from its screen against the stand-in server.
 */
public class HomeTest extends AppTestBase {

    /**
     * The phone every test logs in with; a recorded call's depotPhone is expected to equal it.
     */
    private static final String USER = "13800000002";

    /** Lays a view out so its rows and pages exist. */
    private static void layout(View view) {
        // Width is exactly 480 and height may grow to 4000. Adapter views only make children for
        // rows that fit, so a tall layout gives rows for the indexes the tests use.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, 4000);
    }


    /** The next started activity must be cls; returns its intent. */
    private static Intent opened(Class<?> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The screens in these tests take their key from a serializable extra named "data".
     */
    private static Object data(Intent intent) {
        return intent.getSerializableExtra("data");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickItem(AdapterView<?> list, int position) {
        layout(list);
        // getChildAt counts only visible rows, so the position is shifted by the first visible
        // one: position 3 with row 2 first on screen is child 1. The position is also passed as
        // the row id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    private static void search(Activity activity, int id, String key) {
        // Types the key and then sends IME_ACTION_SEARCH, as the keyboard's search key would.
        type(activity, id, key);
        ((EditText) activity.findViewById(id)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static boolean collected(String kind, String id) {
        // Scans under the server's lock, as the other reads of the server's lists in this class
        // do, matching user id "2", the kind and the target id.
        synchronized (server) {
            return server.collections.stream().anyMatch(c -> "2".equals(c.get("userId").getAsString())
                    && kind.equals(c.get("kind").getAsString()) && id.equals(c.get("targetId").getAsString()));
        }
    }

    /** Collect flips the button and the server's record, a reopened screen shows the state, and a second tap undoes it. */
    private static void collectToggles(Class<? extends Activity> cls, String id, int title, int button, String kind) {
        // Starts from whatever the server already holds, so the two passes, first to !was and then
        // back to was, leave the record as they found it.
        boolean was = collected(kind, id);
        for (boolean want : new boolean[]{!was, was}) {
            // Each pass opens a new screen, whose selected flag must show the opposite of the
            // state about to be set.
            Activity screen = start(cls, new Intent().putExtra("data", id));
            waitFor(() -> !text(screen, title).isEmpty());
            assertEquals(!want, screen.findViewById(button).isSelected());
            click(screen, button);
            waitFor(() -> screen.findViewById(button).isSelected() == want);
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
            assertEquals(want, collected(kind, id));
        }
    }

    @Test
    public void homeTabShowsBannersTypesAndCompaniesAndOpensThem() throws Exception {
        login(USER, "123456");
        HomeMainActivity main = start(HomeMainActivity.class);
        assertEquals("北京", text(main, R.id.city));
        ListView list = main.findViewById(R.id.home_page_lv_list);
        // The banner's first child is the ViewPager whose adapter counts the slides.
        ViewPager pager = (ViewPager) ((BannerLayout) main.findViewById(R.id.home_page_banner)).getChildAt(0);
        GridView grid = main.findViewById(R.id.home_page_gv_type);
        // The home data arrives in several replies, so the wait covers all of them: 3 companies, 2
        // banner pages, 4 types and the separate type name.
        waitFor(() -> list.getAdapter().getCount() == 3 && pager.getAdapter().getCount() == 2
                && grid.getAdapter().getCount() == 4 && !text(main, R.id.home_page_tv_name).isEmpty());
        // the last type is shown apart from the grid
        assertEquals("美容装饰", text(main, R.id.home_page_tv_name));
        layout(list);
        // A set is used because the pager's child order need not match the slide order. Each entry
        // joins the screen's short class name and its data, so one slide opens a company and the
        // other opens a web page.
        HashSet<String> slides = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = nextStarted();
            slides.add(next.getComponent().getShortClassName() + " " + data(next));
        }
        assertEquals(new HashSet<>(Arrays.asList(".home.HomeBusinessDetailActivity c1",
                ".home.HomeBusinessDetailWebActivity https://www.partsapp.example/lollipop/activity/spring")), slides);
        // Grid position 1 opens the sub-types of type "20", the separate type image opens type
        // "50", and the small banner opens a web screen.
        clickItem(grid, 1);
        assertEquals("20", data(opened(HomeBusinessChildTypeActivity.class)));
        click(main, R.id.home_page_iv_image);
        assertEquals("50", data(opened(HomeBusinessChildTypeActivity.class)));
        click(main, R.id.home_page_iv_banner);
        // Built through its controller instead of start, so the test can pause and resume it.
        ActivityController<HomeSmallBannerWebActivity> controller =
                Robolectric.buildActivity(HomeSmallBannerWebActivity.class, opened(HomeSmallBannerWebActivity.class)).setup();
        ShadowWebView page = shadowOf((WebView) controller.get().findViewById(R.id.home_small_banner_web));
        assertEquals("https://www.partsapp.example/lollipop/activity/oil", page.getLastLoadedUrl());
        // the page is resumed when the screen comes back
        controller.pause().resume();
        assertTrue(page.wasOnPauseCalled() && page.wasOnResumeCalled());
        clickItem(list, 1);
        assertEquals("c1", data(opened(HomeBusinessDetailActivity.class)));

        // Adds one company copy to the server; a pull from the top reloads the list, which grows
        // from 3 to 4 with the spinner stopped.
        List<JsonObject> added = copies(server.companies, "companyId", "c1", "companyName", "新推荐汽修", 1);
        try {
            pull(main.findViewById(R.id.home_page_refresh), SwipyRefreshLayoutDirection.TOP);
            waitFor(() -> list.getAdapter().getCount() == 4);
            assertFalse(((SwipyRefreshLayout) main.findViewById(R.id.home_page_refresh)).isRefreshing());
        } finally {
            remove(server.companies, added);
        }
    }

    @Test
    public void cityChangeReloadsHomeAndIsKept() {
        login(USER, "123456");
        HomeMainActivity main = start(HomeMainActivity.class);
        ListView list = main.findViewById(R.id.home_page_lv_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Picking the fourth city row, 上海, returns a result that main receives. The home then
        // shows the new city and reloads with 2 companies and 1 banner page.
        click(main, R.id.city);
        Intent pick = opened(HomeSelectCityActivity.class);
        HomeSelectCityActivity cities = start(HomeSelectCityActivity.class, pick);
        RecyclerView rv = cities.findViewById(R.id.home_select_city_rv_city);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        layout(rv);
        rv.getChildAt(3).findViewById(R.id.item_select_city_tv_name).performClick();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());

        assertEquals("上海", text(main, R.id.city));
        ViewPager pager = (ViewPager) ((BannerLayout) main.findViewById(R.id.home_page_banner)).getChildAt(0);
        waitFor(() -> list.getAdapter().getCount() == 2 && pager.getAdapter().getCount() == 1);
        layout(list);
        assertEquals("申城钣喷中心", ((TextView) list.getChildAt(1).findViewById(R.id.item_home_business_tv_title)).getText().toString());
        // The picked city is written to the disk cache, and a newly started home screen shows it.
        assertEquals("2", MLAppDiskCache.getCity().id);
        HomeMainActivity again = start(HomeMainActivity.class);
        assertEquals("上海", text(again, R.id.city));
    }

    @Test
    public void searchFindsByKeyPagesAndRefusesEmptyKey() throws Exception {
        login(USER, "123456");
        HomeMainActivity main = start(HomeMainActivity.class);
        click(main, R.id.search);
        HomePageSearchActivity page = start(HomePageSearchActivity.class, opened(HomePageSearchActivity.class));
        ListView list = page.findViewById(R.id.home_search_list_lv_list);
        // An empty key is refused with a toast that is read at once; "维修" finds one company, c1.
        search(page, R.id.home_search_list_et_search, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(page, R.id.home_search_list_et_search, "维修");
        waitFor(() -> list.getAdapter().getCount() == 1);
        clickItem(list, 0);
        assertEquals("c1", data(opened(HomeBusinessDetailActivity.class)));

        // 22 matching copies with pages of 20. The first search shows 20, a pull from the bottom
        // adds page 2's 2 rows for 22, a pull from the top reloads page 1 for 20, and paging on
        // reaches 22 again.
        List<JsonObject> added = copies(server.companies, "companyId", "c3", "companyName", "分页汽配", 22);
        try {
            SwipyRefreshLayout refresh = page.findViewById(R.id.home_search_list_refresh);
            search(page, R.id.home_search_list_et_search, "分页汽配");
            waitFor(() -> list.getAdapter().getCount() == 20);
            pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> list.getAdapter().getCount() == 22);
            // a short page ends paging: only a pull from the top is left
            assertEquals(SwipyRefreshLayoutDirection.TOP, refresh.getDirection());
            pull(refresh, SwipyRefreshLayoutDirection.TOP);
            waitFor(() -> list.getAdapter().getCount() == 20);
            pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> list.getAdapter().getCount() == 22);
            // a new key starts again at page 1
            search(page, R.id.home_search_list_et_search, "维修");
            waitFor(() -> list.getAdapter().getCount() == 1);
        } finally {
            remove(server.companies, added);
        }
    }

    @Test
    public void typeOpensSubTypesAndSubTypeOpensItsCompanies() {
        login(USER, "123456");
        HomeBusinessChildTypeActivity types = start(HomeBusinessChildTypeActivity.class,
                new Intent().putExtra("data", "20"));
        RecyclerView rv = types.findViewById(R.id.home_business_child_type_rv_list);
        // Type "20" has 2 sub-types.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        layout(rv);
        // a sub-type without sub-types opens its companies at once
        assertEquals("刹车系统", ((TextView) rv.getChildAt(0).findViewById(R.id.item_home_business_child_type_tv_name)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.item_home_business_child_type_item).performClick();
        assertEquals("21", data(opened(HomeBusinessListActivity.class)));
        // one with sub-types opens them in the drawer
        rv.getChildAt(1).findViewById(R.id.item_home_business_child_type_item).performClick();
        DrawerLayout drawer = types.findViewById(R.id.logo_drawer);
        ListView children = types.findViewById(R.id.logo_lv_child);
        // Each poll advances the drawer's slide until the drawer is open and its list holds 2
        // children; child 0 opens the companies of "221".
        waitFor(() -> {
            drawer.computeScroll(); // a frame of the drawer's slide
            return drawer.isDrawerOpen(Gravity.RIGHT) && children.getAdapter().getCount() == 2;
        });
        clickItem(children, 0);
        Intent list = opened(HomeBusinessListActivity.class);
        assertEquals("221", data(list));

        // Sub-type "221" lists one company, c2, whose row opens its detail.
        HomeBusinessListActivity companies = start(HomeBusinessListActivity.class, list);
        ListView lv = companies.findViewById(R.id.home_business_list_lv_list);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        layout(lv);
        assertEquals("北方配件行", ((TextView) lv.getChildAt(0).findViewById(R.id.item_home_business_tv_title)).getText().toString());
        clickItem(lv, 0);
        assertEquals("c2", data(opened(HomeBusinessDetailActivity.class)));

        // 21 copies of c2 make 22 companies in this list: a top pull loads page 1's 20 rows and a
        // bottom pull adds the last 2.
        List<JsonObject> added = copies(server.companies, "companyId", "c2", "companyName", "分页配件", 21);
        try {
            SwipyRefreshLayout refresh = companies.findViewById(R.id.home_business_list_refresh);
            pull(refresh, SwipyRefreshLayoutDirection.TOP);
            waitFor(() -> lv.getAdapter().getCount() == 20);
            pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> lv.getAdapter().getCount() == 22);
            // a new search starts at page 1, and a pull pages on with its key
            search(companies, R.id.home_business_list_et_search, "分页配件");
            waitFor(() -> lv.getAdapter().getCount() == 20);
            // a failed pull stops the spinner, and the next pull asks for the same page
            String api = System.getProperty("xzauto.api");
            System.setProperty("xzauto.api", "http://localhost:1/");
            try {
                pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
                waitFor(() -> !refresh.isRefreshing());
            } finally {
                System.setProperty("xzauto.api", api);
            }
            pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
            // The search matched the 21 copies, with 20 on page 1. Reaching 21 means the retried
            // pull fetched page 2 with its one row, so the failed pull did not move the page on.
            waitFor(() -> lv.getAdapter().getCount() == 21);
        } finally {
            remove(server.companies, added);
        }
    }

    @Test
    public void subTypesAreGroupedByFirstPinyinLetter() {
        login(USER, "123456");
        HomeBusinessChildTypeActivity types = start(HomeBusinessChildTypeActivity.class,
                new Intent().putExtra("data", "10"));
        RecyclerView rv = types.findViewById(R.id.home_business_child_type_rv_list);
        // Type "10" has 3 sub-types, in the order the rows are checked below.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        layout(rv);
        // a row takes the list's width, so a tap anywhere on it counts
        assertEquals(rv.getWidth(), rv.getChildAt(0).getWidth());
        // Each row pairs a name with the index letter it shows, or null when the index is hidden.
        // The letter appears only on the first row of its group, so 保养换油, the second B row, hides
        // it.
        String[][] rows = {{"变速箱维修", "B"}, {"保养换油", null}, {"发动机维修", "F"}};
        for (int i = 0; i < rows.length; i++) {
            View row = rv.getChildAt(i);
            TextView index = row.findViewById(R.id.item_home_business_child_type_tv_index);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.item_home_business_child_type_tv_name)).getText().toString());
            assertEquals(rows[i][1] != null, index.getVisibility() == View.VISIBLE);
            if (rows[i][1] != null) {
                assertEquals(rows[i][1], index.getText().toString());
            }
        }
    }

    @Test
    public void listsKeepToTheCity() {
        login(USER, "123456");
        // The same type "20" gives a different single company in city "1" and in city "2", set
        // through APP.setCityId before each start.
        String[][] cases = {{"1", "北方配件行"}, {"2", "浦江汽配"}};
        for (String[] c : cases) {
            APP.setCityId(c[0]);
            HomeBusinessListActivity companies = start(HomeBusinessListActivity.class, new Intent().putExtra("data", "20"));
            ListView lv = companies.findViewById(R.id.home_business_list_lv_list);
            waitFor(() -> lv.getAdapter().getCount() == 1);
            layout(lv);
            assertEquals(c[1], ((TextView) lv.getChildAt(0).findViewById(R.id.item_home_business_tv_title)).getText().toString());
        }
    }

    @Test
    public void companyDetailShowsPicturesInfoShareCollectAndCall() {
        login(USER, "123456");
        HomeBusinessDetailActivity detail = start(HomeBusinessDetailActivity.class, new Intent().putExtra("data", "c1"));
        GridView pictures = detail.findViewById(R.id.home_business_detail_gv_info);
        // Company c1 loads its title and 2 pictures. Tapping the second picture opens ImageBanner
        // with both image names, and the banner pager starts at index 1, the picture that was
        // tapped.
        waitFor(() -> "京城汽修".equals(text(detail, R.id.home_business_detail_tv_title)) && pictures.getAdapter().getCount() == 2);
        assertEquals("010-62345678", text(detail, R.id.home_business_detail_tv_phone));

        clickItem(pictures, 1);
        Intent banner = opened(ImageBanner.class);
        assertEquals(Arrays.asList("c1p1.png", "c1p2.png"), Arrays.asList(((PassData) data(banner)).images));
        ViewPager pager = start(ImageBanner.class, banner).findViewById(R.id.image_banner_vp);
        assertEquals(1, pager.getCurrentItem());
        // More opens an info screen with the same 2 pictures, detail opens a web page for c1, and
        // share wraps a text that ends in c1's share path inside a chooser.
        click(detail, R.id.home_business_detail_tv_more);
        HomeBusinessDetailInfoActivity info = start(HomeBusinessDetailInfoActivity.class, opened(HomeBusinessDetailInfoActivity.class));
        assertEquals(2, ((GridView) info.findViewById(R.id.home_business_detail_gv_info)).getAdapter().getCount());
        click(detail, R.id.home_business_detail_tv_detail);
        HomeBusinessDetailWebActivity web = start(HomeBusinessDetailWebActivity.class, opened(HomeBusinessDetailWebActivity.class));
        assertEquals("https://www.share-host.example/lollipop/company/declaration?id=c1",
                shadowOf((WebView) web.findViewById(R.id.home_business_detail_web)).getLastLoadedUrl());
        click(detail, R.id.home_business_detail_iv_share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("lollipop/company/share?id=c1"));

        collectToggles(HomeBusinessDetailActivity.class, "c1", R.id.home_business_detail_tv_title,
                R.id.home_business_detail_iv_collect, "company");

        // The call count is taken under the server's lock before tapping, so the new record is
        // found at index calls.
        int calls;
        synchronized (server) {
            calls = server.calls.size();
        }
        click(detail, R.id.home_business_detail_tv_phone);
        // Item 1 of the dialog raised by the phone tap dials 13900000001, which the call record
        // then names as companyPhone.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("tel:13900000001", nextStarted().getData().toString());
        waitFor(() -> {
            synchronized (server) {
                return server.calls.size() == calls + 1;
            }
        });
        long made;
        synchronized (server) {
            JsonObject call = server.calls.get(calls);
            assertEquals("c1 " + USER + " 13900000001", call.get("callId").getAsString() + " "
                    + call.get("depotPhone").getAsString() + " " + call.get("companyPhone").getAsString());
            // Counts every record for c1 the server holds, including any from other tests, because
            // the detail's count text is expected to show that total.
            made = server.calls.stream().filter(k -> "c1".equals(k.get("callId").getAsString())).count();
        }
        // the recorded call reloads the detail with the new count
        waitFor(() -> text(detail, R.id.home_business_detail_tv_count).contains(" " + made + "次"));
    }

    @Test
    public void secondHandMarketListsOpensCollectsAndPages() throws Exception {
        login(USER, "123456");
        HomeMainActivity main = start(HomeMainActivity.class);
        click(main, R.id.home_page_ll_second);
        HomeBusinessSecondActivity second = start(HomeBusinessSecondActivity.class, opened(HomeBusinessSecondActivity.class));
        RecyclerView rv = second.findViewById(R.id.home_business_second_gv_list);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // rows is read before copies are added, so after them the full list holds rows + 21.
        int rows = rv.getAdapter().getItemCount();
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Rows are matched by title, so the test does not depend on the order of the listing;
            // the match is product s2.
            if ("原厂轮毂四只".equals(((TextView) row.findViewById(R.id.item_second_goods_tv_title)).getText().toString())) {
                row.performClick();
            }
        }
        Intent open = opened(HomeBusinessSecondDetailActivity.class);
        assertEquals("s2", data(open));

        HomeBusinessSecondDetailActivity detail = start(HomeBusinessSecondDetailActivity.class, open);
        waitFor(() -> "原厂轮毂四只".equals(text(detail, R.id.home_business_second_tv_title)));
        assertEquals("13800000002", text(detail, R.id.home_business_second_tv_phone));
        collectToggles(HomeBusinessSecondDetailActivity.class, "s2", R.id.home_business_second_tv_title,
                R.id.home_business_second_iv_collect, "product");

        // 21 copies of s1: a top pull reloads page 1 with 20, and a bottom pull brings the total
        // to rows + 21 with a short page that leaves only TOP. Searching 二手件 then gives 20 on page
        // 1 and 21 after one more pull.
        List<JsonObject> added = copies(server.products, "id", "s1", "productName", "二手件", 21);
        try {
            SwipyRefreshLayout refresh = second.findViewById(R.id.home_business_second_refresh);
            pull(refresh, SwipyRefreshLayoutDirection.TOP);
            waitFor(() -> rv.getAdapter().getItemCount() == 20);
            pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> rv.getAdapter().getItemCount() == rows + 21);
            assertEquals(SwipyRefreshLayoutDirection.TOP, refresh.getDirection());
            // a new search starts at page 1, and a pull pages on with its key
            search(second, R.id.home_business_second_et_search, "二手件");
            waitFor(() -> rv.getAdapter().getItemCount() == 20);
            pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> rv.getAdapter().getItemCount() == 21);
        } finally {
            remove(server.products, added);
        }
    }
}
