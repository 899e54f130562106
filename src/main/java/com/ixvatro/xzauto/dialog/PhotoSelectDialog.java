/*
 * Full-screen transparent dialog offering take photo, pick image or cancel. The two choices report
 * a code to an optional listener, and every button closes the dialog.
 */
package com.ixvatro.xzauto.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.xzauto.R;

public class PhotoSelectDialog extends DialogFragment {
    /**
     * May stay null, in which case the choices just close the dialog.
     */
    private OnResultListener listener;

    public PhotoSelectDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_select_dialog, container, false);
        ButterKnife.bind(this, view);
        Window win = getDialog().getWindow();
        // 一句话搞定背景变透明，以及四个角的弧度
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stretching the window to fill the screen lets the layout cover the whole display.
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // 去掉Dialog的标题，需要在setContentView()之前调用
        win.requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @OnClick({R.id.photo_select_btn_cancel, R.id.photo_select_btn_take, R.id.photo_select_btn_image})
    void OnClick(View v) {
        switch (v.getId()) {
            // Result codes are 1 for taking a photo and 0 for choosing an existing image; cancel
            // reports nothing.
            case R.id.photo_select_btn_take:
                if (listener != null)
                    listener.onResult(1);
                dismiss();
                break;
            case R.id.photo_select_btn_image:
                if (listener != null)
                    listener.onResult(0);
                dismiss();
                break;
            case R.id.photo_select_btn_cancel:
                dismiss();
                break;
        }
    }

    public interface OnResultListener {
        void onResult(int result);
    }

    /**
     * Can be set or replaced at any time before a button is pressed; passing null turns reporting
     * off.
     */
    public void setResultListener(OnResultListener listener) {
        this.listener = listener;
    }
}
