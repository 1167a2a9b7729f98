/*
 * Touch handler on UpdatLoginPwdActivity that hides the callback if it is not null, then returns
 * false so the touch is not consumed here.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.MotionEvent;
import android.view.View;

class UpdateLoginPwdHideListener implements View.OnTouchListener {
    final UpdatLoginPwdActivity activity;

    UpdateLoginPwdHideListener(UpdatLoginPwdActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (activity.callback != null) {
            activity.callback.hide();
        }
        return false;
    }
}
