/*
 * Runnable that calls CardPaymentActivity.showDefaultCard when run, so that call can be posted to
 * a thread.
 */
package com.solmezo.ebank.client;

class ShowDefaultCardRunnable implements Runnable {
    final CardPaymentActivity owner;

    ShowDefaultCardRunnable(CardPaymentActivity cardPaymentActivity) {
        owner = cardPaymentActivity;
    }

    @Override
    public void run() {
        owner.showDefaultCard();
    }
}
