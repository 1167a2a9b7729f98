/*
 * Gesture-lock callback that passes each finished pattern to the activity's onPatternDrawn. Start,
 * clear and per-cell events are ignored.
 */
package com.solmezo.ebank.ui.screen;

import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.GestureListener;

import java.util.List;

final class OpenGestureLockListener implements GestureListener {

    final OpenGesturePasswordActivity activity;

    OpenGestureLockListener(OpenGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {}

    @Override
    public void onPatternCleared() {}

    @Override
    public void onPatternDetected(List list) {
        GestureHelper.patternToString(list);
        // The activity receives the raw cell list, not a string form of it.
        this.activity.onPatternDrawn(list);
    }

    @Override
    public void onPatternCellAdded(List list) {
        
    }
    
    
}
