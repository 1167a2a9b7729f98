/*
 * First step of paying a fine: the user enters a penalty decision number, and submitCode checks
 * its length and queries the bill. A 90200 response whose signature matches is stored in
 * GlobalStore as "bill", and then TrafficPunishDetailActivity opens. The header's right label
 * leads to the payment record list, and a child result of 190 closes this screen through
 * onBackAction.
 */
package com.solmezo.ebank.ui.tab2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.WrappedInfoResponse;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class TrafficPunishActivity extends BankBaseActivity {

	private SharedPreferences prefs;
	private EditText codeInput;

	private void initViews() {
		codeInput = (EditText) findViewById(R.id.et_code);
		Button submitButton = (Button) findViewById(R.id.btnNextToPunishTwo);
		submitButton.setOnClickListener(new PunishNextClickListener(this));
	}

	final void submitCode() {
		String _cfjdsh = codeInput.getText().toString().trim();
		if (StringUtils.isEmpty(_cfjdsh)) {
			showToast("请输入处罚决定书编号");
			return;
		}
		// Lengths 9 and 15 are used as typed. Lengths 10 and 16 lose their last character, so a
		// 10-character entry is sent as its first 9. Every other length is rejected.
		if (_cfjdsh.length() == 9 || _cfjdsh.length() == 15) {
			// 编号长度有效，直接使用
		} else if (_cfjdsh.length() == 10 || _cfjdsh.length() == 16) {
			_cfjdsh = _cfjdsh.substring(0, _cfjdsh.length() - 1);
		} else {
			showToast("请输入有效处罚决定书编号");
			return;
		}

		hideInputPanel(codeInput);
		try {
			JSONObject json = new JSONObject();
			json.put("cfjdsh", _cfjdsh);
			json.put("ChannelName", String.valueOf("EBANK"));
			// SKEY is the digest of the number followed by a fixed suffix; any exception while
			// building or sending the request is dropped without notice.
			json.put("SKEY", CryptoUtils.digest(_cfjdsh+"SKEY_SALT_PLACEHOLDER"));
			BankClient.getInstance().queryTrafficBill(json.toString(), true, this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 190) {
			onBackAction();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_traffic_punish);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);

		// 注册界面元素
		registerHeadComponent();
		setHeadTitle("交警罚没");
		getRightLabel().setText("缴费记录");

		initViews();
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		WrappedInfoResponse obj;
		if(actionId == 90200) {
			obj = (WrappedInfoResponse)response;
			if(obj.getCode() == 1) {
				// The bill is accepted only if the signature rebuilt from its plate number,
				// penalty number, amounts, date and name equals its sessionKey.
				String orignal = obj.info.plateNo + obj.info.penaltyNo;
				String sum = obj.info.prepaidAmount + obj.info.prepaidFine + obj.info.totalFine + obj.info.invoiceDate + obj.info.licenseName;
				String check = ApiConfig.buildSignature(orignal, sum);
				if(!check.equals(obj.info.sessionKey)) {
					showAlertDialog("交易信息被篡改");
					return;
				}
				// The detail screen reads this entry in onCreate, so it must be stored before that
				// screen starts.
				GlobalStore.getInstance().put("bill", obj.info);
				startActivityForResult(TrafficPunishDetailActivity.class, 100);
			} else {
				showAlertDialog(obj.getMessage());
			}
		} 
		
	}
	
	@Override
	public void onRightAction() {
		startActivity(TrafficPunishListActivity.class);
	}
}
