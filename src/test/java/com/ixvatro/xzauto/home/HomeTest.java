package com.ixvatro.xzauto.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.model.PassData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import net.cpacm.library.BannerLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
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

    private static final String USER = "13800000002";

    /** Lays a view out so its rows and pages exist. */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, 4000);
    }

    /** Pulls the refresh layout as a person would; only where its direction allows it. */
    private static void pull(SwipyRefreshLayout refresh, SwipyRefreshLayoutDirection direction) throws Exception {
        assertTrue(refresh.getDirection() == SwipyRefreshLayoutDirection.BOTH || refresh.getDirection() == direction);
        Field f = SwipyRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipyRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh(direction);
    }

    /** The next started activity must be cls; returns its intent. */
    private static Intent opened(Class<?> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Object data(Intent intent) {
        return intent.getSerializableExtra("data");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickItem(AdapterView<?> list, int position) {
        layout(list);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    private static void search(Activity activity, int id, String key) {
        type(activity, id, key);
        ((EditText) activity.findViewById(id)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Copies of a seed record under fresh ids, added to the server list; remove them when done. */
    private static List<JsonObject> copies(List<JsonObject> list, String idKey, String seedId, String nameKey, String name, int n) {
        List<JsonObject> added = new ArrayList<>();
        synchronized (server) {
            JsonObject seed = list.stream().filter(o -> seedId.equals(o.get(idKey).getAsString())).findFirst().get();
            for (int i = 0; i < n; i++) {
                JsonObject o = seed.deepCopy();
                o.addProperty(idKey, "t" + name + i);
                o.addProperty(nameKey, name + i);
                added.add(o);
            }
            list.addAll(added);
        }
        return added;
    }

    private static void remove(List<JsonObject> list, List<JsonObject> added) {
        synchronized (server) {
            list.removeAll(added);
        }
    }

    @Test
    public void homeTabShowsBannersTypesAndCompaniesAndOpensThem() throws Exception {
        login(USER, "123456");
        HomeMainActivity main = start(HomeMainActivity.class);
        assertEquals("北京", text(main, R.id.city));
        ListView list = main.findViewById(R.id.home_page_lv_list);
        ViewPager pager = (ViewPager) ((BannerLayout) main.findViewById(R.id.home_page_banner)).getChildAt(0);
        GridView grid = main.findViewById(R.id.home_page_gv_type);
        waitFor(() -> list.getAdapter().getCount() == 3 && pager.getAdapter().getCount() == 2
                && grid.getAdapter().getCount() == 4 && !text(main, R.id.home_page_tv_name).isEmpty());
        // the last type is shown apart from the grid
        assertEquals("美容装饰", text(main, R.id.home_page_tv_name));
        layout(list);
        HashSet<String> slides = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = nextStarted();
            slides.add(next.getComponent().getShortClassName() + " " + data(next));
        }
        assertEquals(new HashSet<>(Arrays.asList(".home.HomeBusinessDetailActivity c1",
                ".home.HomeBusinessDetailWebActivity https://www.partsapp.example/lollipop/activity/spring")), slides);
        clickItem(grid, 1);
        assertEquals("20", data(opened(HomeBusinessChildTypeActivity.class)));
        click(main, R.id.home_page_iv_image);
        assertEquals("50", data(opened(HomeBusinessChildTypeActivity.class)));
        click(main, R.id.home_page_iv_banner);
        assertEquals("https://www.partsapp.example/lollipop/activity/oil", data(opened(HomeSmallBannerWebActivity.class)));
        clickItem(list, 1);
        assertEquals("c1", data(opened(HomeBusinessDetailActivity.class)));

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
        search(page, R.id.home_search_list_et_search, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(page, R.id.home_search_list_et_search, "维修");
        waitFor(() -> list.getAdapter().getCount() == 1);
        clickItem(list, 0);
        assertEquals("c1", data(opened(HomeBusinessDetailActivity.class)));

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
        } finally {
            remove(server.companies, added);
        }
    }
}
