/*
 * Counts the login screen's countdownSeconds down by one per second, sleeping between steps, until
 * the value drops below zero.
 */
package com.solmezo.ebank.receiverAndScan;

class LoginCountdownTask implements Runnable {

	final CodeLoginSureActivity activity;
	LoginCountdownTask(CodeLoginSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			while (true) {
				activity.countdownSeconds = activity.countdownSeconds - 1;
				// For example, from 2 the task sleeps after 1 and after 0, then at -1 it sets
				// isCounting and refreshes the display.
				if (activity.countdownSeconds < 0) {
					activity.isCounting = true;
					activity.refreshCountdownUi();
					return;
				}
				Thread.sleep(1000);
				System.out.println("ppppppp"+activity.countdownSeconds);
			}
		} catch (Exception e) {}
	}
}
