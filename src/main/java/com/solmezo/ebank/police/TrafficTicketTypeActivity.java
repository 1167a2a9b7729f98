/*
 * Entry screen for traffic fines with query and pay buttons. pendingPay and queryAndPay are
 * package-private, so the button listeners in this package can reach them. queryAndPay asks
 * BankClient whether traffic operations are permitted now, and the 90100 reply then either calls
 * requestTicketTypes or opens TrafficPunishActivity. The 90700 reply carries a DriverArchive: it
 * is stored in GlobalStore under "info" and TrafficManageCarActivity is opened. Error codes 99999
 * and 666666 send the user to licence input instead.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.DriverArchive;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.PermissionResponse;
import com.solmezo.ebank.response.WrappedStatusResponse;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

/**
 * 选择查询或者缴费按钮界面
 */
@SuppressWarnings("unused")
public class TrafficTicketTypeActivity extends BankBaseActivity {
	private DriverArchive selectedType;
	private ImageButton queryButton, payButton;
	/**
	 * Decides where a permitted 90100 reply goes: true calls requestTicketTypes, false opens
	 * TrafficPunishActivity.
	 */
	boolean pendingPay = false;
	private SharedPreferences prefs;
	private CSApplication app;

	private void initViews() {
		queryButton = (ImageButton) findViewById(R.id.ib_traffic_query);
		queryButton.setOnClickListener(new TicketTypeEnableClickListener(this));
		payButton = (ImageButton) findViewById(R.id.ib_traffic_pay);
		payButton.setOnClickListener(new TicketTypeDisableClickListener(this));
	}

	/**
	 * Sends czlx 2 and interfaceType "01" with this activity as callback. An exception while
	 * building or sending is dropped without a message.
	 */
	private void requestTicketTypes() {
		try {
			JSONObject json = new JSONObject();
			json.put("czlx", 2);
			json.put("interfaceType", "01");
			BankClient.getInstance().registerLicenseInfo(json.toString(), true,
					this);

		} catch (Exception e) {
			return;
		}
	}
	/**
	 * Stops with a toast if the account has no customer number.
	 */
	final void queryAndPay() {
		String custNo = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custNo)) {
			showToast("客户编号不能为空");
			return;
		}
		BankClient.getInstance().isTrafficPermitted(custNo, true, this);
	}
	
	@Override
	public void onBackAction() {
		// Back always goes through onBackAction with 100.
		onBackAction(100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_select_type);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app = (CSApplication) getApplication();
		registerHeadComponent();
		setHeadTitle("交通罚款");
		getRightLabel().setText("缴费记录");
		initViews();

	}

	@Override
	protected void onNetworkAction(int opt, BaseResponse response) {
		if (opt == 90700) {
			WrappedStatusResponse resp = (WrappedStatusResponse) response;
			if (resp.getStatus() == 1) {
				selectedType = resp.info;
				GlobalStore.getInstance().put("info", selectedType);
				Intent intent = new Intent(this, TrafficManageCarActivity.class);
				// The archive number and licence number go along as the "fileNumber" and "idNo"
				// extras.
				intent.putExtra("fileNumber", selectedType.archiveNo);
				intent.putExtra("idNo", selectedType.licenseNo);
				startActivity(intent);
			} else if (resp.getStatus() == 0){
				// Status 0 with error code 99999 or 666666 opens TrafficLisenceInputActivity;
				// other codes only show the message.
				if(resp.getErrorCode() == 99999 || (resp.getErrorCode() == 666666))
				    startActivity(TrafficLisenceInputActivity.class);
				else{
					showToast(resp.getMessage());
				}
			}
			else 
				showToast(resp.getMessage());
		} else if (opt == 90100) {
			PermissionResponse resp = (PermissionResponse) response;
			if (resp.getStatus() == 1) {
				// pendingPay is tested together with isPermitted first, so a pending pay flow
				// takes precedence over opening TrafficPunishActivity.
				if (resp.isPermitted && pendingPay) {
					requestTicketTypes();
				} else if (resp.isPermitted) {
					startActivity(TrafficPunishActivity.class);
				} else if(!resp.isPermitted){
					showAlertDialog("该时间无法进行交警罚没操作");
				}
			} else {
				showAlertDialog(resp.getMessage());
			}
		}

	}

	@Override
	protected void onRightAction() {
		// The right label set in onCreate leads to the payment-record list.
		startActivity(TrafficPayDecisionRecordActivity.class);
	}

}
