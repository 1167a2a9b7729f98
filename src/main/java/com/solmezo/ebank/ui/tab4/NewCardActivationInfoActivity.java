/*
 * First step of new-card activation: it shows the masked customer name and collects a card number
 * and ID number. requestCardMobile asks for card details. The reply must match the logged-in
 * customer's name and the typed ID number, and must show normal account and document status,
 * before queryCardStatus asks for the card's mobile. That second reply starts
 * NewCardActivationCodeActivity with the card number, ID number and mobile, and result code 300
 * from it closes this screen.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.CardInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardInfoResponse2;
import com.solmezo.ebank.response.MobileInfoResponse;
import com.solmezo.ebank.util.MaskUtil;

public class NewCardActivationInfoActivity extends BankBaseActivity {
	private TextView nameView;
	UserInfo userInfo;
	private CSApplication app;
	EditText cardNoEdit;
	EditText idNoEdit;
	Button nextButton;
	/**
	 * Read in onNetworkAction for the identity check and for the next screen; no method in this
	 * class assigns them.
	 */
	String cardNo, idNo;
	private String cardMobile;

	private void initViews() {
		nameView = (TextView) findViewById(R.id.tv_cardactivation_name);
		nameView.setText(MaskUtil.maskName(userInfo.custName));
		cardNoEdit = (EditText) findViewById(R.id.et_cardactivation_cardno);
		idNoEdit = (EditText) findViewById(R.id.et_cardactivation_idno);
		nextButton = (Button) findViewById(R.id.btn_cardactivation_next);
		nextButton
				.setOnClickListener(new NewCardActivationInfoSubmitListener(
						this));

	}

	private void queryCardStatus(String cardNo) {
		BankClient.getInstance().getTelephoneNumberFromCore(cardNo, true, true, this);
	}

	final void requestCardMobile(String CardNo) {
		// Fixed values are sent along with the card number; the card details come back in the
		// 999984 branch.
		BankClient.getInstance().queryCardInfosByAccount(CardNo, "", "738",
				"01", true, this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 300) {
			onBackAction(300);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		userInfo = app.getAccountInfo();
		setContentView(R.layout.screen_newcard_activation);
		registerHeadComponent();
		setHeadTitle("新卡激活");
		initViews();
	}

	@Override
	protected void onNetworkAction(int from, BaseResponse response) {
	//查询手机号
		if (from == 999980) {

			MobileInfoResponse resp = (MobileInfoResponse) response;
			// For this reply state 1 means success.
			if (resp.getState() == 1) {
				cardMobile = resp.getMobile();
				Intent intent = new Intent(this,
						NewCardActivationCodeActivity.class);
				intent.putExtra("cardMobile", cardMobile);
				intent.putExtra("cardNo", cardNo);
				intent.putExtra("idNo", idNo);

				startActivityForResult(intent, 300);
			} else {
				showAlertDialog(resp.getMessage());
			}
		}
		
		//查询卡信息
		if (from == 999984) {
			CardInfoResponse2 resp = (CardInfoResponse2) response;
			if (resp.getState() == 1) {
				CardInfo info = resp.getCardInfo();
				String accountName = info.getAccountName();
				String idNumber = info.getIdNo();
				String accountStatus = info.getAccountStatus();
				String documentStatus = info.getDocumentStatus();
				// 校验身份信息
				if (accountName.equals(userInfo.custName) && idNumber.equalsIgnoreCase(idNo)) {
					
					// Both statuses must be "1"; any other pair, for example account "1" with
					// document "2", shows the abnormal-status alert.
					if (accountStatus.equals("1")
							&& documentStatus.equals("1")) {
						queryCardStatus(cardNo);
					}
					else{
						showAlertDialog("此银行卡状态不正常，不能激活");
					}
				}
				else{
					showAlertDialog("请使用本人信息进行激活");
				}
			} else {
				this.showAlertDialog(resp.getMessage());
			}

		}
		

	}

}
