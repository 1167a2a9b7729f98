/*
 * Any touch on the attached view dismisses the register screen's belongPopup. Returning false lets
 * the view still handle the touch itself.
 */
package com.solmezo.ebank.provicepolice;

import android.view.MotionEvent;
import android.view.View;

class PTrafficIsRegisterTouchListener implements View.OnTouchListener {
    final PTrafficIsRegisterActivity activity;

    PTrafficIsRegisterTouchListener(PTrafficIsRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.dismissPopupWindow(this.activity.belongPopup);
        return false;
    }
}
