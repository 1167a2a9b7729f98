/*
 * Lets the user set a new trade password after an earlier screen has verified an SMS code. That
 * screen passes the ID number and a verification key in the launching intent, and onCreate reads
 * them along with the current user's card list. initViews then creates one random key that both
 * secure password fields share. The confirm button's listener calls submitReset, which picks the
 * account number, checks both fields and sends the reset request. The reply comes back through
 * onNetworkAction and, on success, ends in a dialog.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.PlainResponse;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class FindTradePwdResetActivity extends BankBaseActivity {
	private String idNo;
	private String tradeKey;
	private PassGuardEdit passwordEdit;
	private PassGuardEdit repeatPasswordEdit;
	private Button okButton;
	private CSApplication app;
	private UserInfo userInfo;
	private ArrayList accountList;
	private String verKey;

	private void initViews() {
		// The key must exist before initPasswordFields runs, because both fields are configured
		// with it, and the same key is later sent with the reset request.
		generateTradeKey();
		initPasswordFields();

		okButton = (Button) findViewById(R.id.btn_findtradepwdreset_ok);
		okButton.setOnClickListener(new FindTradePwdResetBackListener(this));
	}

	final void submitReset() {
		// Stays empty when no card has the matching type, and the empty account number is then
		// sent as is.
		String accountno = "";
		for (int i = 0; i < accountList.size(); ++i) {
			BankCard card = (BankCard) accountList.get(i);
			// The loop stops at the first matching card, so the order of the card list decides
			// which one is used when several match.
			if (card.cardType.equals("BCSEBANK")) {
				accountno = card.cardNo;
				break;
			}
		}
		String newpwd = passwordEdit.getOutput1();
		String mobile = app.getPhone();

		// getOutput3 is compared with 6 as the entered length, so either field holding fewer than
		// six characters blocks the request.
		if (passwordEdit.getOutput3() < 6 || repeatPasswordEdit.getOutput3() < 6) {
			showToast("请输入6位交易密码");
		} else if (!passwordEdit.getOutput2().equals(repeatPasswordEdit.getOutput2())) {
			showToast("两次输入密码不一致");
		} else {
			BankClient.getInstance().resetTransPassword(getApplicationContext(), app, accountno, newpwd, tradeKey, verKey, mobile, idNo, true, this);
		}
	}

	private void initPasswordFields() {
		passwordEdit = (PassGuardEdit) findViewById(R.id.et_findtradepwdreset);
		PassGuardKeyboardUtil.setupPassGuardEdit(passwordEdit, tradeKey);

		repeatPasswordEdit = (PassGuardEdit) findViewById(R.id.et_findtradepwdreset_repeat);
		PassGuardKeyboardUtil.setupPassGuardEdit(repeatPasswordEdit, tradeKey);
	}

	private void generateTradeKey() {
		// Generated only from initViews, so each screen instance uses a single key for both fields
		// and the request.
		tradeKey = StringUtils.random(32);
	}

	protected void showResultDialog(String msg, String action) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setOkButton("确定", new FindTradePwdResetListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage(msg);
		// Showing is skipped while the activity is already finishing.
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), -1, -1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_findtradepwd_reset);
		registerHeadComponent();
		setHeadTitle("重置交易密码");
		Intent intent = getIntent();
		idNo = intent.getStringExtra("idNo");
		verKey = intent.getStringExtra("verKey");
		app = (CSApplication) getApplication();
		userInfo = app.getAccountInfo();
		accountList = userInfo.cardList;
		initViews();
	}

	@Override
	protected void onNetworkAction(int from, BaseResponse response) {
		// Only the reply tagged with this request id is handled and others are ignored; state 0
		// means the reset succeeded.
		if (from == 999961) {
			PlainResponse resp = (PlainResponse) response;
			if (resp.getState() == 0) {

				showResultDialog("重置交易密码成功", "");
			} else {

				showAlertDialog(resp.getMessage());
			}

		}

	}

}
