/*
 * Runnable that holds the set-gesture listener. When run, it reaches that listener's activity and
 * clears its lock view.
 */
package com.solmezo.ebank.ui.screen;

final class SetGestureResetRunnable implements Runnable {

    SetGestureResetRunnable(SetGestureListener listener) {
        this.activity = listener;
    }

    @Override
    public void run() {
        this.activity.activity.lockPatternView.clearPattern();
    }
    
    final SetGestureListener activity;
}
