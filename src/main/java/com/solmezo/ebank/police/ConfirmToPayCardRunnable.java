/*
 * Runnable that calls showSelectedCardPasswordDialog() on the activity it reaches through the card
 * listener it wraps.
 */
package com.solmezo.ebank.police;

class ConfirmToPayCardRunnable implements Runnable {

    final ConfirmToPayCardItemClickListener runner;

    ConfirmToPayCardRunnable(ConfirmToPayCardItemClickListener runner) {
        this.runner = runner;
    }

    public void run() {
        runner.activity.showSelectedCardPasswordDialog();
    }
}
