/*
 * Shows a company's information items in a scrolling grid and opens an image banner screen when a
 * cell is tapped. onCreate builds the grid and adapter before passing the intent payload to the
 * adapter. A tap bundles the tapped position with the adapter's image list in a PassData for
 * ImageBanner.
 */
package com.ixvatro.xzauto.home;

import android.os.Bundle;

import cn.bc.base.BaseActivity;
import cn.ml.base.widget.sample.MLScrollGridView;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.HomeBusinessDetailInfoAdapter;
import com.ixvatro.xzauto.interact.ImageBanner;
import com.ixvatro.xzauto.model.PassData;

import java.util.List;

/**
 * 企业信息详情
 */
public class HomeBusinessDetailInfoActivity extends BaseActivity {

    private MLScrollGridView gvInfo;

    private HomeBusinessDetailInfoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_business_detail_info);

        initView();

        // initView must run first, because initData writes into mAdapter, which is still null
        // until initView creates it.
        initData(getIntentData());
    }


    /**
     * 加载数据
     */
    private void initData(Object data) {

        if(data != null){
            // The payload is cast to a raw List without a check, so a payload of any other type
            // throws ClassCastException here. A null payload leaves the grid empty.
            mAdapter.setData((List)data);
        }

    }

    private void initView() {

        this.gvInfo = (MLScrollGridView) findViewById(R.id.home_business_detail_gv_info);
        this.mAdapter = new HomeBusinessDetailInfoAdapter(getAty(),R.layout.item_home_business_detail_info,false);
        gvInfo.setAdapter(mAdapter);

        gvInfo.setOnItemClickListener((parent, view, position, id) -> {

            PassData data = new PassData(position,mAdapter.getImageList());
            startAct(getAty(), ImageBanner.class,data);

        });


    }
}
