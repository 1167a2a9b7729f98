/*
 * Drives a six-digit password entry embedded in a caller's layout, typed through a KeyboardHelper
 * while the system soft keyboard is suppressed. The constructor stores the root view, activity and
 * callback, then initViews binds the digit boxes and the EditText, disables the soft input and
 * shows the helper keyboard. SoftKeyboardTextWatcher masks the input and, at six characters, calls
 * hide and then the callback. clear re-arms the view for another attempt.
 */
package com.solmezo.ebank.ui.views;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.module.KeyboardHelper;

import java.lang.reflect.Method;

public class SoftKeyboardPwdView {

	private int pwdLength = 6;
	private TextView[] digitViews = new TextView[pwdLength];

	/* 用户密码输入框 */
	EditText passwordEdit;

	private Activity activity;

	/* 获取输入事件 */
	private TextWatcher textWatcher = new SoftKeyboardTextWatcher(this);

	KeyboardHelper keyboard;

	View rootView;

	DialogClickListener callback;

	public SoftKeyboardPwdView(View rootView, Activity activity, DialogClickListener callback) {
		this.rootView = rootView;
		this.activity = activity;
		this.callback = callback;

		initViews();
	}

	/**
	 * Blanks the six boxes, then stars one box per character; five characters leave only the last
	 * box empty. Input longer than six would index past digitViews.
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
		digitViews[0] = (TextView) rootView.findViewById(R.id.et_pwd_no1);
		digitViews[1] = (TextView) rootView.findViewById(R.id.et_pwd_no2);
		digitViews[2] = (TextView) rootView.findViewById(R.id.et_pwd_no3);
		digitViews[3] = (TextView) rootView.findViewById(R.id.et_pwd_no4);
		digitViews[4] = (TextView) rootView.findViewById(R.id.et_pwd_no5);
		digitViews[5] = (TextView) rootView.findViewById(R.id.et_pwd_no6);
		passwordEdit = (EditText) rootView.findViewById(R.id.user_login_pwd);
		passwordEdit.addTextChangedListener(textWatcher);

		// API level 10 and below set TYPE_NULL on the field. Newer levels hide the window's soft
		// input and turn off setShowSoftInputOnFocus by reflection, where a failed lookup or call
		// is only printed.
		if (Build.VERSION.SDK_INT <= 10) {
			passwordEdit.setInputType(InputType.TYPE_NULL);
		} else {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			Class<EditText> cls = EditText.class;
			Method setShowSoftInputOnFocus;
			try {
				setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(passwordEdit, false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// On touch, the field's input type is switched to TYPE_NULL while the helper keyboard is
		// shown, then restored; returning false lets the field still handle the touch.
		passwordEdit.setOnTouchListener(new SoftKeyboardTouchListener(this));

		keyboard = new KeyboardHelper(activity, activity, passwordEdit);
		keyboard.setEnabled(true);

		ImageView backView = (ImageView) rootView.findViewById(R.id.image_back);
		backView.setOnClickListener(new SoftKeyboardCloseListener(this));
		keyboard.showKeyboard();
	}

	public String getPassword() {
		return passwordEdit.getText().toString().trim();
	}

	/**
	 * Removing before adding leaves exactly one registration whether or not hide detached the
	 * watcher. Re-adding it before setText means clearing the text also blanks the digit boxes.
	 */
	public void clear() {
		passwordEdit.removeTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
		passwordEdit.setText("");
		rootView.setVisibility(View.VISIBLE);
		if (keyboard != null)
			keyboard.showKeyboard();
	}

	/**
	 * After hide, typing no longer reaches the watcher, so neither the boxes nor the callback
	 * react until clear is called.
	 */
	public void hide() {
		rootView.setVisibility(View.GONE);
		passwordEdit.removeTextChangedListener(textWatcher);
		if (keyboard != null)
			keyboard.hideKeyboard();
	}
}
