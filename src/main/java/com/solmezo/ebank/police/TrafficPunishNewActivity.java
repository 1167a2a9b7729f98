/*
 * Screen that shows the penalty decision number received in the "billNo" intent extra and, on the
 * next step, queries the fine behind it. The query goes out through BankClient with this activity
 * as callback, and the reply arrives in onNetworkAction under code 90200. There its signed fields
 * are checked before the bill is shared through GlobalStore under "bill" and
 * TrafficPunishDetailActivity is opened. A result code of 190 from that child triggers
 * onBackAction here as well.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

/**
 * 处罚决定书编号输入界面
 */
@SuppressWarnings("unused")
public class TrafficPunishNewActivity extends BankBaseActivity {

	private EditText codeEditText;
	/**
	 * Set only from the intent in onCreate. The edit text just displays it behind a label, so
	 * typing there never changes this field.
	 */
	private String billNo;
	private Button nextButton;

	private void initViews() {
		nextButton = (Button) findViewById(R.id.btnNextToPunishTwo);
		codeEditText = (EditText) findViewById(R.id.et_code);
		codeEditText.setText("处罚决定书编号：" + billNo);
		nextButton.setOnClickListener(new PunishNewBackClick(this));

	}

	/**
	 * Package-private, so click listeners in this package can call it. An empty number stops with
	 * a toast and no request is sent.
	 */
	final void onNextClick() {
		// 下一步，提交查询罚没信息请求
		if (StringUtils.isEmpty(billNo)) {
			showToast("请输入处罚决定书编号");
			return;
		}
		queryPunish();
	}

	/**
	 * The request body carries the number as cfjdsh, the channel name, and SKEY, which is a digest
	 * of the number joined to a fixed suffix. Any exception while building or sending ends the
	 * attempt with no message.
	 */
	private void queryPunish() {
		try {
			JSONObject json = new JSONObject();
			json.put("cfjdsh", billNo);
			json.put("ChannelName", String.valueOf("EBANK"));
			json.put(
					"SKEY",
					CryptoUtils.digest(billNo
							+ "SKEY_SALT_PLACEHOLDER"));
			BankClient.getInstance().queryTrafficBill(json.toString(), true,
					this);
		} catch (Exception e) {
			return;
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
		billNo = getIntent().getStringExtra("billNo");
		registerHeadComponent();
		setHeadTitle("交警违法罚款");
		getRightPanel().setVisibility(View.GONE);
		initViews();

	}

	@Override
	protected void onNetworkAction(int opt, BaseResponse response) {
		if (opt == 90200) {
			WrappedInfoResponse resp = (WrappedInfoResponse) response;
			if (resp.getStatus() == 1) {
				// Key and data are rebuilt in a fixed field order. String.valueOf turns a null
				// field into the text "null", so the comparison depends on this exact
				// concatenation.
				String key = String.valueOf(resp.info.plateNo)
						+ String.valueOf(resp.info.penaltyNo);
				String data = String.valueOf(resp.info.prepaidAmount)
						+ String.valueOf(resp.info.prepaidFine)
						+ String.valueOf(resp.info.totalFine)
						+ String.valueOf(resp.info.invoiceDate)
						+ String.valueOf(resp.info.licenseName);
				String encry = ApiConfig.buildSignature(key, data);
				// Only a locally built signature equal to the returned sessionKey stores the bill
				// and opens the detail screen. Otherwise the user is told the transaction data was
				// altered.
				if (encry.equals(resp.info.sessionKey)) {
					GlobalStore.getInstance().put("bill", resp.info);
					startActivityForResult(TrafficPunishDetailActivity.class,
							100);
				} else {
					showAlertDialog("交易信息被篡改");
				}
			} else {
				showAlertDialog(resp.getMessage());
			}
		}
	}

}
