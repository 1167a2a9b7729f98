/*
 * Timer task that logs the seconds left and posts an empty message, so the button's handler does
 * the UI update on its own thread.
 */
package com.solmezo.ebank.virtualbank;

import android.util.Log;

import java.util.TimerTask;

/**
 * 倒计时进程
 */
class CountdownTask extends TimerTask {
	final TimeButton button;

	CountdownTask(final TimeButton button) {
		this.button = button;
	}


	@Override
	public void run() {
		Log.e("timer", "" + button.millisLeft / 1000);
		button.handler.sendEmptyMessage(1);
	}
}
