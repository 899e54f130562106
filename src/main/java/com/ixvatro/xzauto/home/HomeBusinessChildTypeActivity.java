/*
 * Browses business categories under the parent id passed in the intent. The first response fills a
 * sorted, letter-indexed list of second-level types. Tapping a type requests its children, which
 * open in a right-hand drawer; when there are none, the screen goes straight to the business list
 * for that id. The side bar jumps the type list to a letter, and the search box sends its text to
 * the business list. The isFirst flag alone tells initChild which list a response belongs to, so
 * the first call must be the one made from onCreate.
 */
package com.ixvatro.xzauto.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.http.IHttpResultSuccess;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.recycleView.OnItemClickListener;
import cn.bc.widget.SideBar;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.HomeBusinessChildTypeAdapter;
import com.ixvatro.xzauto.adapter.MLBizChildAdapter;
import com.ixvatro.xzauto.model.MLBizKindListData;
import com.ixvatro.xzauto.service.MLBizService;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务子类界面
 */
public class HomeBusinessChildTypeActivity extends BaseActivity {
    @BindView(R.id.logo_lv_child)
    ListView lvLogoChild;

    @BindView(R.id.logo_drawer)
    DrawerLayout mDrawer;
    @BindView(R.id.home_business_child_type_rv_list)
    RecyclerView rvType;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    @BindView(R.id.home_business_child_list_et_search)
    EditText etSearch;

    /**
     * Backs the drawer list with the children of a tapped type.
     */
    private MLBizChildAdapter mChildAdapter;
    private HomeBusinessChildTypeAdapter mTypeChildAdapter;

    /**
     * Shared by the type adapter, the side bar and item clicks, so positions in all three refer to
     * the same sorted order.
     */
    private List<MLBizKindListData.Major> majorList = new ArrayList<>();
    /**
     * True until the first response arrives; it routes that response to majorList and every later
     * one to the drawer.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_business_child_type);
        ButterKnife.bind(this);

        initView();
        initChild((String) getIntentData());
    }

    private void initView() {
        mChildAdapter = new MLBizChildAdapter(getAty(), R.layout.item_logo_child);
        lvLogoChild.setAdapter(mChildAdapter);
        lvLogoChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drawer items open the business list for the tapped child's id.
                MLBizKindListData.Major m = (MLBizKindListData.Major) parent.getAdapter().getItem(position);
                startAct(getAty(), HomeBusinessListActivity.class, m.id);
            }
        });


        mTypeChildAdapter = new HomeBusinessChildTypeAdapter(getAty(), majorList);
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.setAdapter(mTypeChildAdapter);
        mTypeChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void ItemOnClick(int position) {
                // The list is empty until the first response arrives, so by the time a user can
                // tap, isFirst is false and this response goes to the drawer.
                initChild(majorList.get(position).id);
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Linear search for the first type whose index letter matches, ignoring case; a
                // letter with no match leaves the list where it is.
                for (int i = 0; i < majorList.size(); i++) {
                    if (majorList.get(i).index.equalsIgnoreCase(s)) {
                        ((LinearLayoutManager) rvType.getLayoutManager()).scrollToPositionWithOffset(i, 0);// 通过RecyclerView来定位列表当前的第一个item为刚刚所点击的item
                        break;
                    }
                }
            }
        });

        // Locked closed so a swipe cannot open it; only openDrawer in initChild shows it.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Hides the side bar while the drawer covers the list that the side bar scrolls.
                mSideBar.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mSideBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        etSearch.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        etSearch.setRawInputType(InputType.TYPE_CLASS_TEXT);// 没有grammer modifed也没有auto-suggest
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getText().toString();
                    if (TextUtils.isEmpty(key)) {
                        showMessage("请输入搜索内容");
                    } else {
                        // Reusing the incoming intent carries over the extras this screen was
                        // started with, plus the search text under Search.
                        Intent intent = getIntent();
                        intent.putExtra("Search", key);
                        intent.setClass(getAty(), HomeBusinessListActivity.class);
                        startActivity(intent);
                    }
                    // Returning true consumes the search action, even when only a prompt is shown.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化二级分类数据
     *
     * @param superId
     */
    public void initChild(String superId) {
        Map<String, String> map = new HashMap<>();
        map.put("superId", superId);
        MLHttpRequestMessage rm = new MLHttpRequestMessage(MLHttpType.RequestType.BIZKINDALLHOT, map, MLBizKindListData.class, MLBizService.getInstance());
        loadData(this, "正在加载，请稍等...", rm, new IHttpResultSuccess() {
            @Override
            public void success(MLHttpType.RequestType type, Object obj) {
                MLBizKindListData mlBizKindListData = (MLBizKindListData) obj;

                // First response: rebuild majorList, deriving each item's index from the first
                // character of its name.
                if (isFirst) {
                    if (!majorList.isEmpty()) {
                        majorList.clear();
                    }
                    for (MLBizKindListData.Major m : mlBizKindListData.major) {
                        // The index is the first letter of the pinyin of the name's first
                        // character; for example, a name whose first character reads ZHONG gets Z.
                        majorList.add(new MLBizKindListData().new Major(m.id, m.name, m.image,
                                Pinyin.toPinyin(m.name.charAt(0)).substring(0, 1)));
                    }
                    // Sorted by Major's own ordering so that the side bar finds letters in list
                    // order.
                    Collections.sort(majorList);
                    mTypeChildAdapter.notifyDataSetChanged();
                    isFirst = false;
                } else {
                    mChildAdapter.setData(mlBizKindListData.major);
                    // An empty child list skips the drawer and opens the business list for the
                    // tapped id instead.
                    if (mlBizKindListData.major.size() < 1) {
                        startAct(getAty(), HomeBusinessListActivity.class, superId);
                    } else {
                        mDrawer.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        });
    }
}
