package com.solmezo.ebank.ui.views;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sets TYPE_NULL only while the custom keyboard opens, so the system keyboard stays closed, then
 * restores the type. Returning false lets the field still handle the touch.
 */
class SoftKeyboardTouchListener implements View.OnTouchListener {
	final SoftKeyboardPwdView owner;

	SoftKeyboardTouchListener(SoftKeyboardPwdView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int inType = owner.passwordEdit.getInputType();
		owner.passwordEdit.setInputType(InputType.TYPE_NULL); // disable soft input
		owner.keyboard.showKeyboard();
		owner.passwordEdit.setInputType(inType); // restore input type
		return false; // return false to allow cursor and text selection
	}
}
