/*
 * Runnable posted by CardItemClickListener2 that shows the withdraw balance popup on the UI
 * thread.
 */
package com.solmezo.ebank.client;

class ShowBalanceDialogTask implements Runnable {

	final CardItemClickListener2 outer;

	ShowBalanceDialogTask(CardItemClickListener2 cardItemClickListener2) {
		outer = cardItemClickListener2;
	}

	@Override
	public void run() {
		outer.outer.showBalanceDialog();
	}
}
