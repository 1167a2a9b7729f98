/*
 * Runs the second step of signing or changing limits for a bound device. It reads the chosen
 * record from GlobalStore under "bItem" and the bound list under "bindArr", then takes the highest
 * per-transaction and daily limits from that list as caps. The caps appear as hints and bound what
 * validateLimits accepts. The record's operation type decides the title, the button text and how
 * responses are handled. A successful 1025 response closes the screen, and a successful 93012
 * response for an OP02 record goes on to submitModifyLimit.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.BindRecordResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class BindOtherDeviceActivityStepTwo extends BankBaseActivity {
	/**
	 * The record being signed or modified. Its operation type selects the wording and the response
	 * branches, and its device fields fill both request bodies. It must be non-null with a
	 * non-null operation type by the time onCreate compares it.
	 */
	DeviceInfo deviceItem;
	private ArrayList boundItems;
	private EditText perLimitEdit;
	private EditText dailyLimitEdit;
	/**
	 * These hold the limit texts last read from the two inputs. validateLimits refreshes them and
	 * submitModifyLimit sends them, so validation must run before a modify request is built.
	 */
	private String dailyLimitValue;
	private String perLimitValue;
	private CSApplication csApp;
	private boolean isChangeNumber = false;
	/**
	 * These are the caps, stored as strings. They stay empty unless the bound list has exactly one
	 * or two entries, but setupViews and validateLimits parse them as numbers.
	 */
	String maxSingleLimit = "";
	String maxDailyLimit = "";
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);

		csApp = (CSApplication) getApplication();
		setContentView(R.layout.screen_bind_other_device_two);
		registerHeadComponent();

		deviceItem = (DeviceInfo) GlobalStore.getInstance().get("bItem");
		boundItems = (ArrayList) (GlobalStore.getInstance().get("bindArr"));
		if (null != boundItems) {
			for (Object amountObject : boundItems) {
				// The result depends only on the list size and its first two entries, not on the
				// loop element, so every pass assigns the same values.
				if (boundItems.size() == 1) {
					maxSingleLimit = ((DeviceInfo) boundItems.get(0)).getPerLimit();
					maxDailyLimit = ((DeviceInfo) boundItems.get(0)).getDailyLimit();
				} else if (boundItems.size() == 2) {
					// With two devices, each cap is the larger of the pair. For example, per
					// limits "5000" and "20000" give maxSingleLimit "20000". On a tie the first
					// entry is kept.
					if (Float.parseFloat(((DeviceInfo) boundItems.get(0)).getPerLimit()) < Float
							.parseFloat(((DeviceInfo)boundItems.get(1)).getPerLimit())) {
						maxSingleLimit = ((DeviceInfo)boundItems.get(1)).getPerLimit().toString();
					} else {
						maxSingleLimit = ((DeviceInfo)boundItems.get(0)).getPerLimit().toString();
					}
					if (Float.parseFloat(((DeviceInfo)boundItems.get(0)).getDailyLimit()) < Float
							.parseFloat(((DeviceInfo) boundItems.get(1)).getDailyLimit())) {
						maxDailyLimit = ((DeviceInfo) boundItems.get(1)).getDailyLimit().toString();
					} else {
						maxDailyLimit = ((DeviceInfo) boundItems.get(0)).getDailyLimit().toString();
					}
				}
			}

		}
		// changeNumber only changes the wording of the cap-exceeded toasts in validateLimits; the
		// same caps are checked either way.
		isChangeNumber = getIntent().getBooleanExtra("changeNumber", false);
		if (deviceItem.getOperationType().equalsIgnoreCase("OP02")) {
			setHeadTitle("修改限额");
		} else {
			setHeadTitle("转账签约");
		}
		setupViews();
	}

	private void setupViews() {
		perLimitEdit = (EditText) findViewById(R.id.perlimmit_et);
		dailyLimitEdit = (EditText) findViewById(R.id.daylimmit_et);
		// The hints show each cap to two decimals, so "20000" appears as "20000.00元".
		perLimitEdit.setHint(String.format("%.2f", Double.parseDouble(maxSingleLimit)) + "元");
		dailyLimitEdit.setHint(String.format("%.2f", Double.parseDouble(maxDailyLimit)) + "元");
		dailyLimitValue = dailyLimitEdit.getText().toString();
		perLimitValue = perLimitEdit.getText().toString();
		AppUtils.addAmountWatcher(dailyLimitEdit);
		AppUtils.addAmountWatcher(perLimitEdit);

		TextView timeView = (TextView) findViewById(R.id.phone_time);
		TextView modelView = (TextView) findViewById(R.id.phone_model);
		timeView.setText(deviceItem.getBindTime());
		modelView.setText(deviceItem.getPhoneModel());
		Button button = (Button) findViewById(R.id.sure_bind_btn);
		if (deviceItem.getOperationType().equalsIgnoreCase("OP02")) {
			button.setText("确认修改");
		} else {
			button.setText("确认签约");
		}
		button.setOnClickListener(new BindOtherDeviceStepTwoNextListener(this));
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast. The order is:
	 * customer number present, both fields filled, neither above its cap, both valid amounts,
	 * neither zero at two decimals, per-transaction not above daily, and both at most 200000.
	 */
	final Boolean validateLimits() {
		dailyLimitValue = dailyLimitEdit.getText().toString();
		perLimitValue = perLimitEdit.getText().toString();
		if (StringUtils.isEmpty(csApp.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
			return false;
		}
		Log.i("Tag", perLimitValue);
		if (perLimitValue.trim() == null || perLimitValue.equals("")) {
			showToast("请输入单笔限额");
			return false;
		} else if (dailyLimitValue.trim() == null || dailyLimitValue.equals("")) {
			showToast("请输入日累计限额");
			return false;
		} else {
			if (isChangeNumber) {
				if (Float.parseFloat(maxSingleLimit) < Float.parseFloat(perLimitValue.trim())) {
					showToast("修改限额不能超过最高单笔签约限额");
					return false;
				} else if (Float.parseFloat(maxDailyLimit) < Float.parseFloat(dailyLimitValue.trim())) {
					showToast("修改限额不能超过最高日累计签约限额");
					return false;
				}
			} else {
				if (Float.parseFloat(maxSingleLimit) < Float.parseFloat(perLimitValue.trim())) {
					showToast("签约限额不能超过最高单笔签约限额");
					return false;
				} else if (Float.parseFloat(maxDailyLimit) < Float.parseFloat(dailyLimitValue.trim())) {
					showToast("签约限额不能超过最高日累计签约限额");
					return false;
				}
			}
			{
				if (!StringUtils.isValidAmount(perLimitValue.trim())) {
					showToast("请输入有效单笔限额");
					return false;
				} else if (!StringUtils.isValidAmount(dailyLimitValue.trim())) {
					showToast("请输入有效日累计限额");
					return false;
				} else if (String.format("%.2f", Double.parseDouble(perLimitValue.trim())).equals("0.00")) {
					showToast("用户单笔限额不能为0");
					return false;
				} else if (String.format("%.2f", Double.parseDouble(dailyLimitValue.trim())).equals("0.00")) {
					showToast("用户日累计限额不能为0");
					return false;
				} else if (Float.parseFloat(perLimitValue.trim()) > Float.parseFloat(dailyLimitValue.trim())) {
					showToast("用户单笔不得超过日累计限额");
					return false;
				} else if ((Float.parseFloat(dailyLimitValue.trim()) > 200000)
						|| (Float.parseFloat(perLimitValue.trim()) > 200000)) {
					showToast("用户单笔/日累计限额不能超过20万元");
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onBackAction() {
		// A back press takes the same onBackAction(200) path as a successful 1025 response.
		onBackAction(200);
	}

	@Override
	protected void onNetworkAction(int requestCode, BaseResponse response) {
		switch (requestCode) {
		case 1025:
			final BindRecordResponse rsp = (BindRecordResponse) response;
			// Status 1 means success here. The toast text depends on the operation type, and then
			// the screen closes.
			if (rsp.getStatus() == 1) {
				if (deviceItem.getOperationType().equalsIgnoreCase("OP02")) {
					showToast("修改成功");
				} else {
					showToast("签约成功");
				}
				onBackAction(200);
			} else {
				showAlertDialog(rsp.getMessage());
			}
			break;
		case 93012:
			final BindRecordResponse rsp1 = (BindRecordResponse) response;
			// For an OP02 record, success here triggers submitModifyLimit, so the modify request
			// only ever follows this response. Other types only show a toast.
			if (rsp1.getStatus() == 1) {
				if (deviceItem.getOperationType().equalsIgnoreCase("OP02")) {
					submitModifyLimit();
				} else {
					showToast("解约成功");
				}
			} else {
				showAlertDialog(rsp1.getMessage());
			}
			break;
		}
	}

	/**
	 * Sends an OP02 request with deviceItem's device fields and the user limits saved by the last
	 * validateLimits. Any exception while building or sending is printed and swallowed, so nothing
	 * is sent and the user sees no message.
	 */
	final void submitModifyLimit() {
		try {
			JSONObject requestJson = new JSONObject();
			requestJson.put("operationType", "OP02");
			requestJson.put("ip", deviceItem.getIp());
			requestJson.put("location", deviceItem.getLocation());
			requestJson.put("phoneModel", deviceItem.getPhoneModel());
			requestJson.put("systemVersion", deviceItem.getSystemVersion());
			requestJson.put("androidId", deviceItem.getAndroidId());
			requestJson.put("IMEI", deviceItem.getImei());
			requestJson.put("MAC", deviceItem.getMac());
			requestJson.put("IDFA", deviceItem.getIdfa());
			requestJson.put("IDFV", deviceItem.getIdfv());
			requestJson.put("clientVersion", deviceItem.getClientVersion());
			requestJson.put("custDailyLimit", dailyLimitValue);
			requestJson.put("custPerLimit", perLimitValue);
			requestJson.put("phoneUniqueKey", deviceItem.getPhoneUniqueKey());
			BankClient.getInstance().rebindSessionMobile(requestJson.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an OP03 request shaped like submitModifyLimit's. It sends deviceItem's own stored
	 * limits instead of the entered ones, and goes through bindSessionMobile rather than
	 * rebindSessionMobile.
	 */
	final void submitUnbind() {
		try {
			JSONObject requestJson = new JSONObject();
			requestJson.put("operationType", "OP03");
			requestJson.put("ip", deviceItem.getIp());
			requestJson.put("location", deviceItem.getLocation());
			requestJson.put("phoneModel", deviceItem.getPhoneModel());
			requestJson.put("systemVersion", deviceItem.getSystemVersion());
			requestJson.put("androidId", deviceItem.getAndroidId());
			requestJson.put("IMEI", deviceItem.getImei());
			requestJson.put("MAC", deviceItem.getMac());
			requestJson.put("IDFA", deviceItem.getIdfa());
			requestJson.put("IDFV", deviceItem.getIdfv());
			requestJson.put("clientVersion", deviceItem.getClientVersion());
			requestJson.put("phoneUniqueKey", deviceItem.getPhoneUniqueKey());
			requestJson.put("custDailyLimit", deviceItem.getDailyLimit());
			requestJson.put("custPerLimit", deviceItem.getPerLimit());
			BankClient.getInstance().bindSessionMobile(requestJson.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
