package com.solmezo.ebank.police;

import android.view.MotionEvent;
import android.view.View;

class CompleteMessageFirstTouchListener implements View.OnTouchListener {

    final TrafficCompleteMessageActivity activity;

    CompleteMessageFirstTouchListener(TrafficCompleteMessageActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // timer stays null until a password field is touched.
        if (activity.timer != null) {
            activity.timer.hide();
        }
        // Returning false leaves the touch unconsumed.
        return false;
    }
}
