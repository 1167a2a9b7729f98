/*
 * Shows one past fine payment record, taken from GlobalStore under "bill", and offers its
 * electronic receipt. onCreate reads the record first, then initViews binds the text views, hides
 * the receipt button unless the payment succeeded, and fills the views through showBill.
 * showReceipt builds the receipt URL from the record's penalty number and the customer number held
 * by the application. A 90200 response that reaches this screen is checked against its signature
 * before its info is shown.
 */
package com.solmezo.ebank.ui.tab2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.PaymentDetail;
import com.solmezo.ebank.model.PaymentInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.WrappedInfoResponse;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class TrafficDetailActivity extends BankBaseActivity {

	private TextView codeView,dateView,carNoView,amountView,billNoView;

	private SharedPreferences prefs;
	private CSApplication app;
	
	private PaymentDetail bill;

	private void initViews() {
		billNoView = (TextView) findViewById(R.id.tv_billno);
		codeView = (TextView) findViewById(R.id.item_code);
		dateView = (TextView) findViewById(R.id.item_date);
		carNoView = (TextView) findViewById(R.id.item_carno);
		amountView = (TextView) findViewById(R.id.item_amount);

		Button submitButton = (Button) findViewById(R.id.btnCheckReceipt);
		submitButton.setOnClickListener(new ReceiptButtonListener(this));
		
		// bill and its payStatus must be non-null, because equals is called on it; only an exact
		// match of the success text keeps the button visible.
		if (!bill.payStatus.equals("交易成功")) {
			submitButton.setVisibility(View.GONE);
		}

		showBill(bill);
	}
	
	private void showBill(PaymentInfo bill) {
		// The penalty number comes from the stored record rather than from the argument, so the
		// record's number stays on screen when a response's info is shown.
		billNoView.setText(this.bill.penaltyNo);
		codeView.setText(bill.licenseName);
		dateView.setText(bill.invoiceDate);
		carNoView.setText(bill.plateNo);
		// The amount is shown with two decimals, so "12.5" becomes "¥12.50". An empty amount
		// leaves the view unchanged, and non-numeric text throws NumberFormatException.
		if(StringUtils.isNotEmpty(bill.prepaidAmount)) {
			amountView.setText("¥" + String.format("%.2f", Float.parseFloat(bill.prepaidAmount)));
		}
	}
	
	private void showBill(PaymentDetail bill) {
		billNoView.setText(bill.penaltyNo);
		codeView.setText(bill.licenseName);
		dateView.setText(bill.invoiceDate);
		carNoView.setText(bill.licenseNo);
		if(StringUtils.isNotEmpty(bill.prepaidAmount)) {
			amountView.setText("¥" + String.format("%.2f", Float.parseFloat(bill.prepaidAmount)));
		}
	}

	final void showReceipt() {
		String orderId = app.getAccountInfo().custNo;
		if(StringUtils.isEmpty(orderId)) {
			this.showToast("客户编号不能为空");
			return;
		}
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", BankClient.baseUrl + "traffic/getTrafficReceipt.do?cfjdsh=" + bill.penaltyNo + "&CUST_ID=" + orderId);
		intent.putExtra("title", "缴费电子回执单");
		this.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_traffic_detail);

		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();
		
		bill = (PaymentDetail) GlobalStore.getInstance().get("bill");

		// 注册界面元素
		registerHeadComponent();
		setHeadTitle("交警罚没详情");

		initViews();
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		WrappedInfoResponse obj;
		if(actionId == 90200) {
			obj = (WrappedInfoResponse)response;
			// The signature is rebuilt from the plate and penalty numbers plus the joined amounts,
			// date and name, and it must equal sessionKey. Otherwise a tamper alert is shown and
			// the views keep their old content.
			if(obj.getCode() == 1) {
				String orignal = obj.info.plateNo + obj.info.penaltyNo;
				String sum = obj.info.prepaidAmount + obj.info.prepaidFine + obj.info.totalFine + obj.info.invoiceDate + obj.info.licenseName;
				String check = ApiConfig.buildSignature(orignal, sum);
				if(!check.equals(obj.info.sessionKey)) {
					showAlertDialog("交易信息被篡改");
					return;
				}
				showBill(obj.info);
			} else {
				showAlertDialog(obj.getMessage());
			}
		} 
	}

}
