/*
 * Builds a confirm/cancel alert whose message travels in the fragment arguments. Confirm is
 * reported to a listener together with the tag the dialog was shown under, so one listener can
 * serve several dialogs.
 */
package com.ixvatro.xzauto.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A message with confirm and cancel; the listener runs on confirm with the dialog's tag.
 */
public class AlertDialog extends DialogFragment {

    public interface AlertDialogListener {
        void onConfirm(String tag);
    }

    private AlertDialogListener listener;

    /**
     * This is the only way to set the message; onCreateDialog reads it back from these arguments.
     */
    public static AlertDialog newInstance(String message) {
        AlertDialog dialog = new AlertDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    public void setAlertDialogListener(AlertDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton("确定", (d, which) -> {
                    // With no listener set, confirm just closes the dialog, the same as cancel.
                    if (listener != null)
                        listener.onConfirm(getTag());
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
