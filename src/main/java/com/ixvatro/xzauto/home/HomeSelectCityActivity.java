/*
 * Lets the user pick a city from a list fetched from the server, sorted by a one-letter pinyin
 * index. It returns the choice to the caller as the "City" extra with RESULT_OK. The request's
 * success callback uses mCityAdapter, which only initView creates. A side bar of letters scrolls
 * the list to the first city under the touched letter.
 */
package com.ixvatro.xzauto.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.widget.SideBar;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.SelectCityAdapter;
import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.model.MLHotCityData;
import com.ixvatro.xzauto.service.CmService;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeSelectCityActivity extends BaseActivity {

    @BindView(R.id.home_select_city_rv_city)
    RecyclerView rvCity;
    @BindView(R.id.side_bar)
    SideBar mSideBar;

    private SelectCityAdapter mCityAdapter;
    /**
     * The same list instance is given to the adapter and filled in place, so notifyDataSetChanged
     * shows the new cities.
     */
    private List<CityData> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_select_city);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.HOTCITY, MLHotCityData.class, CmService.getInstance());
        loadData(this, "正在加载...", message, (type, obj) -> {
            MLHotCityData data = (MLHotCityData) obj;
            for (CityData cityData : data.citys) {
                // The index is the first letter of the pinyin for the name's first character; for
                // a character that is not Chinese, Pinyin.toPinyin returns the character itself.
                // Each name must be non-empty for charAt(0).
                cityList.add(new CityData(cityData.id, cityData.name, Pinyin.toPinyin(cityData.name.charAt(0)).substring(0, 1)));
            }
            // Sorted by CityData's own ordering so that cities sharing a letter sit together for
            // the side bar.
            Collections.sort(cityList);
            mCityAdapter.notifyDataSetChanged();
        });
    }

    private void initView() {
        mCityAdapter = new SelectCityAdapter(this, cityList);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemClickListener(position -> {
            CityData cityData = cityList.get(position);
            // The chosen CityData travels back as an intent extra under the key "City".
            setResult(RESULT_OK, new Intent().putExtra("City", cityData));
            finish();
        });
        mSideBar.setOnTouchingLetterChangedListener(s -> {
            // Linear scan for the first city whose index matches the touched letter, ignoring
            // case; if none matches, the list stays where it is.
            for (int i = 0; i < cityList.size(); i++) {
                if (cityList.get(i).index.equalsIgnoreCase(s)) {
                    ((LinearLayoutManager) rvCity.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
    }
}
