/*
 * Loops until the first tab's destroyed flag is set, sleeping three seconds and then sending empty
 * message 0 each time. Exceptions are printed and the loop goes on.
 */
package com.solmezo.ebank.ui.home;

class TabOnePollingRunnable implements Runnable {

	final TabOneActivity activity;

	TabOnePollingRunnable(TabOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.destroyed) {
			try {
				Thread.sleep(3000);
				activity.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
