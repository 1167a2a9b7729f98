/*
 * Home screen of the traffic police service hall: it loads its layout, sets the header title and a
 * right-side "payment records" label, then hands each of five tile views to its own listener
 * object built with this activity. The registration check runs in two steps. queryRegisterStatus
 * validates the account and sends a driver-licence query through BankClient, and the reply comes
 * back through onNetworkAction as action 13608. That handler then opens either the registration
 * screen or the bind-car query screen. Tapping the right label opens the payment record screen
 * instead.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class ProviceTrafficHomeActivity extends PTrafficBaseActivity {

    private SharedPreferences   prefs;
    private CSApplication       app;

    /**
     * Must run after setContentView, because findViewById would return null before the layout is
     * inflated and the setOnClickListener calls would fail.
     */
    private void initClickListeners() {

        findViewById(R.id.view_traffic_online_deal).setOnClickListener(new HomeRefreshClickListener(this));

        findViewById(R.id.view_traffic_punish_pay).setOnClickListener(new HomePunishDecisionClickListener(this));

        findViewById(R.id.view_traffic_query_illegal_car).setOnClickListener(new HomeAddCarClickListener(this));

        findViewById(R.id.view_traffic_query_license_info).setOnClickListener(new HomeLicenseQueryClickListener(this));

        findViewById(R.id.view_traffic_function_scale).setOnClickListener(new HomeOpenClickListener(this));

    }

    /**
     * Opens the generic ProtocolsActivity with a fixed title and a bundled asset page, passed
     * through the "title" and "url" extras.
     */
    final void showFunctionScale() {
        Intent intent = new Intent(this, ProtocolsActivity.class);
        intent.putExtra("title", "业务受理范围与声明");
        intent.putExtra("url", "file:///android_asset/ptraffic_function_scale.html");
        startActivity(intent);
    }

    /**
     * Checks the customer number, the ID number and the customer name in that order, and stops at
     * the first empty one with a toast. A request goes out only when all three are present. It
     * passes an empty string and "0" as the third and fourth arguments, and its reply arrives in
     * onNetworkAction.
     */
    final void queryRegisterStatus() {

        if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
            showToast("客户号不能为空");
            return;
        }

        String idNumber = app.getAccountInfo().idNo;
        if (StringUtils.isEmpty(idNumber)) {
            showToast("身份证号不能为空");
            return;
        }

        String userName = app.getAccountInfo().custName;
        if (StringUtils.isEmpty(userName)) {
            showToast("用户姓名不能为空");
            return;
        }

        // Stores the phone number under "aesKey" in the shared GlobalStore just before the request
        // is issued. The add-car screen does the same before each of its requests.
        GlobalStore.getInstance().put("aesKey", app.getPhone());
        BankClient.getInstance().queryDriverLicenseInfo(idNumber, userName, "", "0", app.getPhone(), true, this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_province_tranffic_home);

        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
        // app must be set here because queryRegisterStatus dereferences it on every call.
        app = (CSApplication) getApplication();

        registerHeadComponent();
        setHeadTitle("交警服务大厅");
        getRightLabel().setText("缴款记录");

        initClickListeners();

    }

    @Override
    protected void onNetworkAction(int actionId, BaseResponse result) {
        // Only action 13608 is handled; any other action id falls through with no effect.
        switch (actionId) {
            case 13608: {
                TransferResponse response = (TransferResponse) result;
                if (response.getResultCode() == 0) {
                    // An encryptedData value of exactly "0" opens the registration screen; any
                    // other value opens the bind-car query screen.
                    if (response.transfer.encryptedData.equals("0")) {
                        startActivity(PTrafficIsRegisterActivity.class);
                    } else {
                        startActivity(ProvinceTrafficQueryBindCarActivity.class);
                    }
                } else {
                    showAlertDialog(response.getResultMessage());
                }
            }
                break;
        }
    }

    @Override
    protected void onRightAction() {
        startActivity(PTrafficPayRecordAcitivity.class);
    }
}
