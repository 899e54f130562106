/*
 * Collects a product listing from a form, with a compressed photo, a city picked on another
 * screen, and contact details, and submits it to the server. onCreate binds the views and wires
 * the image grid. Tapping the grid's last cell opens a photo source dialog. The photo comes back
 * through onActivityResult, where request codes 100 to 102 drive MLPhotoUtil's follow-up steps and
 * Luban compression before the photo reaches the adapter. publish checks the fields in a fixed
 * order, builds the request map, attaches image paths read from the adapter, and closes the screen
 * only when the server answers "true".
 */
package com.ixvatro.xzauto.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.DialogUtils;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.ToolsUtil;
import cn.ml.base.utils.photo.MLPhotoModel;
import cn.ml.base.utils.photo.MLPhotoUtil;
import cn.ml.base.widget.sample.MLScrollGridView;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.InteractPublishAdapter;
import com.ixvatro.xzauto.dialog.PhotoSelectDialog;
import com.ixvatro.xzauto.home.HomeSelectCityActivity;
import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.service.MLAdvantageService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import top.zibin.luban.Luban;

/**
 * 添加产品
 */

public class MeProductPublishAddActivity extends BaseActivity {
    @BindView(R.id.me_publish_et_product)
    EditText etProduct;
    @BindView(R.id.me_publish_et_model)
    EditText etModel;
    @BindView(R.id.me_publish_et_desc)
    EditText etDesc;
    @BindView(R.id.me_publish_gv_image)
    MLScrollGridView gvImage;
    @BindView(R.id.me_publish_et_name)
    EditText etName;
    @BindView(R.id.me_publish_tv_city)
    TextView tvCity;

    @BindView(R.id.me_publish_et_phone)
    EditText etPhone;
    @BindView(R.id.me_publish_et_original)
    EditText etOriginal;
    @BindView(R.id.me_publish_et_current)
    EditText etCurrent;

    /**
     * Holds the photos that get uploaded: publish reads mAdapter.getList(), not mPhotoList.
     */
    private InteractPublishAdapter mAdapter;
    /**
     * Scratch list that carries only the latest compressed photo into the adapter.
     */
    private List<MLPhotoModel> mPhotoList = new ArrayList<>();
    /**
     * Request code for the city picker, kept apart from the codes 100 to 102 that the photo flow
     * checks.
     */
    private final static int SELECT_CITY = 10086;//打开城市

