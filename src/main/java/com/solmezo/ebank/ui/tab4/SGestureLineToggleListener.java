/*
 * Toggles whether the gesture line is shown. It stores "1" or "0" under GESTURE_IS_SHOW_LINE and
 * sets the switch image to match.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.SharedPreferences;
import android.view.View;

import cn.com.solmezo.R;

class SGestureLineToggleListener implements View.OnClickListener {

    final SGestureSettingActivity activity;

    SGestureLineToggleListener(SGestureSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value is read again on every click, with "1" as the default, so a missing key counts
        // as shown and the first tap turns it off. gestureShowLine keeps the value from before the
        // toggle.
        activity.gestureShowLine = activity.prefs.getString("GESTURE_IS_SHOW_LINE", "1");
        // Only an exact "0" switches the line on; any other stored value switches it off.
        if (activity.gestureShowLine.equals("0")){
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("GESTURE_IS_SHOW_LINE", "1");
            // commit writes synchronously, so the preference is saved before the image changes.
            editor.commit();
            activity.showSwitch.setImageResource(R.drawable.switch_on);
        }else {
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("GESTURE_IS_SHOW_LINE", "0");
            editor.commit();
            activity.showSwitch.setImageResource(R.drawable.switch_off);
        }
    }
}
