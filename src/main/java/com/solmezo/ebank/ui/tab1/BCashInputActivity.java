/*
 * Runs the transfer-in screen: it shows the active card's bank name and last four digits, checks
 * the typed amount and opens a password popup tagged with a fresh 32-character request id. Once
 * the six-digit password and the customer number are checked, it calls BankClient.transferIn. A
 * successful 4040 response opens BCashInputResultActivity for a result, and when that screen
 * returns 200, this screen closes with the same code.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.FundSummary;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.Msg4040Handler;
import com.solmezo.ebank.ui.views.AmountPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;

public class BCashInputActivity extends BankBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_bcash_input);

		// 载入标题
		registerHeadComponent();
		setHeadTitle("转入添现宝");
		this.getRightPanel().setVisibility(View.GONE);

		// 取得全局Context
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		app = (CSApplication) getApplication();

		// 初始化界面组件
		bindViews();

		// 添现宝产品
		bcashProduct = (FundSummary) GlobalStore.getInstance().get("bcash");

	}

	/**
	 * Passes a 200 result straight on through onBackAction, so the screen that opened this one
	 * sees the success code too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("bcashinput");
		if (resultCode == 200)
			this.onBackAction(resultCode);
	}

	/**
	 * Overridden with an empty body that does not call super, so the default restore of saved view
	 * state does not run.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	/**
	 * 初始化界面组件
	 */
	private void bindViews() {
		tv_card = (TextView) findViewById(R.id.tv_card);
		tv_card_no = (TextView) findViewById(R.id.tv_card_no);
		et_amount = (EditText) findViewById(R.id.et_amount);
		String amount = et_amount.getText().toString();
		// 设置数字
		AppUtils.formatMoney(amount);
		// 设定Amount的格式
		AppUtils.addAmountWatcher(et_amount);

		// Both cards come from the application; the active card must be non-null, since its name
		// and number are read right away.
		from_card = app.findActiveCard();// 转出卡信息
		to_card = app.findLckCard();// 转入卡信息

		tv_card.setText(from_card.bankName);
		String card_no = from_card.cardNo;
		// Shows only the last four characters of the card number, so the number must be at least
		// four characters long.
		tv_card_no.setText("(尾号"
				+ card_no.substring(card_no.length() - 4) + ")");

		// 按钮
		Button btn_next = (Button) findViewById(R.id.btn_next);
		// 事件
		btn_next.setOnClickListener(new InputConfirmClickListener(this));

	}


	/**
	 * The amount is rejected when empty, when StringUtils.isValidAmount fails, or when it rounds
	 * to "0.00" at two decimals, e.g. "0.004" is rejected while "0.01" goes on to the popup with
	 * amount "0.01".
	 */
	final void showPasswordDialog() {
		// 隐藏虚拟键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
		String amount = et_amount.getText().toString().trim();
		if (StringUtils.isEmpty(amount)) {
			showToast("请输入金额");
		} else if (!StringUtils.isValidAmount(amount)) {
			showToast("请输入有效金额");
		} else if (String.format("%.2f", Double.parseDouble(amount)).equals(
				"0.00")) {
			showToast("错误，起购金额必须大于0.1");
		} else {
			// 交易时输入密码对话框
			amount = String.format("%.2f", Double.parseDouble(amount));
			// A new 32-character request id is made each time the popup opens, and submitTransfer
			// sends that same id.
			requestId = StringUtils.randomString(32);
			popupPasswordDialog = new AmountPwdPopup(this, new InputSubmitClickListener(this), requestId);
			popupPasswordDialog.setAmount(amount);
			popupPasswordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
		}
	}

	/**
	 * Must only run after showPasswordDialog has created the popup; it requires exactly six
	 * password characters and a non-empty customer number before sending.
	 */
	final void checkPasswordAndSubmit() {
		if (StringUtils.isEmpty(popupPasswordDialog.getPassword())
				|| popupPasswordDialog.getPasswordLength() != 6) {
			showToast("请输入6位密码");
		} else if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
		} else {
			submitTransfer();
		}
	}

	private void submitTransfer() {
		String fromCard = to_card.cardNo;
		String toCard = from_card.cardNo;
		// The amount is read from the field again and formatted to two decimals, e.g. "12.5" is
		// sent as "12.50".
		String amount = et_amount.getText().toString().trim();
		amount = String.format("%.2f", Double.parseDouble(amount));
		String password = popupPasswordDialog.getPassword();
		// The auth code is built from the application with the fixed arguments "U" and "01".
		String authCode = AppUtils.buildRequestId(app, "U", "01");
		String phone = app.getPhone();

		BankClient.getInstance().transferIn(getApplicationContext(), fromCard,
				toCard, amount, requestId, password, authCode, phone, "", "",
				"", "", true, this);
	}

	@Override
	protected void onNetworkAction(int msgId, BaseResponse response) {
		// On success the amount parsed from the field is passed as the "AMOUNT" double extra, and
		// the result screen is opened with request code 100. Any other code shows the server
		// message in a dialog.
		if (msgId == 4040) {
			Msg4040Handler handler = (Msg4040Handler) response;
			if (handler.getCode() == 0) {
				double amount = Double.parseDouble(et_amount.getText()
						.toString());
				Intent intent = new Intent(BCashInputActivity.this,
						BCashInputResultActivity.class);
				intent.putExtra("AMOUNT", amount);
				startActivityForResult(intent, 100);
			} else {
				showAlertDialog(handler.getMessage());
			}
		}
	}

	// 界面组件
	private EditText et_amount;
	private TextView tv_card; // 输入现金宝账户
	private TextView tv_card_no; // 持卡尾号

	// 密码输入对话框
	private AmountPwdPopup popupPasswordDialog;

	// 交易
	private CSApplication app;
	private SharedPreferences prefs;
	private BankCard from_card,to_card;// 转出卡信息和转入卡信息
	private FundSummary bcashProduct; // 添现宝

	// 交易明细
	private String requestId; // 机构请求流水号
}
