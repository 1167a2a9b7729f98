/*
 * Runnable posted by UserGestureLoginGestureListener after a too-short pattern. It reaches the
 * activity through that listener and clears its lock view.
 */
package com.solmezo.ebank.ui.screen;

final class UserGestureLoginErrorRunnable implements Runnable {
    final UserGestureLoginGestureListener activity;

    UserGestureLoginErrorRunnable(UserGestureLoginGestureListener listener) {
        this.activity = listener;
    }

    @Override
    public void run() {
        this.activity.activity.lockPatternView.clearPattern();
    }
    
}
