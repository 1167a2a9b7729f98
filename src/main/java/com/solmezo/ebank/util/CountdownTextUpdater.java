/*
 * Runs on the UI thread and shows the timer's current secondsLeft, e.g. "59秒后重获"; at zero or below
 * it re-enables the button and restores its label.
 */
package com.solmezo.ebank.util;

import android.widget.Button;

class CountdownTextUpdater implements Runnable {

    final VerifyCodeTimer owner;

    private final Button button;

    CountdownTextUpdater(VerifyCodeTimer owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    public void run() {
        button.setText(owner.secondsLeft + "秒后重获");
        if (owner.secondsLeft <= 0) {
            owner.setButtonState(false, button);
        }
    }
}
