/*
 * Shows the profile details passed in through the intent, lets the user edit the name and address
 * on a separate input screen, lets them pick a new avatar and compress it, and then submits
 * everything to the user service. Text edits come back through onActivityResult under the "Modify"
 * extra, keyed by request code. Photo results come back through the same method with request codes
 * 100, 101 and 102, driven by MLPhotoUtil. The compressed avatar path is kept in imagePath for
 * modifyInfo to use. modifyInfo reads the current TextView texts, so edits only live on screen
 * until the user saves.
 */
package com.ixvatro.xzauto.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.DialogUtils;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.ToolsUtil;
import cn.ml.base.utils.photo.MLPhotoUtil;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.dialog.PhotoSelectDialog;
import com.ixvatro.xzauto.model.MLMeDetailData;
import com.ixvatro.xzauto.service.MLUserService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import top.zibin.luban.Luban;

public class MeInfoActivity extends BaseActivity {
    /**
     * Request codes sent with MeInfoModifyActivity; onActivityResult uses them to pick which
     * TextView receives the returned text.
     */
    private static final int MODIFY_NAME = 10010;
    private static final int MODIFY_PHONE = 10011;
    private static final int MODIFY_ADDRESS = 10012;
    @BindView(R.id.me_info_iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.me_info_tv_name)
    TextView tvName;
    @BindView(R.id.me_info_tv_phone)
    TextView tvPhone;
    @BindView(R.id.me_info_tv_area)
    TextView tvArea;
    @BindView(R.id.me_info_tv_address)
    TextView tvAddress;
    private MLMeDetailData mlMeDetailData;
    /**
     * Stays empty until a compression succeeds; modifyInfo uses emptiness to choose between
     * resending the old headPic and uploading this file.
     */
    private String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info);
        ButterKnife.bind(this);
        initView(getIntentData());
    }

    /**
     * With null intent data the views keep their layout defaults and mlMeDetailData stays null.
     */
    private void initView(Object intentData) {
        if (intentData != null) {
            mlMeDetailData = (MLMeDetailData) getIntentData();
            if (!TextUtils.isEmpty(mlMeDetailData.headPic)) {
                String avatar = mlMeDetailData.headPic.replace("\"","").replace("[", "").replace("]", "");

                ImageLoader.loadImage(getApplicationContext(),avatar,ivAvatar);
            }
            tvName.setText(mlMeDetailData.userAccount);
            tvPhone.setText(mlMeDetailData.userPhone);
            tvArea.setText(mlMeDetailData.mechanicsArea);
            tvAddress.setText(mlMeDetailData.mechanicsAddress);
        }
    }

    @OnClick({2131493111, 2131493110, 2131493112, 2131493114, 2131493116, 2131493118, 2131493120})
    void OnClick(View view) {
        // The avatar row and the avatar image both open the same photo picker.
        switch (view.getId()) {
            case R.id.me_info_layout_avatar://头像
                selectPhoto();
                break;
            case R.id.me_info_iv_avatar://头像
                selectPhoto();
                break;
            case R.id.me_info_layout_name://名字
                startModifyActivity("请输入用户名", MODIFY_NAME);
                break;
            case R.id.me_info_layout_address://地址
                startModifyActivity("请输入地址", MODIFY_ADDRESS);
                break;
            case R.id.me_info_btn_confirm://保存
                // The checks run in the order name, phone, address, area; the first one that
                // returns true stops the save, so modifyInfo runs only after all four pass.
                if (ToolsUtil.checkNull(getAty(), tvName.getText().toString(), "请输入名字"))
                    return;
                if (ToolsUtil.checkNull(getAty(), tvPhone.getText().toString(), "请输入电话"))
                    return;
                if (ToolsUtil.checkNull(getAty(), tvAddress.getText().toString(), "请输入地址"))
                    return;
                if (ToolsUtil.checkNull(getAty(), tvArea.getText().toString(), "请选择地区"))
                    return;
                modifyInfo();
                break;
        }
    }

    private void selectPhoto() {
        PhotoSelectDialog dialog = new PhotoSelectDialog();
        // The dialog's selection i goes straight to MLPhotoUtil.choose, which starts the chosen
        // photo flow from this activity.
        dialog.setResultListener(i -> {
            MLPhotoUtil.choose(getAty(), i);
        });
        dialog.show(getSupportFragmentManager(), "photo");
    }

    private void startModifyActivity(String tip, int requestCode) {
        // The tip travels as intent data and becomes the input hint; the request code decides
        // where the result lands.
        startAct(getAty(), MeInfoModifyActivity.class, tip, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and non-null data, and reads the text with an empty-string
        // default.
        if (requestCode == MODIFY_NAME && resultCode == RESULT_OK) {
            if (data == null) return;
            tvName.setText(data.getExtras().getString("Modify", ""));
        } else if (requestCode == MODIFY_PHONE && resultCode == RESULT_OK) {
            if (data == null) return;
            tvPhone.setText(data.getExtras().getString("Modify", ""));
        } else if (requestCode == MODIFY_ADDRESS && resultCode == RESULT_OK) {
            if (data == null) return;
            tvAddress.setText(data.getExtras().getString("Modify", ""));
        }

        // Photo handling runs after the text branches and is independent of them; the cancel
        // cleanup applies to every request code except 100, so a gallery pick (100) with data
        // always goes on to cropping.
        if (MLPhotoUtil.IsCancel() && requestCode != 100) {
            MLPhotoUtil.cleanActivity();
        } else if (requestCode == 100 && data != null) {            // 相册

            MLPhotoUtil.photoZoom(data.getData());

        } else if (requestCode == 101) {
            // Code 101 passes no URI, so photoZoom works from whatever MLPhotoUtil already holds.
            MLPhotoUtil.photoZoom(null);
        } else if (requestCode == 102 && resultCode != RESULT_CANCELED) {

            // The cropped bitmap shows at once, but imagePath changes only after compression
            // finishes.
            ivAvatar.setImageBitmap(MLPhotoUtil.getPhotoBitmap());

            if (!TextUtils.isEmpty(MLPhotoUtil.getPhotoPath())) {
                File file = new File(MLPhotoUtil.getPhotoPath());
                // A progress dialog shows while Luban compresses the file. On error, doOnError
                // hides the dialog and reports the failure, and onErrorResumeNext turns the error
                // into an empty completion, so the subscriber, which has no error handler, never
                // receives it and imagePath keeps its earlier value.
                Luban.get(getAty())
                        .load(file)
                        .asObservable()
                        .compose(applySchedulers())
                        .doOnSubscribe(() -> DialogUtils.showProgressDialog(getAty(), "正在压缩图片..."))
                        .doOnError(throwable -> {
                            throwable.printStackTrace();
                            DialogUtils.dismissProgressDialog();
                            showMessage("图片压缩失败");
                            MLPhotoUtil.cleanActivity();
                        })
                        .onErrorResumeNext(throwable -> Observable.empty())
                        .subscribe(compressed -> {
                            DialogUtils.dismissProgressDialog();
                            imagePath = compressed.getAbsolutePath();
                            MLPhotoUtil.cleanActivity();
                        });
            }
        }
    }

    /**
     * 修改信息
     */
    private void modifyInfo() {
        Map<String, String> datas = new HashMap<>();
        datas.put("userId", MLAppDiskCache.getUser().userId);
        datas.put("userAccount", tvName.getText().toString());
        datas.put("telephone", tvPhone.getText().toString());
        datas.put("mechanicsArea", tvArea.getText().toString());
        // The phone text is sent twice, as telephone and as servicePhone.
        datas.put("servicePhone", tvPhone.getText().toString());
        datas.put("mechanicsAddress", tvAddress.getText().toString());
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.USERINFO, datas, String.class, MLUserService.getInstance());
        if (TextUtils.isEmpty(imagePath)) {
            // The headPic value goes out as it came from the intent, not in the bracket-stripped
            // form used for display.
            datas.put("headPic", mlMeDetailData.headPic);
        } else {
            Map<String, Object> otherParams = new HashMap<>();
            List<String> imgs = new ArrayList<>();
            imgs.add(imagePath);
            // A new avatar is sent as a one-element path list under "COMMENT_IMAGE" in the
            // message's extra params rather than as a headPic field.
            otherParams.put("COMMENT_IMAGE", imgs);
            message.setOtherParmas(otherParams);
        }
        loadData(this, message, (requestType, t) -> {
            showMessage("修改成功");
            // Subscribers on the default EventBus receive the plain string "Modify" before this
            // screen closes.
            EventBus.getDefault().post("Modify");
            finish();
        });
    }
}
