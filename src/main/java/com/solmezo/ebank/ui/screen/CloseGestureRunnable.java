/*
 * Clears the pattern drawn on the activity's lockPatternView each time it runs.
 */
package com.solmezo.ebank.ui.screen;

class CloseGestureRunnable implements Runnable
{

    final CloseGesturePasswordActivity activity;

    CloseGestureRunnable( CloseGesturePasswordActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.lockPatternView.clearPattern();
    }
}
