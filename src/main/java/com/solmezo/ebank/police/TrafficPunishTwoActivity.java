/*
 * Second penalty-number screen. It shows the number from the "billNo" intent extra, lets the user
 * pick a police team from a dialog, then queries the fine. The team dialog passes taps to
 * PunishTwoCityCodeItemClickListener, which receives this activity and the dialog. billNo and
 * policeView are package-private, so listeners in this package can reach them. The query and its
 * 90200 reply follow the same signature check as TrafficPunishNewActivity and end in
 * TrafficPunishDetailActivity with the bill stored in GlobalStore. A 190 result from a child
 * triggers onBackAction.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.WrappedInfoResponse;
import com.solmezo.ebank.ui.adapter.CarTypeAdapter;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class TrafficPunishTwoActivity extends BankBaseActivity {
	private RelativeLayout policeLayout;
	TextView policeView;
	private TextView codeView;
	private Button nextButton;
	private CarTypeAdapter teamAdapter;
	/**
	 * TrafficRecordDetailActivity.gotoPunishPage sends 9-character numbers here, first cutting
	 * 10-character ones down to 9.
	 */
	String billNo;

	private void initViews() {
		codeView = (TextView) findViewById(R.id.tv_code);
		policeLayout = (RelativeLayout) findViewById(R.id.rl_police);
		policeView = (TextView) findViewById(R.id.tv_police);
		nextButton = (Button) findViewById(R.id.btnNextToPunishTwo);
		codeView.setText(billNo);
		policeLayout.setOnClickListener(new PunishTwoPrimaryClickListener(this));
		nextButton.setOnClickListener(new PunishTwoSecondaryClickListener(this));

	}

	/**
	 * A number that is still exactly 9 characters long is refused with a prompt to choose a police
	 * team. The query only goes out once billNo has some other length.
	 */
	final void onNextClick() {

		System.out.println(billNo + ">>>>>>>>>>>>>>>>>>>>");
		if (this.billNo.length() == 9) {
			showToast("请选择交警大队");
		} else {
			try {
				JSONObject json = new JSONObject();
				json.put("cfjdsh", this.billNo);
				json.put("ChannelName", String.valueOf("EBANK"));
				// SKEY is a digest of billNo plus a fixed suffix, the same scheme
				// TrafficPunishNewActivity uses. Exceptions end the attempt without a message.
				json.put(
						"SKEY",
						CryptoUtils.digest(billNo
								+ "SKEY_SALT_PLACEHOLDER"));
				BankClient.getInstance().queryTrafficBill(json.toString(),
						true, this);
			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * 弹出选择交警大队对话框
	 */
	final void showTeamDialog() {
		// Builds the dialog content by hand: a vertical layout holding a full-width ListView fed
		// by a fresh CarTypeAdapter. The adapter gets the 13 team names in the order the list
		// shows them.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ListView listview = new ListView(this);
		// The empty view is looked up in this activity's own layout, not in the dialog's.
		listview.setEmptyView(findViewById(R.id.empty_layout));
		teamAdapter = new CarTypeAdapter(this);
		teamAdapter.addItem("长沙市交警支队");
		teamAdapter.addItem("芙蓉区交警大队");
		teamAdapter.addItem("天心区交警大队");
		teamAdapter.addItem("岳麓区交警大队");
		teamAdapter.addItem("开福区交警大队");
		teamAdapter.addItem("高新区交警大队");
		teamAdapter.addItem("雨花区交警大队");
		teamAdapter.addItem("长沙县交警大队");
		teamAdapter.addItem("望城区交警大队");
		teamAdapter.addItem("宁乡县交警大队");
		teamAdapter.addItem("铁路交警大队");
		teamAdapter.addItem("浏阳市交警大队");
		teamAdapter.addItem("机场大队");

		listview.setAdapter(teamAdapter);
		layout.addView(listview, lparams);
		// 构造对话框
		AlertDialog teamDialog = new AlertDialog.Builder(this).setTitle("请选择交警支队").setView(layout).create();
		// Touches outside the dialog do not dismiss it.
		teamDialog.setCanceledOnTouchOutside(false);
		teamDialog.show();
		// The item listener is attached after show() and receives both this activity and the
		// dialog.
		listview.setOnItemClickListener(new PunishTwoCityCodeItemClickListener(this, teamDialog));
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
		setContentView(R.layout.screen_traffic_punish_new);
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
			System.out.println(resp.info.sessionKey + ">>>>>resp.info.SKEY");
			// Status 1 leads to the signature check, built from plateNo plus penaltyNo as key and
			// the fine fields, date and name as data. Any other status shows the server message.
			if (resp.getStatus() == 1) {
				String key = String.valueOf(resp.info.plateNo)
						+ String.valueOf(resp.info.penaltyNo);
				String data = String.valueOf(resp.info.prepaidAmount)
						+ String.valueOf(resp.info.prepaidFine)
						+ String.valueOf(resp.info.totalFine)
						+ String.valueOf(resp.info.invoiceDate)
						+ String.valueOf(resp.info.licenseName);
				String encry = ApiConfig.buildSignature(key, data);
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
