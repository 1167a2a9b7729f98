/*
 * Handles each finished pattern while a gesture password is being set. The pattern string is
 * echoed to tipAdapter. The pattern is then rejected as too short, taken as the first pattern, or
 * passed to verifyPattern.
 */
package com.solmezo.ebank.ui.screen;

import android.os.Handler;

import cn.com.solmezo.R;

import com.solmezo.ebank.crypto.StringUtils;
import com.solmezo.ebank.gestureLock.GestureDisplayMode;
import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.GestureListener;

import java.util.List;

final class SetGestureListener implements GestureListener {

    SetGestureListener(SetGesturePasswordActivity activity) {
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
        activity.tipAdapter.setSelectedDays(gesturePwd);
        // A blank firstPattern means this is the first drawing. Every later drawing goes to
        // verifyPattern with no length check here.
        if (StringUtils.isBlank(activity.firstPattern)) {
            // A string shorter than four characters is rejected: the view shows Wrong, the label
            // turns red with a redraw hint, and SetGestureResetRunnable clears the view after 1000
            // ms.
            if (gesturePwd.length() < 4) {
                activity.lockPatternView.setDisplayMode(GestureDisplayMode.Wrong);
                activity.labelText.setText("最少连接四个点，请重新绘制");
                activity.labelText.setTextColor(activity.getResources().getColor(R.color.gesture_red));
                new Handler().postDelayed(new SetGestureResetRunnable(this), 1000L);
            } else {
                this.activity.handleFirstPattern(list);
            }
        } else {
            this.activity.verifyPattern(list);
        }
    }

    @Override
    public void onPatternCellAdded(List list) {
        
    }

    final SetGesturePasswordActivity activity;
   
}
