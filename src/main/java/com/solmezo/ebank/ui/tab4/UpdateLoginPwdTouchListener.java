/*
 * Touch handler that hides UpdatLoginPwdActivity's callback when present and returns false,
 * leaving the touch event for the view's normal handling.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.MotionEvent;
import android.view.View;

class UpdateLoginPwdTouchListener implements View.OnTouchListener {
    final UpdatLoginPwdActivity activity;

    UpdateLoginPwdTouchListener(UpdatLoginPwdActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (activity.callback != null) {
            activity.callback.hide();
        }
        return false;
    }
}
