/*
 * Runnable that clears the pattern on SetGesturePasswordActivity's lockPatternView when run, for
 * example from a delayed Handler post.
 */
package com.solmezo.ebank.ui.screen;

final class SetGestureClearRunnable implements Runnable {

    SetGestureClearRunnable(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.lockPatternView.clearPattern();
    }
   
    final SetGesturePasswordActivity activity;

}
