/*
 * Runs startPayment of the listener's activity once it is posted to the UI thread after a card is
 * picked.
 */
package com.solmezo.ebank.provicepolice;

class PTrafficCardSelectRunnable implements Runnable {
    final PTrafficCardSelectItemListener listener;

    PTrafficCardSelectRunnable(PTrafficCardSelectItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.startPayment();
    }
}
