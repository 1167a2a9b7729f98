/*
 * Makes the view clickable again when run; AppUtils.delayEnableClick posts it with a one-second
 * delay.
 */
package com.solmezo.ebank.util;

import android.view.View;

class ClickEnableTask implements Runnable {

    private final View view;

    ClickEnableTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
