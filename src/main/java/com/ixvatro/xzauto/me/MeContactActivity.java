/*
 * Shows the contact screen: it requests contact details once on creation and again whenever a
 * "Call" string arrives on the default EventBus. Each response stores the service phone number,
 * loads the QR image and fills the address and call-count labels. A button click dials the stored
 * number. The activity registers with EventBus in onCreate and must unregister in onDestroy so the
 * bus drops its reference.
 */
package com.ixvatro.xzauto.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.PhoneUtils;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.MLContactUsData;
import com.ixvatro.xzauto.service.CmService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeContactActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.me_contact_btn_contact)
    Button btnContact;
    @BindView(R.id.me_contact_tv_address)
    TextView tvAddress;
    @BindView(R.id.me_contact_tv_count)
    TextView tvCount;
    @BindView(R.id.me_contact_iv_qr)
    ImageView ivQr;
    /**
     * Stays empty until the first response arrives, so a click before that passes an empty number
     * to PhoneUtils.phone.
     */
    private String phone = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_contact);
        // Registration covers refresh, and it must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Binding has to follow setContentView because the bound fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        btnContact.setOnClickListener(this);
        initContacts();
    }

    @Override
    public void onClick(View v) {
        // Uses whatever phone the latest contact response stored.
        PhoneUtils.phone(getAty(), "0", phone);
    }

    private void initContacts() {
        MLHttpRequestMessage request = new MLHttpRequestMessage(MLHttpType.RequestType.CONTACTUS,
                MLContactUsData.class, CmService.getInstance());
        // The callback casts data to MLContactUsData, which is the response class passed to the
        // request above.
        loadData(this, request, (status, data) -> {
            MLContactUsData contacts = (MLContactUsData) data;
            phone = contacts.customerServicePhone;
            ImageLoader.loadImage(getAty(), contacts.QRCode, ivQr);
            tvAddress.setText(contacts.address);
            // For example, an allCount of 5 shows "总拨打次数：5次".
            tvCount.setText("总拨打次数：" + contacts.allCount + "次");
        });
    }

    /**
     * Runs on the main thread, and String events other than "Call" are ignored, so "Call" reloads
     * the contacts and refreshes the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        if(TextUtils.equals("Call", msg)){
            initContacts();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from delivering to an activity that
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
