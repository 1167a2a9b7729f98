/*
 * Handles a finished pattern on the gesture reset screen. Every pattern string is first echoed to
 * the activity's adapter. The activity's state then picks one of three paths: submit the reset
 * request, take the first pattern, or confirm against firstPattern.
 */
package com.solmezo.ebank.ui.screen;

import android.os.Handler;
import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.crypto.StringUtils;
import com.solmezo.ebank.gestureLock.GestureDisplayMode;
import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.GestureListener;

import java.util.List;

final class UserGestureResetGestureListener implements GestureListener {

    UserGestureResetGestureListener(UserGestureResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        
    }

    @Override
    public void onPatternCleared() {
        
    }

    @Override
    public void onPatternDetected(List list) {
        String gesturePwd = GestureHelper.patternToString(list);
        this.activity.adapter.setSelectedDays(gesturePwd);
        // When gestureUnset is true, the lock area is hidden and blackLayer is shown.
        // submitResetRequest then gets the raw list with no length check.
        if (activity.gestureUnset) {
            this.activity.lockLayout.setVisibility(View.GONE);
            this.activity.blackLayer.setVisibility(View.VISIBLE);
            activity.submitResetRequest(list);
        } else {
            if (StringUtils.isBlank(this.activity.firstPattern)) {
                // A first pattern shorter than four characters is marked Wrong with a red redraw
                // hint, and UserGestureResetErrorRunnable clears it after 1000 ms.
                if (gesturePwd.length() < 4) {
                    this.activity.lockPatternView.setDisplayMode(GestureDisplayMode.Wrong);
                    this.activity.tipLabel.setText("最少连接四个点，请重新绘制");
                    this.activity.tipLabel.setTextColor(this.activity.getResources().getColor(R.color.gesture_red));
                    new Handler().postDelayed(new UserGestureResetErrorRunnable(this), 1000L);
                } else {
                    activity.onFirstPattern(list);
                }
            } else {
                this.activity.confirmPattern(list);
            }
        }
    }

    @Override
    public void onPatternCellAdded(List list) {
        
    }

    final UserGestureResetActivity activity;
    
}
