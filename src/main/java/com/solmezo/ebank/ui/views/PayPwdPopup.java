/*
 * Builds a full-screen payment-password popup that can also show a tip, a remaining-money line, a
 * title and a selectable bank card row. initViews runs once from the constructor. It inflates the
 * layout, configures the PassGuardEdit field, and wires the bank card, back and dismiss listeners.
 * Typing goes to PayPwdTextWatcher, which updates the six masked digit boxes through showMasked.
 * At six characters the watcher dismisses the window and calls the callback with popupView. The
 * setters only change labels, visibility and the cipher key, while getPassword and
 * getPasswordLength read the field's outputs.
 */
package com.solmezo.ebank.ui.views;

import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.solmezo.ebank.network.ApiConfig;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.module.StringUtils;

public class PayPwdPopup {

	private TextView tipText;

	private TextView bankNameText;

	private RelativeLayout bankCardLayout;

	private int pwdLength = 6;
	private TextView[] digitViews = new TextView[pwdLength];
	private TextView titleText;
	private String keyChars = "abcdefghijklmnopqrstuvwxyz123456";

	/* 用户密码输入框 */
	PassGuardEdit passwordEdit;

	/* 获取输入事件 */
	private TextWatcher textWatcher = new PayPwdTextWatcher(this);
	private TextView restMoneyText;

	/* 主布局 */
	View popupView;
	/**
	 * Refers to the same view as popupView, assigned in initViews; setTitle searches it for the
	 * title label.
	 */
	private View rootView;
	/* 弹出窗口 */
	PopupWindow popupWindow;
	/* 布局加载器 */
	protected LayoutInflater inflater;
	/**
	 * Set through setConfirmListener and called by PayPwdClickListener when the bank card row is
	 * tapped; it stays null until set.
	 */
	View.OnClickListener confirmListener;

	DialogClickListener callback;

	public PayPwdPopup(Context context, DialogClickListener callback) {
		this.callback = callback;

		inflater = LayoutInflater.from(context);
		initViews();
	}

	/**
	 * Blanks all six digit boxes, then stars the first length of them; for example, two characters
	 * give two stars followed by four blanks. A string longer than six would index past
	 * digitViews.
	 */
	final void showMasked(String keyChars) {
		int length = keyChars.length();
		int i;

		for (i = 0; i < pwdLength; i++) {
			digitViews[i].setText("");
		}

		for (i = 0; i < length; i++) {
			digitViews[i].setText("*");
		}
	}

	private void initViews() {

		popupView = inflater.inflate(R.layout.popup_paypwd, null);
		rootView = popupView;
		popupWindow = new PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, false);
		popupWindow.setOnDismissListener(new PayPwdDismissListener(this));
		tipText = (TextView) popupView.findViewById(R.id.tv_tip);
		bankCardLayout = (RelativeLayout) popupView.findViewById(R.id.select_bank_card);
		bankNameText = (TextView) popupView.findViewById(R.id.tv_bank_name);
		restMoneyText = (TextView) popupView.findViewById(R.id.tv_rest_money);
		// The click listener reads confirmListener at tap time, so setConfirmListener may be
		// called after construction.
		bankCardLayout.setOnClickListener(new PayPwdClickListener(this));
		digitViews[0] = (TextView) popupView.findViewById(R.id.et_pwd_no1);
		digitViews[1] = (TextView) popupView.findViewById(R.id.et_pwd_no2);
		digitViews[2] = (TextView) popupView.findViewById(R.id.et_pwd_no3);
		digitViews[3] = (TextView) popupView.findViewById(R.id.et_pwd_no4);
		digitViews[4] = (TextView) popupView.findViewById(R.id.et_pwd_no5);
		digitViews[5] = (TextView) popupView.findViewById(R.id.et_pwd_no6);
		passwordEdit = (PassGuardEdit) popupView.findViewById(R.id.user_login_pwd);

		passwordEdit.setCipherKey("");
		passwordEdit.setMaxLength(6); // 设置密码框最大输入长度
		passwordEdit.setEncrypt(true); // 设置是否加密
		passwordEdit.setButtonPress(true); // 设置键盘按键响应
		passwordEdit.a(true);
		if (ApiConfig.enabled)
			passwordEdit.setReorder(PassGuardEdit.b); // 设置是否乱序
		else
			passwordEdit.setReorder(PassGuardEdit.a);
		String response = "30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001";

		passwordEdit.setPublicKey(response); // 设置公钥
		passwordEdit.c();

		passwordEdit.setCursorVisible(false);
		passwordEdit.addTextChangedListener(textWatcher);

		ImageView backImageView = (ImageView) popupView.findViewById(R.id.image_back);
		backImageView.setOnClickListener(new PayPwdCloseListener(this));

	}

	/**
	 * Returns the bank name label's current text.
	 */
	public String getBankName() {
		return bankNameText.getText().toString() != null ? bankNameText.getText().toString() : null;
	}

	public void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * 弹出密码窗口
	 * 
	 * @param view
	 *            目标窗口
	 */
	public void show(View view, int backgroundId) {
		// Only a hidden window is emptied and shown centered; the focus flags are applied on every
		// call, including when the window is already showing.
		if (!popupWindow.isShowing()) {
			passwordEdit.setText("");
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}

		passwordEdit.setFocusable(true);
		passwordEdit.setFocusableInTouchMode(true);
	}

	/**
	 * tip must not be null because toString is called on it; an empty tip hides the label, and any
	 * other tip shows it.
	 */
	public void setTip(CharSequence tip) {
		tipText.setText(tip);
		tipText.setVisibility(StringUtils.isEmpty(tip.toString()) ? View.GONE : View.VISIBLE);
	}

	/**
	 * The whole bank card row, not just the label, is hidden when bankName is empty.
	 */
	public void setBankName(String bankName) {
		bankNameText.setText(bankName);
		bankCardLayout.setVisibility(StringUtils.isEmpty(bankName) ? View.GONE : View.VISIBLE);
	}

	public String getPassword() {
		return passwordEdit.getOutput1();
	}

	/**
	 * money must not be null; the label is hidden when its text is empty.
	 */
	public void setRestMoney(CharSequence money) {
		restMoneyText.setText(money);
		restMoneyText.setVisibility(StringUtils.isEmpty(money.toString()) ? View.GONE : View.VISIBLE);
	}

	public void setCipherKey(String cipherKey) {
		passwordEdit.setCipherKey(cipherKey);
	}

	public int getPasswordLength() {
		return passwordEdit.getOutput3();
	}

	/**
	 * Looks the title label up on every call and keeps it in titleText.
	 */
	public void setTitle(String title) {
		titleText = (TextView) rootView.findViewById(R.id.textView1);
		titleText.setText(title);
	}

	public boolean isPopupShowing() {
		return popupWindow != null ? popupWindow.isShowing() : false;
	}

	public void dismiss() {
		if (popupWindow != null)
			popupWindow.dismiss();
	}
}
