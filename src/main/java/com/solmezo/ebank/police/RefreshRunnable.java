/*
 * Posted to the UI thread by ConfirmPayItemClickListener; it reaches the activity through that
 * listener to show the selected-card dialog.
 */
package com.solmezo.ebank.police;

@SuppressWarnings("unused")
class RefreshRunnable implements Runnable {
	
	final ConfirmPayItemClickListener listener;
	
	RefreshRunnable(ConfirmPayItemClickListener l) {
		this.listener = l;
	}

	@Override
	public void run() {
		listener.activity.showSelectedCardDialog();
		
	}

}
