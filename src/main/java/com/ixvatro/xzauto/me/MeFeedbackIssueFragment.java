/*
 * Collects feedback text and optional photos, then submits them when the hosting
 * MeSettingFeedbackActivity fires its feedback listener. Photos come through a selection dialog
 * and MLPhotoFragUtil, return in onActivityResult, are compressed with Luban and added to the grid
 * adapter. The adapter's list is the source of the image paths sent with the request. A successful
 * submit posts "Feedback" on EventBus and resets the text and photos.
 */
package com.ixvatro.xzauto.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseFragment;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.DialogUtils;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.ToolsUtil;
import cn.ml.base.utils.photo.MLPhotoFragUtil;
import cn.ml.base.utils.photo.MLPhotoModel;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.adapter.MeFeedbackIssueAdapter;
import com.ixvatro.xzauto.dialog.PhotoSelectDialog;
import com.ixvatro.xzauto.model.UserData;
import com.ixvatro.xzauto.service.MLMeService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import top.zibin.luban.Luban;

public class MeFeedbackIssueFragment extends BaseFragment{
    @BindView(R.id.me_feedback_et_issue)
    EditText etIssue;
    @BindView(R.id.me_feedback_gv_image)
    GridView gvImage;
    private View view;
    private MeFeedbackIssueAdapter mAdapter;
    /**
     * Holds at most the most recent compressed photo, because each result clears it before adding.
     */
    private List<MLPhotoModel> mPhotoList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and bound once and then reused, so the bound fields and adapter
        // survive later onCreateView calls.
        if (view == null) {
            initView(inflater, container);
        }else{
            container.removeView(view);
        }
        return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_me_feedback_issue, container, false);
        ButterKnife.bind(this, view);
        mAdapter = new MeFeedbackIssueAdapter(getActivity(), R.layout.item_interact_publish_layout);
        // The cast requires the fragment to be hosted by MeSettingFeedbackActivity; any other host
        // throws ClassCastException.
        gvImage.setAdapter(mAdapter);
        ((MeSettingFeedbackActivity)getActivity()).setFeedbackListener(() -> {
            // Called by the activity; createdFeedback runs only when checkNull returns false for
            // the entered text.
            String issue = etIssue.getText().toString();
            if (!ToolsUtil.checkNull(getActivity(), issue, "请输入反馈内容")) {
                createdFeedback(issue);
            }
        });
    }

    @OnClick(R.id.me_feedback_tv_add)
    void OnClick(View v) {
        switch (v.getId()) {
            //选择图片
            case R.id.me_feedback_tv_add:
                selectPhoto();
                break;
        }
    }

    private void selectPhoto() {
        final int maxPhotoSize = 3;
        // With 3 images already in the adapter, the picker is not shown and a limit message
        // appears.
        if (mAdapter.getCount() >= maxPhotoSize) {
            showMessage("最多添加" + maxPhotoSize + "张");
            return;
        }
        PhotoSelectDialog dialog = new PhotoSelectDialog();
        // The dialog's choice is passed straight to MLPhotoFragUtil, which starts the pick and
        // reports back through onActivityResult.
        dialog.setResultListener(what -> MLPhotoFragUtil.choose(getFragment(), what));
        dialog.show(getFragmentManager(), "photo");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are tested in order, so a cancelled flow with any code except 100 is cleaned up
        // first; code 100 needs a non-null intent to read its data Uri.
        if (MLPhotoFragUtil.IsCancel() && requestCode != 100) {
            //清理Activity残余
            MLPhotoFragUtil.cleanActivity();
        } else if (requestCode == 100 && data != null) {
            MLPhotoFragUtil.photoZoomFree(data.getData());
        } else if (requestCode == 101) {
            MLPhotoFragUtil.photoZoomFree(null);
        } else if (requestCode == 102
                && resultCode != Activity.RESULT_CANCELED && !TextUtils.isEmpty(MLPhotoFragUtil.getPhotoPath())) {
            // Reached only for code 102 when the result was not cancelled and MLPhotoFragUtil
            // reports a non-empty photo path.
            File file = new File(MLPhotoFragUtil.getPhotoPath());
            Luban.get(getActivity())
                    .load(file)
                    .asObservable()
                    .compose(applySchedulers())
                    .doOnSubscribe(() -> DialogUtils.showProgressDialog(getActivity(), "正在压缩图片..."))
                    .doOnError(throwable -> {
                        // The progress dialog shown on subscribe must be dismissed here too,
                        // otherwise a failed compression would leave it on screen.
                        throwable.printStackTrace();
                        DialogUtils.dismissProgressDialog();
                        MLPhotoFragUtil.cleanActivity();
                    })
                    .onErrorResumeNext(throwable -> {
                        // Swallowing the error ends the stream quietly, so the subscribe call
                        // below, which has no error handler, never receives it.
                        return Observable.empty();
                    })
                    .subscribe(compress -> {
                        DialogUtils.dismissProgressDialog();
                        // Clearing before adding means addData receives only the photo just
                        // compressed.
                        if(!mPhotoList.isEmpty()){
                            mPhotoList.clear();
                        }
                        mPhotoList.add(new MLPhotoModel(MLPhotoFragUtil.getPhotoBitmap(), compress.getAbsolutePath(), false));
                        mAdapter.addData(mPhotoList);
                        MLPhotoFragUtil.cleanActivity();
                    });
        }
    }

    private void createdFeedback(String issue) {
        UserData userData = MLAppDiskCache.getUser();
        // Without a cached user, nothing is sent and no message is shown.
        if (userData == null) {
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("feedBackDetail", issue);
        body.put("userId", userData.userId);

        MLHttpRequestMessage request = new MLHttpRequestMessage(MLHttpType.RequestType.COMIT_FEEDBACK,
                body, String.class, MLMeService.getInstance());
        // Image paths are attached only when the adapter holds photos, so text-only feedback sends
        // just the body map.
        if (!mAdapter.getList().isEmpty()) {
            Map<String, Object> other = new HashMap<>();
            other.put("COMMENT_IMAGE", getUpLoadImage());
            request.setOtherParmas(other);
        }

        loadData(getActivity(), request, (status, data) -> {
            showMessage("提交成功");
            // Posts the "Feedback" string on the default bus to notify subscribers of a successful
            // submission.
            EventBus.getDefault().post("Feedback");
            etIssue.setText("");
            mPhotoList.clear();
            mAdapter.clear();
        });
    }

    private List getUpLoadImage() {
        List<String> paths = new ArrayList<>();
        List<MLPhotoModel> models = new ArrayList<>();
        models.addAll(mAdapter.getList());
        // Iterates over a copy of the adapter's list and skips models whose path is empty.
        for (MLPhotoModel model : models) {
            if (!MLStrUtil.isEmpty(model.path)) {
                paths.add(model.path);
            }
        }
        return paths;
    }
}
