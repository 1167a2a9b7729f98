/*
 * Runnable that clears the pattern on UserGestureLoginActivity's lockPatternView when run, for
 * example from a delayed Handler post.
 */
package com.solmezo.ebank.ui.screen;

final class UserGestureLoginClearRunnable implements Runnable {

    UserGestureLoginClearRunnable(UserGestureLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.lockPatternView.clearPattern();
    }

    final UserGestureLoginActivity activity;
}
