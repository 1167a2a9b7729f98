/*
 * Body of the VerifyCodeTimer background thread: it lowers the shared secondsLeft once a second
 * and posts a UI update after each step. It stops when the count drops below zero, when
 * stopCountdown sets cancelled, or when an interrupt breaks the sleep, and posts a last update in
 * every case.
 */
package com.solmezo.ebank.util;

import android.app.Activity;
import android.widget.Button;

class CountdownRunnable implements Runnable {

    final VerifyCodeTimer owner;

    private final Activity activity;
    private final Button button;

    CountdownRunnable(VerifyCodeTimer owner, Activity activity, Button button) {
        this.owner = owner;
        this.activity = activity;
        this.button = button;
    }

    public void run() {
        try {
            while (true) {
                // Decrementing before the check means the first value shown is 59 when the count
                // starts at 60.
                owner.secondsLeft--;
                if (owner.secondsLeft < 0 || owner.cancelled) {
                    break;
                }
                owner.updateCountdownUi(activity, owner.secondsLeft, button);
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            owner.updateCountdownUi(activity, 0, button);
        }
        owner.updateCountdownUi(activity, 0, button);
    }
}
