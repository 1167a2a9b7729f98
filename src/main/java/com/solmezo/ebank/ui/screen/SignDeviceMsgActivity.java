/*
 * Asks the user to confirm binding this device to the account. onCreate takes the cached account
 * info and the phone from the application, and the custDailyLimit and custPerLimit extras from the
 * intent. It then gives the two buttons their listeners. bindDevice gathers device identifiers and
 * sends them with sign flag OP02 through maintainSignDevice. A 77661 response with status 0 closes
 * the screen with result 233 and shows a success toast.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.VoidResponse;
import com.bravobex.studio.module.AppUtil;

/**
 * 设备绑定页
 */
public class SignDeviceMsgActivity extends BankBaseActivity {

	/**
	 * Filled from app.getPhone() in onCreate and sent as the user id argument.
	 */
	private String userId;
	/**
	 * May be null when the starting intent did not carry the extra; it is passed on unchanged.
	 */
	private String custDailyLimit;
	private String custPerLimit;


	private CSApplication app;
	
	private UserInfo userData;
	
	private Button okButton;

	private Button cancelButton;

	/** 初始化按钮事件 **/
	private void initButtons() {
		okButton = (Button) findViewById(R.id.btn_signdevice_ok);
		okButton.setOnClickListener(new SignDeviceMsgListener(this));
		
		cancelButton = (Button) findViewById(R.id.btn_signdevice_cancel);
		cancelButton.setOnClickListener(new SignDeviceMsgBackListener(this));
	}


	final void bindDevice() {
		// Needs the account info cached in the application; userData is null otherwise.
		String idNo = userData.idNo;
		String phoneModel = android.os.Build.MODEL;//手机型号
		String deviceName = "ADR--" + android.os.Build.MODEL;
		String imei = AppUtil.getImei(this);
		String terminId =AppUtil.getDeviceId(this);
		String macId =  AppUtil.getMacAddress(this);
		String riskFlag = "";//风险标志
	    // Built in the same "ADR" plus device id form as the uniKey in the gesture requests.
	    String uniKey = "ADR" + AppUtil.getDeviceId(this);
	    String osVersion =AppUtil.getOsVersion(this);
	    String signFlag = "OP02";//签约标志
	    String oldUniKey = "0-0";//改绑前旧手机硬件串
		BankClient.getInstance().maintainSignDevice(getApplicationContext(), idNo, signFlag, riskFlag, oldUniKey, phoneModel, deviceName, imei, terminId, macId, "", uniKey, osVersion, custDailyLimit,custPerLimit, userId, app, true, this);
	}

	@Override
	public void onBackAction() {
		// Both this override and the success path leave with result 233.
		onBackAction(233);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_signdevice_msg);

		registerHeadComponent();
		setHeadTitle("设备绑定");
		getRightPanel().setVisibility(View.GONE);
		app = (CSApplication) getApplication();
		userData = app.getAccountInfo();
		
		userId = app.getPhone();
		Intent intent = getIntent();
		custDailyLimit = intent.getStringExtra("custDailyLimit");
		custPerLimit   = intent.getStringExtra("custPerLimit");
		initButtons();
	}
	

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		if(action == 77661){// 签约或者改绑
			VoidResponse voidResponse = (VoidResponse) response;
			// A non-zero status keeps the screen open and shows the server message.
			if(voidResponse.getStatus() == 0){
				onBackAction();
				showToast("设备绑定成功");
	        }else{
	            showToast(voidResponse.getMessage());
	        }
		}
	}
}
