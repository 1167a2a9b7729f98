/*
 * Body of the thread that VerifyCodeTimer.restoreButton starts; it only hands a
 * ResetButtonRunnable to the activity's UI thread, where the button change is made.
 */
package com.solmezo.ebank.util;

import android.app.Activity;
import android.widget.Button;

class ResetButtonTask implements Runnable{

    final VerifyCodeTimer owner;

    private final Activity activity;
    private final Button button;

    ResetButtonTask(VerifyCodeTimer owner, Activity activity, Button button) {
        this.owner = owner;
        this.activity = activity;
        this.button = button;
    }

    public void run() {
        activity.runOnUiThread(new ResetButtonRunnable(this, button));
    }
}
