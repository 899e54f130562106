/*
 * Lets a user publish an interaction post made of text, one or more images, or both. Views are
 * bound in onCreate and the image grid is backed by an adapter whose list is the source of the
 * uploaded paths. Tapping the last grid cell opens a photo source dialog, and the picker's results
 * come back through onActivityResult. A result with request code 102 is compressed with Luban and
 * added to the adapter. On publish, the text, user fields and image paths are sent as one request,
 * and on success the activity broadcasts an event and closes.
 */
package com.ixvatro.xzauto.interact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.DialogUtils;
import cn.bc.utils.EmojiUtils;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.photo.MLPhotoModel;
import cn.ml.base.utils.photo.MLPhotoUtil;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.InteractPublishAdapter;
import com.ixvatro.xzauto.dialog.PhotoSelectDialog;
import com.ixvatro.xzauto.model.UserData;
import com.ixvatro.xzauto.service.MLInteractService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import top.zibin.luban.Luban;

public class InteractPublishActivity extends BaseActivity {

    @BindView(R.id.interact_publish_et_content)
    EditText etContent;
    @BindView(R.id.interact_publish_gv_image)
    GridView gvImage;

    private InteractPublishAdapter mAdapter;
    /**
     * Scratch list reused for every compressed photo, so at most one model is handed to the
     * adapter per result.
     */
    private List<MLPhotoModel> mPhotoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_publish);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mAdapter = new InteractPublishAdapter(getAty(), R.layout.item_interact_publish_layout);
        gvImage.setAdapter(mAdapter);
        // Only a tap on the grid's last position opens the picker; taps on other cells are ignored
        // here.
        gvImage.setOnItemClickListener((parent, view, position, id) -> {
            if (position == mAdapter.getCount()-1){
                photoSelect();
            }
        });
        // Blocks emoji input in the text field.
        EmojiUtils.setProhibitEmoji(etContent);
    }

    @OnClick({R.id.interact_publish_tv_publish})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.interact_publish_tv_publish:
                publish();
                break;
        }
    }

    private void publish() {
        String content = etContent.getText().toString();
        int imageSize = mAdapter.getList().size();
        // Rejects only when both are missing, so an image-only post or a text-only post is
        // accepted.
        if (MLStrUtil.isEmpty(content) && imageSize == 0) {
            showMessage("请至少填写一个内容");
        } else {
            UserData user = MLAppDiskCache.getUser();
            Map<String, String> map = new HashMap<>();
            map.put("userId", user.userId);
            // The content key is left out entirely for empty text rather than sent as an empty
            // value.
            if (!MLStrUtil.isEmpty(content))
                map.put("content", content);
            map.put("cityId", user.cityId);
            map.put("majorId", user.majorId);
            MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.INTERACT_ADD, map,
                    String.class, MLInteractService.getInstance());
            Map<String, Object> otherParam = new HashMap<>();
            // Image paths travel in the message's extra parameters, not in the string map, and the
            // key is absent when there are no images.
            if (imageSize > 0)
                otherParam.put("COMMENT_IMAGE", getUpLoadImage());
            message.setOtherParmas(otherParam);
            // The callback runs only on success; it shows a confirmation, posts the plain string
            // "Publish" on the default EventBus for any subscriber listening for that string, and
            // closes this screen.
            loadData(this, "正在发布，请稍等...", message, (type, response) -> {
                showMessage("发布成功");
                EventBus.getDefault().post("Publish");
                finish();
            });
        }
    }

    // 选择图片
    private void photoSelect() {
        PhotoSelectDialog dialog = new PhotoSelectDialog();
        dialog.setResultListener(i -> MLPhotoUtil.choose(getAty(), i));
        dialog.show(getSupportFragmentManager(), "photo");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick clears the photo helper's state, except for code 100, which goes on to
        // the data check below.
        if (MLPhotoUtil.IsCancel() && requestCode != 100) {
            MLPhotoUtil.cleanActivity();
        } else if (requestCode == 100 && data != null) {
            MLPhotoUtil.photoZoomFree(data.getData());
        } else if (requestCode == 101) {
            MLPhotoUtil.photoZoomFree(null);
        } else if (requestCode == 102) {
            // Compression starts only when the result was not cancelled and the helper holds a
            // non-empty photo path.
            if (resultCode != RESULT_CANCELED && !TextUtils.isEmpty(MLPhotoUtil.getPhotoPath())) {
                File photoFile = new File(MLPhotoUtil.getPhotoPath());
                // Luban compresses the photo file off the main thread, and the progress dialog
                // appears on subscribe.
                Luban.get(this).load(photoFile).asObservable()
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
                            if (!mPhotoList.isEmpty())
                                mPhotoList.clear();
                            // The model keeps the helper's bitmap for display but the compressed
                            // file's absolute path for upload.
                            mPhotoList.add(new MLPhotoModel(MLPhotoUtil.getPhotoBitmap(), file.getAbsolutePath(), false));
                            mAdapter.addData(mPhotoList);
                            MLPhotoUtil.cleanActivity();
                        });
            }
        }
    }

    /**
     * Copies the adapter's current list and keeps only the non-empty paths; with three models
     * where one has an empty path, two paths are returned.
     */
    private List getUpLoadImage() {
        List<String> paths = new ArrayList<>();
        List<MLPhotoModel> list = new ArrayList<>();
        list.addAll(mAdapter.getList());
        for (MLPhotoModel model : list){
            if (!MLStrUtil.isEmpty(model.path))
                paths.add(model.path);
        }
        return paths;
    }
}
