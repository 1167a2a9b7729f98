/*
 * Pays the fine stored in GlobalStore under "bill" using a bank card. onCreate loads the bill,
 * shows its total and the application's default card, and requests a cipher key for the password
 * popup. The pay button needs a card and opens the popup, whose confirm calls submitPayment to
 * send the signed JSON request. A 90300 response opens the success screen and always requests a
 * new key. The card picker reports a new card with result 210, and result 190 is passed on through
 * onBackAction.
 */
package com.solmezo.ebank.ui.tab2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.PaymentInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.police.TrafficPaySuccessActivity;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.response.VehicleFineInfo;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class TrafficPayActivity extends BankBaseActivity {

	private CSApplication app;
	private SharedPreferences prefs;

	private TextView amountView, cardNameView;
	private View lockLayout;
	private PayPwdPopup popup;

	private PaymentInfo bill;
	/**
	 * Package-visible so NextToPayClickListener can check it; filled from findBcsCard and replaced
	 * when the picker returns 210.
	 */
	BankCard selectedCard;
	
	/**
	 * Passed to PayPwdPopup.setCipherKey and overwritten by each successful 2020 response, so the
	 * popup gets whatever value is current when it opens.
	 */
	private String payKey = "DEFAULT_CIPHER_KEY_PLACEHOLDER__";

	private void initViews() {
		amountView = (TextView) findViewById(R.id.sumMoney);
		cardNameView = (TextView) findViewById(R.id.tv_card_name);

		findViewById(R.id.layout_selected_card).setOnClickListener(new SelectCardClickListener(this));

		Button submitButton = (Button) findViewById(R.id.btnNextToPay);
		submitButton.setOnClickListener(new NextToPayClickListener(this));

		lockLayout = findViewById(R.id.lock_layout);
		lockLayout.setVisibility(View.GONE);
		
		showBill(bill);
	}

	private void showBill(PaymentInfo detail) {
		if(StringUtils.isNotEmpty(detail.totalFine)) {
			amountView.setText("¥" + String.format("%.2f", Float.parseFloat(detail.totalFine)));
		}
		// The default card may be null; the card name then keeps its layout text and the pay
		// button asks for a card.
		selectedCard = app.findBcsCard();
		if (selectedCard != null) {
			cardNameView.setText(selectedCard.encryptedCardNo);
		}
	}

	final void showPasswordDialog() {
		popup = new PayPwdPopup(this, new PasswordConfirmListener(this));
		popup.setCipherKey(payKey);
		popup.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	final void submitPayment() {
		String cust_id = app.getAccountInfo().custNo;
		if(StringUtils.isEmpty(cust_id)) {
			this.showToast("客户编号不能为空");
			return;
		}
		// popup is created only in showPasswordDialog, so this method must run after that dialog
		// has been shown.
		if (popup.getPasswordLength() == 0) {
			showToast("请输入取款密码");
			return;
		}
		String password = popup.getPassword().toString().trim();

		// The total formatted to two decimals, so "200" becomes "200.00"; it is signed together
		// with the customer and penalty numbers.
		String fixedAmount = String.format("%.2f", Float.parseFloat(bill.totalFine));
		try {
			JSONObject json = new JSONObject();
			// Every amount is re-formatted to two decimals. The selected card's id goes in jyzh
			// and the popup's password in jymm.
			json.put("jyzh", String.valueOf(selectedCard.cardId));
			json.put("pzlx", "");
			json.put("cfjdsh", bill.penaltyNo); // 处罚决定书
			json.put("kprq", bill.invoiceDate);
			json.put("yjfkje", String.format("%.2f", Float.parseFloat(bill.prepaidAmount)));
			json.put("yjzjfk", String.format("%.2f", Float.parseFloat(bill.prepaidFine)));
			json.put("yjqtje", String.format("%.2f", Float.parseFloat(bill.otherFee)));
			json.put("yjzje", String.format("%.2f", Float.parseFloat(bill.totalFine)));
			json.put("dwbm", bill.unitCode);
			json.put("dwmc", bill.unitName);
			json.put("jszhm", bill.licenseNo);
			json.put("jsyxm", bill.licenseName);
			json.put("cphm", bill.plateNo);
			json.put("mxjlts", "0");
			json.put("jymm", password);
			json.put("jfqd", "EBANK");

			json.put("wfdm", "");
			json.put("wfdmms", "");
			json.put("wfje", "");
			
			json.put("CUST_ID", cust_id);
			String requestKey = bill.penaltyNo;
			// For example, the call is buildSignature(custNo + penaltyNo, "200.00").
			json.put("SKEY", ApiConfig.buildSignature(cust_id+requestKey, fixedAmount));
			
			BankClient.getInstance().payTrafficBill(json.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 210) {
			// The card stored under "card" must be present, because its encryptedCardNo is read at
			// once.
			selectedCard = (BankCard) GlobalStore.getInstance().get("card");
			cardNameView.setText(selectedCard.encryptedCardNo);
		} else if (resultCode == 190) {
			onBackAction(resultCode);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_traffic_select_bankcard);
		bill = (PaymentInfo) GlobalStore.getInstance().get("bill");
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);

		// 注册界面元素
		registerHeadComponent();
		setHeadTitle("交警罚没");

		getRightPanel().setVisibility(View.GONE);

		initViews();
		
		BankClient.getInstance().getMcryptKey(true, this);
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		if(actionId == 2020) {
			McryptKeyResponse obj = (McryptKeyResponse)response;
			if(obj.getCode() == 1) {
				payKey = obj.mcryptKey;
			}
		} else if (actionId == 90300) {
			VehicleFineInfo obj = (VehicleFineInfo) response;
			if (obj.getCode() == 1) {
				Intent intent = new Intent(this, TrafficPaySuccessActivity.class);
				intent.putExtra("amount", obj.penaltyTotal);
				startActivityForResult(intent, 100);
			} else {
				showAlertDialog(obj.getMessage());
			}
			// A new key is requested after every payment response, whether it succeeded or failed,
			// so the next password entry uses the newly requested key.
			BankClient.getInstance().getMcryptKey(true, this);
		}
	}

}
