/*
 * Lets the user change the password of the card stored in GlobalStore under "card", then sends the
 * old and new passwords to the server. onCreate loads the card and the application object before
 * initViews runs, because initViews reads the card. initViews creates the random key before
 * initPassGuard binds the three PassGuardEdit fields to it. submitChangePwd later passes that same
 * key to updateTradePassword, so the key must not change between setup and submit. The server's
 * answer comes back through onNetworkAction, which shows either a success dialog or the server's
 * message.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyCxResponse8;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class ChangeTradePwdActivity extends BankBaseActivity {
	PassGuardEdit oldPwdEdit;
	PassGuardEdit newPwdEdit;
	PassGuardEdit confirmPwdEdit;
	Button submitButton;
	private TextView cardNoView;

	private CSApplication app;
	private BankCard accountInfo;
	private String randomKey;
	private String oldPwd;
	private String newPwd;

	private void initViews() {
		generateRandomKey();
		initPassGuard();

		View cardmunLayout = findViewById(R.id.cardmun_layout);
		// The card type is compared ignoring case. A "BCSEBANK" card hides the card-number row and
		// keeps the trade-password wording. Any other type keeps the row and relabels the title,
		// labels and hints to refer to the withdrawal password.
		boolean businessCard = accountInfo.cardType.equalsIgnoreCase("BCSEBANK");

		if (businessCard) {
			cardmunLayout.setVisibility(View.GONE);
		} else {
			setHeadTitle("修改取款密码");
			((TextView) findViewById(R.id.oldpwd)).setText("原  取  款  密  码");
			oldPwdEdit.setHint("请输入原始取款密码");

			((TextView) findViewById(R.id.newpwd)).setText("新  取  款  密  码");
			newPwdEdit.setHint("请输入新取款密码");

			((TextView) findViewById(R.id.newpwd2)).setText("新取款密码确认");
			confirmPwdEdit.setHint("请确认取款密码");
		}

		cardNoView = (TextView) findViewById(R.id.tv_changepwd_cardno);
		// The screen shows encryptedCardNo, while submitChangePwd sends plainCardNo.
		cardNoView.setText(accountInfo.encryptedCardNo);

		submitButton = (Button) findViewById(R.id.btn_changepwd);
		submitButton.setOnClickListener(new ChangeTradePwdSubmitListener(this));
	}

	private void initPassGuard() {
		oldPwdEdit = (PassGuardEdit) findViewById(R.id.et_changepwd_pwdbefore);
		// All three fields are bound to the same randomKey, which the request also sends as its
		// random factor.
		PassGuardKeyboardUtil.setupPassGuardEdit(oldPwdEdit, randomKey);

		newPwdEdit = (PassGuardEdit) findViewById(R.id.et_changepwd_pwdnew);
		PassGuardKeyboardUtil.setupPassGuardEdit(newPwdEdit, randomKey);

		confirmPwdEdit = (PassGuardEdit) findViewById(R.id.et_changepwd_pwdrep);
		PassGuardKeyboardUtil.setupPassGuardEdit(confirmPwdEdit, randomKey);
	}

	private void generateRandomKey() {
		// A new 32-character random string is made each time the screen is built. It has to exist
		// before initPassGuard runs, because initPassGuard hands it to each field.
		randomKey = StringUtils.randomString(32);
	}

	final void submitChangePwd() {
		try {
			// Only the old and new fields are read here; confirmPwdEdit is not read in this
			// method.
			oldPwd = oldPwdEdit.getOutput1();
			newPwd = newPwdEdit.getOutput1();
			String cardNo = accountInfo.plainCardNo;
			String phone = app.getPhone();

			String cardType = accountInfo.cardType;
			String accountNo = "";
			// The account number depends on the card type: "BCSEBANK" sends "799", "BCS" sends
			// "738", and any other type sends an empty string.
			if (cardType.equalsIgnoreCase("BCSEBANK")) {
				accountNo = "799";
			} else if (cardType.equalsIgnoreCase("BCS")) {
				accountNo = "738";
			}

			BankClient.getInstance().updateTradePassword(
					getApplicationContext(), app, // context
					cardNo,
					"00",
					oldPwd,
					newPwd,
					randomKey, // 随机因子
					phone,
					accountNo,
					true,
					this);
		} catch (Exception e) {
			// Any exception while reading the fields or starting the request is only printed, and
			// no message is shown to the user.
			e.printStackTrace();
		}
	}

	protected void showDialog(String message, String phone) {
		final MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		// Pressing OK in this dialog runs ChangeTradePwdBackListener.
		dialog.setOkButton("确定", new ChangeTradePwdBackListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage(message);
		// The dialog is not shown while the activity is finishing, so it never attaches to a
		// window that is going away.
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), -1, -1);
		}
	}

	/**
	 * 完成相关进入时的初始化工作，比如保存跟随主人的信息，绑定要用到的视图组件等
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取卡片信息
		accountInfo = (BankCard) GlobalStore.getInstance().get("card");
		app = (CSApplication) getApplication();

		setContentView(R.layout.screen_cardinfo_changepwd);
		registerHeadComponent();
		setHeadTitle("修改交易密码");
		initViews();
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		// Only this action id is handled; responses for other ids are ignored. Code 1 (RESPCODE) counts as
		// success, and any other code shows the server message.
		if (actionId == 999983) {
			EmptyCxResponse8 emptyResponse = (EmptyCxResponse8) response;
			if (emptyResponse.getCode() == 1) {
				showDialog("交易密码修改成功", "");
			} else {
				showAlertDialog(emptyResponse.getMessage());
			}
		}
	}

}
