/*
 * Runnable that clears UserGestureResetActivity's lockPatternView when run, the same effect as
 * UserGestureResetClearRunnable.
 */
package com.solmezo.ebank.ui.screen;

final class UserGestureResetRetryRunnable implements Runnable {
    UserGestureResetRetryRunnable(UserGestureResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.lockPatternView.clearPattern();
    }
   
    final UserGestureResetActivity activity;

}
