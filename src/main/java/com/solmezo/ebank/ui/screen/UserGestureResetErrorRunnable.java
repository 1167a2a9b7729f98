/*
 * Runnable posted by the reset gesture listener after a too-short first pattern. It clears the
 * lock view of that listener's activity.
 */
package com.solmezo.ebank.ui.screen;

final class UserGestureResetErrorRunnable implements Runnable {

    UserGestureResetErrorRunnable(UserGestureResetGestureListener listener) {
        this.activity = listener;
    }

    @Override
    public void run() {
        this.activity.activity.lockPatternView.clearPattern();
    }
    
    final UserGestureResetGestureListener activity;
    
}