    /**
     * Stays empty until a city result arrives, and is sent as "cityId" whatever its value.
     */
    private String cityId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_product_publish_add);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mAdapter = new InteractPublishAdapter(getAty(), R.layout.item_interact_publish_layout);
        gvImage.setAdapter(mAdapter);
        // Only a tap on the last position opens the photo dialog; taps on other cells are ignored
        // here.
        gvImage.setOnItemClickListener((parent, view, position, id) -> {
            if (position == mAdapter.getCount() - 1)
                photoSelect();
        });
    }

    @OnClick({R.id.me_publish_tv_publish, R.id.me_publish_tv_city})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.me_publish_tv_publish:
                publish();
                break;
            case R.id.me_publish_tv_city:
                startAct(getAty(), HomeSelectCityActivity.class, null,SELECT_CITY);
                break;
            default:
                break;
        }
    }


    private void photoSelect() {
        PhotoSelectDialog dialog = new PhotoSelectDialog();
        // The chosen source goes to MLPhotoUtil.choose, which starts the follow-up activity from
        // this screen, so its result returns to onActivityResult below.
        dialog.setResultListener(result -> MLPhotoUtil.choose(getAty(), result));
        dialog.show(getSupportFragmentManager(), "photo");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful city pick with null data is ignored, so the label and cityId keep their
        // earlier values.
        if(requestCode == SELECT_CITY && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Expects a Serializable CityData under the "City" extra; its name fills the label and
            // its id becomes cityId.
            CityData city = (CityData) data.getExtras().getSerializable("City");
            tvCity.setText(city.name);
            cityId = city.id;

        } else {
            // Every other result, including a cancelled city pick, falls into the photo flow; a
            // cancel reported by MLPhotoUtil resets it and stops, except for code 100.
            if (MLPhotoUtil.IsCancel() && requestCode != 100) {
                MLPhotoUtil.cleanActivity();
                return;
            }
            // Code 100 passes the returned URI to photoZoomFree and code 101 passes null; neither
            // adds a photo yet.
            if (requestCode == 100 && data != null) {
                MLPhotoUtil.photoZoomFree(data.getData());
            } else if (requestCode == 101) {
                MLPhotoUtil.photoZoomFree(null);
            } else if (requestCode == 102 && resultCode != RESULT_CANCELED && !TextUtils.isEmpty(MLPhotoUtil.getPhotoPath())) {
                File photoFile = new File(MLPhotoUtil.getPhotoPath());
                Luban.get(this)
                        .load(photoFile)
                        .asObservable()
                        .compose(applySchedulers())
                        .doOnSubscribe(() -> DialogUtils.showProgressDialog(getAty(), "正在压缩图片..."))
                        .doOnError(throwable -> {
                            throwable.printStackTrace();
                            DialogUtils.dismissProgressDialog();
                            MLPhotoUtil.cleanActivity();
                        })
                        .onErrorResumeNext(throwable -> Observable.empty())
                        .subscribe(file -> {
                            DialogUtils.dismissProgressDialog();
                            // Clearing first means addData gets a one-element list: the bitmap
                            // from MLPhotoUtil paired with the compressed file's path.
                            if (!mPhotoList.isEmpty())
                                mPhotoList.clear();
                            mPhotoList.add(new MLPhotoModel(MLPhotoUtil.getPhotoBitmap(), file.getAbsolutePath(), false));
                            mAdapter.addData(mPhotoList);
                            MLPhotoUtil.cleanActivity();
                        });
            }
        }


    }

    /**
     * 提交发布
     */
    private void publish() {
        String ProductName = etProduct.getText().toString().trim();
        String Car = etModel.getText().toString().trim();
        String City = tvCity.getText().toString().trim();
        String BuyPrice = etOriginal.getText().toString().trim();
        String CurrentPrice = etCurrent.getText().toString().trim();
        String Description = etDesc.getText().toString().trim();
        String PersonName = etName.getText().toString().trim();
        String PersonPhone = etPhone.getText().toString().trim();

        // Each check shows its prompt and returns at the first empty field, so the user sees one
        // message at a time, in form order.
        if (ToolsUtil.checkNull(getAty(), ProductName, "请输入产品名称")) {
            return;
        }
        if (ToolsUtil.checkNull(getAty(), Car, "请输入车型名称")) {
            return;
        }
        if (ToolsUtil.checkNull(getAty(), City, "请选择城市")) {
            return;
        }
        if (ToolsUtil.checkNull(getAty(), BuyPrice, "请输入原价")) {
            return;
        }

        if (ToolsUtil.checkNull(getAty(), CurrentPrice, "请输入现价")) {
            return;
        }
        if (ToolsUtil.checkNull(getAty(), CurrentPrice, "请输入现价")) {
            return;
        }
        // Counts the characters after the first dot: "12.345" has length 6 and its dot at index 2,
        // so 6 - 3 = 3 and it is rejected; "12.5" gives 1 and passes; a value without a dot skips
        // the check.
        if (etCurrent.getText().toString().indexOf(".") != -1){
            int decimals = etCurrent.getText().toString().length() - (etCurrent.getText().toString().indexOf(".") + 1);
            if (decimals > 2) {
              showMessage(getAty(),"现价请输入2位小数!");
                return;
            }
        }
        if (etOriginal.getText().toString().indexOf(".") != -1){
            int decimals = etOriginal.getText().toString().length() - (etOriginal.getText().toString().indexOf(".") + 1);
            if (decimals > 2) {
                showMessage(getAty(),"原价请输入2位小数!");
                return;
            }
        }
        if (ToolsUtil.checkNull(getAty(), Description, "请描述产品")) {
            return;
        }
        if (ToolsUtil.checkNull(getAty(), PersonName, "请输入姓名")) {
            return;
        }
        if (ToolsUtil.checkNull(getAty(), PersonPhone, "请输入联系电话")) {
            return;
        }
        if (ToolsUtil.checkNull(getAty(), PersonPhone, "请输入联系电话")) {
            return;
        }

        // Keys are the server's field names; isSecondHandFlag and displacement are sent as fixed
        // values.
        Map<String, String> map = new HashMap<>();
        map.put("cityId",cityId);
        map.put("isSecondHandFlag", "1");
        map.put("productName",ProductName);//产品名称
        map.put("carType", Car);//购车车型
        map.put("cityName", City);//城市名称
        map.put("originalPrice", BuyPrice);//原价
        map.put("presentPrice", CurrentPrice);//现价
        map.put("publisherName", PersonName);//名字
        map.put("publisherPhone", PersonPhone);//号码
        map.put("introduce", Description);//描述
        map.put("displacement", "2.0");

        // majorId is taken from the user cached on disk.
        map.put("majorId", MLAppDiskCache.getUser().majorId);

        // The image check comes after every field check, so it is the last prompt the user can
        // get.
        if (mAdapter.getList().size() == 0) {
            showMessage("请选择产品图片");
        } else {
            MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.ADDADVANTAGE, map, String.class, MLAdvantageService.getInstance());

            Map<String, Object> otherParam = new HashMap<>();
            // Image paths travel in the request's extra parameters under COMMENT_IMAGE, not in the
            // form map.
            otherParam.put("COMMENT_IMAGE", getUpLoadImage());
            message.setOtherParmas(otherParam);
            loadData(this, "正在发布，请稍等...", message, (type, obj) -> {
                // Only the exact string "true" counts as success; it notifies EventBus subscribers
                // with "Product", clears the photos and closes the screen, while any other reply
                // leaves the form unchanged.
                if (TextUtils.equals((String) obj, "true")) {
                    showMessage(getAty(), "发布成功");
                    EventBus.getDefault().post("Product");
                    mPhotoList.clear();
                    mAdapter.clear();
                    finish();
                }
            });
        }


    }

    /**
     * 获取要上传的图片
     */
    private List getUpLoadImage() {
        // Works on a copy of the adapter's list and keeps only non-empty paths, so an empty
        // adapter yields an empty list.
        List<String> paths = new ArrayList<>();
        List<MLPhotoModel> list = new ArrayList<>();
        list.addAll(mAdapter.getList());
        for (MLPhotoModel model : list) {
            if (!MLStrUtil.isEmpty(model.path))
                paths.add(model.path);
        }
        return paths;
    }

}
