/*
 * A titleless dialog built from a caller-supplied layout, whose message and two button texts are
 * set through chained setters, each button closing the dialog before running its listener.
 */
package cn.ml.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ml.base.R;

/**
 * 确认对话框。布局需含 sweet_tv_message、sweet_btn_positive、
 * sweet_btn_negative（TextView 或 Button）。按钮先关闭对话框再调用监听。
 */
public class MLSweetDialog extends Dialog {

    private TextView tvMessage;
    private TextView btnPositive;
    private TextView btnNegative;

    public MLSweetDialog(Context context, int layoutId) {
        super(context);
        // Must run before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // A transparent window background lets the layout's own background and corners show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Buttons are cast to TextView, which also accepts Button; an id missing from the layout
        // leaves the field null and the matching setter throws.
        tvMessage = (TextView) findViewById(R.id.sweet_tv_message);
        btnPositive = (TextView) findViewById(R.id.sweet_btn_positive);
        btnNegative = (TextView) findViewById(R.id.sweet_btn_negative);
    }

    public MLSweetDialog setSweetMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public MLSweetDialog setSweetPositive(String text, OnClickToDismissListener listener) {
        setButton(btnPositive, text, listener);
        return this;
    }

    public MLSweetDialog setSweetNegative(String text, OnClickToDismissListener listener) {
        setButton(btnNegative, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, OnClickToDismissListener listener) {
        button.setText(text);
        // Calling a setter again replaces the listener; a null listener just closes the dialog.
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClickAfterDismiss(v);
            }
        });
    }

    /** 按钮点击，在对话框关闭之后调用 */
    public interface OnClickToDismissListener {
        void onClickAfterDismiss(View v);
    }
}
