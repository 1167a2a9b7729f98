/*
 * Handles a finished pattern on the gesture login screen. The pattern string is kept in the
 * activity's gesturePassword field, so the last attempt stays there. It is then either rejected
 * locally or passed to loginWithPattern.
 */
package com.solmezo.ebank.ui.screen;

import android.os.Handler;

import cn.com.solmezo.R;

import com.solmezo.ebank.gestureLock.GestureDisplayMode;
import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.GestureListener;

import java.util.List;

final class UserGestureLoginGestureListener implements GestureListener {

    UserGestureLoginGestureListener(UserGestureLoginActivity activity) {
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
        this.activity.gesturePassword = GestureHelper.patternToString(list);
        // A string shorter than four characters never reaches loginWithPattern. Instead, the view
        // turns Wrong, a red hint appears, and UserGestureLoginErrorRunnable clears the view after
        // 1000 ms.
        if (this.activity.gesturePassword.length() < 4) {
            activity.lockPatternView.setDisplayMode(GestureDisplayMode.Wrong);
            this.activity.tipText.setText("请输入4位以上的手势密码");
            this.activity.tipText.setTextColor(
                this.activity.getResources().getColor(R.color.gesture_red));
            new Handler().postDelayed(new UserGestureLoginErrorRunnable(this), 1000L);
        } else {
            this.activity.loginWithPattern(this.activity.gesturePassword);
        }
        
    }

    @Override
    public void onPatternCellAdded(List list) {
        
    }

    final UserGestureLoginActivity activity;
}
