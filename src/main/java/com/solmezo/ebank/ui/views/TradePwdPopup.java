/*
 * Builds a full-screen popup that collects a six-digit trade password through a PassGuardEdit
 * field under a settable heading. initViews runs once from the constructor. It inflates the
 * layout, configures the field, and attaches TradePwdTextWatcher and the close listener. The
 * watcher masks input through showMasked. At six trimmed characters it dismisses the window and
 * calls the callback, after which getPassword reads the field's output.
 */
package com.solmezo.ebank.ui.views;

import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.solmezo.ebank.network.ApiConfig;
import com.bravobex.studio.activity.DialogClickListener;

public class TradePwdPopup {

	private int pwdLength = 6;
	private TextView[] digitViews = new TextView[pwdLength];

	/* 用户密码输入框 */
	PassGuardEdit passwordEdit;

	/* 获取输入事件 */
	private TextWatcher textWatcher = new TradePwdTextWatcher(this);

	/* 主布局 */
	View rootView;
	/* 弹出窗口 */
	PopupWindow popupWindow;
	/* 布局加载器 */
	protected LayoutInflater inflater;
	private ImageView backImage;
	private TextView headText;

	DialogClickListener callback;

	/**
	 * The watcher calls callback without a null check once six characters are typed, so a null
	 * callback fails at that point.
	 */
	public TradePwdPopup(Context context, DialogClickListener callback) {
		inflater = LayoutInflater.from(context);
		this.callback = callback;
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.popup_tradepwd, null);
		popupWindow = new PopupWindow(rootView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, false);
		digitViews[0] = (TextView) rootView.findViewById(R.id.et_pwd_no1);
		digitViews[1] = (TextView) rootView.findViewById(R.id.et_pwd_no2);
		digitViews[2] = (TextView) rootView.findViewById(R.id.et_pwd_no3);
		digitViews[3] = (TextView) rootView.findViewById(R.id.et_pwd_no4);
		digitViews[4] = (TextView) rootView.findViewById(R.id.et_pwd_no5);
		digitViews[5] = (TextView) rootView.findViewById(R.id.et_pwd_no6);

		passwordEdit = (PassGuardEdit) rootView.findViewById(R.id.user_login_pwd);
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

		backImage = (ImageView) rootView.findViewById(R.id.img_tradepwd);
		backImage.setOnClickListener(new TradePwdCloseListener(this));
		headText = (TextView) rootView.findViewById(R.id.tv_head);

	}

	/**
	 * Blanks all six boxes, then stars the first length of them; four characters show four stars
	 * and two blanks. Longer input would index past digitViews.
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

	public String getPassword() {
		return passwordEdit.getOutput1();
	}

	public void setHead(String head) {
		headText.setText(head);
	}

	/**
	 * 弹出密码窗口
	 * 
	 * @param view
	 *            目标窗口
	 */
	public void show(View view, int backgroundId) {
		// Only a hidden window is emptied and shown centered; the focus flags are set on every
		// call.
		if (!popupWindow.isShowing()) {
			passwordEdit.setText("");
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}

		passwordEdit.setFocusable(true);
		passwordEdit.setFocusableInTouchMode(true);
	}

	/**
	 * Replaces the cipher key that initViews set on the field.
	 */
	public void setCipherKey(String cipherKey) {
		passwordEdit.setCipherKey(cipherKey);
	}
}
