/*
 * Posted to the UI thread by ResetButtonTask; it re-enables the button and restores its label
 * through the timer's setButtonState(false, ...).
 */
package com.solmezo.ebank.util;

import android.widget.Button;

class ResetButtonRunnable implements Runnable{

    final ResetButtonTask task;

    private final Button button;

    ResetButtonRunnable(ResetButtonTask task, Button button) {
        this.task = task;
        this.button = button;
    }

    public void run() {
        task.owner.setButtonState(false, button);
    }
}
