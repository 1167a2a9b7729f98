/*
 * Login device list: onCreate asks the server for device records over the last seven days and
 * builds a list whose adapter starts from the "bindArr" list kept in GlobalStore. The reply in
 * onNetworkAction clears the adapter and adds back each returned device except those with status
 * OP02. Taps go to BindOtherDeviceItemClickListener. A result code of 200 from a screen started
 * here makes this one go back too.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.ui.adapter.BindDeviceAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 登录设备列表界面
 */
public class BindOtherDeviceActivity extends BankBaseActivity {

    //plugins
    BindDeviceAdapter adapter;
    private SharedPreferences settings;
    private ListView deviceList;
    private CSApplication app;
    private ArrayList devices;
    /**
     * The initial rows, taken from GlobalStore under "bindArr" and handed to the adapter.
     */
    ArrayList bindList;

    private void setupDeviceList() {
        bindList = (ArrayList) GlobalStore.getInstance().get("bindArr");
        deviceList = (ListView) findViewById(R.id.device_list);
        deviceList.setEmptyView(findViewById(R.id.empty_view));
        adapter = new BindDeviceAdapter(this, bindList);
        deviceList.setAdapter(adapter);

        deviceList.setOnItemClickListener(new BindOtherDeviceItemClickListener(this));
    }

    /**
     * The customer number is only checked here: a blank one stops with a toast and sends no
     * request. The window runs from seven days before today to today, both as yyyyMMdd, and
     * Calendar.add handles month and year rollover for the start date.
     */
    private void requestDeviceList() {

        String customerId = app.getAccountInfo().custNo;
        if (StringUtils.isBlank(customerId)) {
            showToast("客户编号不能为空");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        Calendar calendar = Calendar.getInstance();

        Date stamp = new Date(calendar.getTimeInMillis());
        // 设置时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        // 日期转字符串
        String endDate = format.format(stamp);

        // Moves the same calendar back; endDate was already formatted from the earlier time, so it
        // is unaffected.
        calendar.add(Calendar.DATE, -7);
        String startDate = format.format(calendar.getTime());

        try {
            jsonObject.put("operationType", "03");
            jsonObject.put("StartDate", startDate);
            jsonObject.put("EndDate", endDate);

            BankClient.getInstance().searchBindMobile(jsonObject.toString(),
                    true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the code onBackAction passes on, so a started screen that returns 200 makes this
        // screen leave through the same path.
        if (resultCode == 200) {
            onBackAction();
        }
    }

    @Override
    public void onBackAction() {
        onBackAction(200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
        app = (CSApplication) this.getApplication();

        setContentView(R.layout.screen_bind_other_device);
        registerHeadComponent();
        setHeadTitle("登录设备列表");
        requestDeviceList();
        setupDeviceList();

    }

    @Override
    protected void onNetworkAction(int actionId, BaseResponse response) {

        switch (actionId) {
            case 93011:

                AccountListResponse listResp = (AccountListResponse) response;
                // Only state 1 changes the list; otherwise the earlier rows stay. The OP02 filter
                // ignores case, so "op02" is hidden too.
                if (listResp.getState() == 1) {
                    adapter.clear();
                    devices = listResp.deviceList;
                    // 状态为 OP02 的设备不显示
                    for (DeviceInfo device : (ArrayList<DeviceInfo>)devices) {
                        if(!device.getStatus().equalsIgnoreCase("OP02")){
                            adapter.addDevice(device);
                        }
                    }
                }

                break;

            default:
                break;
        }
    }
}
