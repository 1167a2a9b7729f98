/*
 * Posts message 1 to the code-image screen's handler, which makes GetCodeImageHandler show the
 * add-card prompt.
 */
package com.solmezo.ebank.receiverAndScan;

class SendReadyMessageTask implements Runnable {

	final CodeGetCodeImageActivity activity;
	SendReadyMessageTask(CodeGetCodeImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
