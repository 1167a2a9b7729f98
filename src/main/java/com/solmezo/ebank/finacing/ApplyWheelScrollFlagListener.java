/*
 * Scroll listener that sets the activity's isAgreed flag while a wheel is scrolling and clears it
 * when scrolling finishes, without rebuilding any wheel itself.
 */
package com.solmezo.ebank.finacing;

import com.solmezo.ebank.wheel.widget.WheelView;

class ApplyWheelScrollFlagListener
    implements com.solmezo.ebank.wheel.widget.WheelScrollListener
{

     ApplyWheelScrollFlagListener(FinacingApplyActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onWheelScrollingFinished(WheelView wheelview)
    {
        activity.isAgreed = false;
    }

    public void onWheelScrollingStarted(WheelView wheelview)
    {
        activity.isAgreed = true;
    }

    final FinacingApplyActivity activity;
}
