/*
 * Shows the current user's name and avatar, and opens one screen per tapped button. initView
 * inflates once and calls initPerson, which fetches the details for the disk-cached user id. On
 * success it keeps the result for the avatar tap, shows the account name, and caches and loads the
 * avatar URL. A "Modify" string on EventBus repeats the fetch, with registration in onCreate
 * paired with unregistration in onDestroy.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseFragment;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLMeDetailData;
import com.ixvatro.xzauto.service.MLMeService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

    @BindView(R.id.me_iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.me_tv_name)
    TextView tvName;
    @BindView(R.id.me_view_marker)
    View mMarker;

    private View view;
    /**
     * Null until the first detail request succeeds; an avatar tap before that passes null to
     * MeInfoActivity.
     */
    private MLMeDetailData mlMeDetailData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the feedback list, the view is inflated once and then reused, and the user data is
        // fetched only on that first inflation.
        if (view == null) {
            initView(inflater, container);
        } else {
            container.removeView(view);
        }
        return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        initPerson();

    }

    @OnClick({R.id.me_iv_message, R.id.me_iv_avatar, R.id.me_btn_release, R.id.me_btn_collect, R.id.me_btn_record,
            R.id.me_btn_contact, R.id.me_btn_user, R.id.me_btn_setting})
    void OnClick(View v) {
        // Each id opens one activity; only the avatar tap passes data, the latest user details.
        switch (v.getId()) {
            case R.id.me_iv_message:
                startAct(getFragment(), MeMessageActivity.class);
                break;
            case R.id.me_iv_avatar:
                startAct(getFragment(), MeInfoActivity.class,mlMeDetailData);
                break;
            case R.id.me_btn_release:
                startAct(getFragment(), MeProductPublishActivity.class);
                break;
            case R.id.me_btn_collect:
                startAct(getFragment(), MeCollectActivity.class);
                break;
            case R.id.me_btn_record:
                startAct(getFragment(), MePhoneRecordActivity.class);
                break;
            case R.id.me_btn_contact:
                startAct(getFragment(), MeContactActivity.class);
                break;
            case R.id.me_btn_user:
                startAct(getFragment(), MeUserCountActivity.class);
                break;
            case R.id.me_btn_setting:
                startAct(getFragment(), MeSettingActivity.class);
                break;
            default:
                break;
        }

    }

    public void initPerson() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from the disk-cached user object.
        map.put("userId", MLAppDiskCache.getUser().userId);
        MLHttpRequestMessage message = new MLHttpRequestMessage(MLHttpType.RequestType.MEDETAIL, map, MLMeDetailData.class, MLMeService.getInstance());
        // Only a success callback is given, so a failed request leaves the name and avatar as they
        // were.
        loadData(getActivity(), message, (type, obj) -> {
            mlMeDetailData = (MLMeDetailData) obj;
            tvName.setText(mlMeDetailData.userAccount);
            if (!TextUtils.isEmpty(mlMeDetailData.headPic)) {
                // headPic arrives as a JSON-like array; strip quotes and brackets to get the plain URL
                String avatar = mlMeDetailData.headPic.replace("\"", "").replace("[", "").replace("]", "");
                // The cleaned URL is stored for other screens and then loaded into the round
                // avatar view.
                MLAppDiskCache.setAvatar(avatar);
                // The application context is used for the image load rather than the fragment's
                // own context.
                ImageLoader.loadImage(getContext().getApplicationContext(), avatar, ivAvatar);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        // Only the exact string "Modify" refetches the details; the "Feedback" string and any
        // other strings are ignored.
        if (TextUtils.equals(msg, "Modify")) {
            initPerson();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
