/*
 * Runnable posted by generateKey so that the password popup is built on the UI thread.
 */
package com.solmezo.ebank.client;

class ShowPasswordDialogTask implements Runnable {

	final WithdrawPasswordActivity outer;

	ShowPasswordDialogTask(WithdrawPasswordActivity withdrawPasswordActivity) {
		outer = withdrawPasswordActivity;
	}

	@Override
	public void run() {
		outer.showPasswordDialog();
	}
}
