/*
 * On each message, shows the remaining whole seconds on the TimeButton, takes one second off, and
 * restores the button once the time drops below zero.
 */
package com.solmezo.ebank.virtualbank;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时进程控制器
 */
class CountdownHandler extends Handler {
	final TimeButton button;

	CountdownHandler(final TimeButton button) {
		this.button = button;
	}


	@Override
	public void handleMessage(Message msg) {

		button.setText(" " + (button.millisLeft / 1000) + button.textAfter);
		button.millisLeft -= 1000;
		// With 2000 ms, the button shows 2 and then 1; the third tick shows 0, goes to -1000 and
		// is reset at once.
		if (button.millisLeft < 0) {

			button.setEnabled(true);
			button.setText(button.textBeforeRetry);
			button.cancelTimer();
		}
	}
}
