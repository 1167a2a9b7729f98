/*
 * Runnable that clears the pattern on UserGestureResetActivity's lockPatternView each time it
 * runs; it holds only that activity.
 */
package com.solmezo.ebank.ui.screen;

final class UserGestureResetClearRunnable implements Runnable {
    UserGestureResetClearRunnable(UserGestureResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.lockPatternView.clearPattern();
    }
   
    final UserGestureResetActivity activity;

}
