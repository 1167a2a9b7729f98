/*
 * Gesture-lock listener for the close-gesture screen. Start, clear and cell-added events are
 * ignored; only a completed pattern is acted on, by passing its cell list to the activity's
 * submitGesture.
 */
package com.solmezo.ebank.ui.screen;

import java.util.List;

import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.GestureListener;

class CloseGestureLockListener implements GestureListener
{
    final CloseGesturePasswordActivity activity;

    CloseGestureLockListener( CloseGesturePasswordActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onPatternCellAdded( List list )
    {
    }

    @Override
    public void onPatternDetected( List list )
    {
        GestureHelper.patternToString(list);
        // submitGesture gets the raw cell list, not a hash.
        activity.submitGesture(list);
    }

    @Override
    public void onPatternStart()
    {
    }

    @Override
    public void onPatternCleared()
    {
    }
}
