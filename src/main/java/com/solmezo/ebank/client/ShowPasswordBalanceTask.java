/*
 * Runnable posted by CardPasswordItemClickListener that calls showBalanceDialog on
 * CSPassWordActivity through the listener's outer reference.
 */
package com.solmezo.ebank.client;

class ShowPasswordBalanceTask implements Runnable {

	final CardPasswordItemClickListener outer;

	ShowPasswordBalanceTask(CardPasswordItemClickListener cardPasswordItemClickListener) {
		outer = cardPasswordItemClickListener;
	}

	@Override
	public void run() {
		outer.outer.showBalanceDialog();
	}
}
