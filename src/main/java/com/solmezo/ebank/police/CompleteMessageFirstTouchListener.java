/*
 * On any touch of the bound view, hides the activity's current keyboard helper if there is one. It
 * returns false, so the touch still reaches the view's own handling.
 */
package com.solmezo.ebank.police;

import android.view.MotionEvent;
import android.view.View;

class CompleteMessageFirstTouchListener implements View.OnTouchListener {

    final TrafficCompleteMessageActivity activity;

    CompleteMessageFirstTouchListener(TrafficCompleteMessageActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // keyboardHelper stays null until a password field is touched.
        if (activity.keyboardHelper != null) {
            activity.keyboardHelper.hide();
        }
        return false;
    }
}
