/*
 * Shows a centred dialog that lists DialogData names and reports the tapped item to a listener.
 * Callers build it through newInstance, which stores the list in the fragment arguments. onCreate
 * copies that list back into mParamList, which the adapter then reads. A tap passes the item and
 * the fragment's tag to the listener and closes the dialog, so setListDialogListener must be
 * called before the user can tap.
 */
package com.ixvatro.xzauto.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.bc.recycleView.OnItemClickListener;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.DialogData;

import java.util.ArrayList;

/**
 * 列表弹窗
 */
public class ListDialog extends DialogFragment {

    private static final String ARG_PARAM = "param";

    RecyclerView rvList;
    private ArrayList<DialogData> mParamList = new ArrayList<>();
    public ListDialogListener listener;
    /**
     * Storing the list as Serializable in the arguments lets the framework restore it when the
     * fragment is recreated.
     */
    public static ListDialog newInstance(ArrayList<DialogData> param) {
        ListDialog fragment = new ListDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    public ListDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Clearing first keeps a repeated onCreate from appending the same items twice.
            if (!mParamList.isEmpty()){
                mParamList.clear();
            }
            // The cast is unchecked; the argument is expected to be the list given to newInstance.
            mParamList.addAll((ArrayList) getArguments().getSerializable(ARG_PARAM));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_list, container, false);
        rvList = (RecyclerView) view.findViewById(R.id.dialog_list);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(new RecyclerViewAdapter<DialogData>(getActivity(), R.layout.item_dialog_list,mParamList) {
            @Override
            protected void setItemData(ViewHolder holder, DialogData itemData, int position) {
                holder.setTextView(R.id.item_dialog_tv_name,itemData.name);
            }
        }.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void ItemOnClick(int position) {
                // Passing getTag lets one listener tell apart several dialogs shown with different
                // tags.
                listener.sendData(mParamList.get(position),getTag());
                dismiss();
            }
        }));
        Window win = getDialog().getWindow();
        // 一句话搞定背景变透明，以及四个角的弧度
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 一句话搞定Dialog的显示位置
        win.setGravity(Gravity.CENTER);
        // 去掉Dialog的标题，需要在setContentView()之前调用
        win.requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    public interface ListDialogListener {
        void sendData(DialogData data,String tag);
    }

    public void setListDialogListener(ListDialogListener lis) {
        // Rejects null at once, so the failure shows up where the listener is set rather than on
        // the first tap.
        if (lis == null) {
            throw new NullPointerException("ListDialogListener not null");
        }
        listener = lis;
    }
}
