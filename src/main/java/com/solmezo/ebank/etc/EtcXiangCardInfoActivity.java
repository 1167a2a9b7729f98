/*
 * Shows one ETC card's details. onCreate takes the card key from the "xtkh" extra and, with a
 * valid session, sends it through BankClient. The reply arrives in onNetworkAction under task
 * 90445; on status 0 it is stored as cardInfo and rendered by showCardInfo with masked personal
 * fields. Without a session, onCreate starts login with request code 100, and onActivityResult
 * repeats the request when that code returns with a valid session.
 */
package com.solmezo.ebank.etc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.CustomerInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountResponse;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class EtcXiangCardInfoActivity extends BankBaseActivity {

	/**
	 * Card key from the launching intent; the request sends this value.
	 */
	private String xtkhNo;
	private TextView carNumText;
	private TextView userNameText;
	private TextView idNumberText;
	private TextView phoneText;
	private TextView startTimeText;
	private TextView restMoneyText;
	private TextView cardNumFourText;
	private TextView obuNumberText;
	private SharedPreferences prefs;
	private String customerNo;
	private CSApplication app;
	private CustomerInfo cardInfo;
	private LinearLayout fourDigitLayout;
	private TextView cardNumLabel;
	private TextView cardTypeText;


	@Override
	protected void onNetworkAction(int taskNo, BaseResponse response) {
		switch (taskNo) {
		case 90445:
			AccountResponse holder = (AccountResponse) response;
			// Status 0 is success. Any other status shows the server message in an alert and
			// leaves the views unchanged.
			if (holder.getStatus() == 0) {
				cardInfo = holder.handler;
				showCardInfo();
			} else {
				showAlertDialog(holder.getMessage());
			}
			break;

		default:
			break;
		}
	}

	private void requestCardInfo() {
		// The guard tests customerNo, while the JSON body carries xtkhNo under "xtkh".
		if (StringUtils.isEmpty(customerNo)) {
			showToast("客户编号不能为空");
		} else {
			try {
				JSONObject obj = new JSONObject();
				obj.put("xtkh", xtkhNo);
				BankClient.getInstance().searchCardInfoByCardNo(
						obj.toString(), true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void bindViews() {
		carNumText = (TextView) findViewById(R.id.tv_car_num);
		idNumberText = (TextView) findViewById(R.id.tv_id_number);
		userNameText = (TextView) findViewById(R.id.tv_user_name);
		phoneText = (TextView) findViewById(R.id.tv_phone_num);
		obuNumberText = (TextView) findViewById(R.id.tv_obu_number);
		startTimeText = (TextView) findViewById(R.id.tv_start_time);
		restMoneyText = (TextView) findViewById(R.id.tv_rest_money);
		cardNumLabel = (TextView) findViewById(R.id.tv2);
		fourDigitLayout = (LinearLayout) findViewById(R.id.layout2);
		cardTypeText = (TextView) findViewById(R.id.tv_card_type);
		cardNumFourText = (TextView) findViewById(R.id.tv_card_num_four);
	}

	private void showCardInfo() {
		// Card type "22" hides the label, the row and the masked number. Any other type shows them
		// and picks a label from the first six characters of bankAccountNo, which must be at least
		// six long.
		if(cardInfo.cardType.equals("22")){
			cardNumLabel.setVisibility(View.GONE);
			fourDigitLayout.setVisibility(View.GONE);
			cardNumFourText.setVisibility(View.GONE);
		}else{
			cardNumLabel.setVisibility(View.VISIBLE);
			fourDigitLayout.setVisibility(View.VISIBLE);
			cardNumFourText.setVisibility(View.VISIBLE);
			String topSix = cardInfo.bankAccountNo.substring(0,6);
			// The listed prefixes show the credit-card label, the next three show the debit-card
			// label, and anything else shows the plain account label.
			if(topSix.equals("622898") || topSix.equals("622900") ||
					topSix.equals("622806") ||topSix.equals("628283") || 
					topSix.equals("628282") || topSix.equals("628281") ||
					topSix.equals("625901")){
				cardTypeText.setText("信用卡");
			}else if(topSix.equals("621446") || topSix.equals("622368") || topSix.equals("940071")){
				cardTypeText.setText("借记卡");
			}else{
				cardTypeText.setText("账号");
			}
			cardNumFourText.setText(MaskUtil.maskCardNo(cardInfo.bankAccountNo));
		}
		
		
		carNumText.setText(cardInfo.plateNo);
		idNumberText.setText(MaskUtil.maskIdNumber(cardInfo.idNumber));
		userNameText.setText(MaskUtil.maskName(cardInfo.holderName));
		phoneText.setText(MaskUtil.maskMobile(cardInfo.mobile));
		obuNumberText.setText(cardInfo.obuId);
		// yyyyMMdd -> yyyy-MM-dd
		String formatTime = cardInfo.openDate.substring(0, 4).concat("-")
				.concat(cardInfo.openDate.substring(4, 6)).concat("-")
				.concat(cardInfo.openDate.substring(6, 8));
		startTimeText.setText(formatTime);
		restMoneyText.setText("¥ " + cardInfo.balance);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		customerNo = app.getAccountInfo().custNo;
		this.setContentView(R.layout.screen_etc_detail);
		this.registerHeadComponent();
		this.setHeadTitle("我的ETC");
		xtkhNo = getIntent().getStringExtra("xtkh");
		if (app.isSessionValid()) {
			requestCardInfo();
		} else {
			this.startActivityForResult(UserLoginActivity.class, 100);
		}
		// Views are bound after the request is sent. showCardInfo uses them, so the reply must be
		// handled after onCreate completes.
		bindViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100, the login started here, triggers a reload. The customer number is
		// reread from the application before requesting again.
		if (requestCode == 100 && app.isSessionValid()) {
			customerNo = app.getAccountInfo().custNo;
			requestCardInfo();
		}
	}
}
