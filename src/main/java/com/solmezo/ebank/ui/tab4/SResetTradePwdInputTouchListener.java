/*
 * Opens the custom keyboard for pwdInput in SResetTradePwdActivity, after hiding the input panel
 * for mobileInput.
 */
package com.solmezo.ebank.ui.tab4;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.bravobex.studio.module.KeyboardHelper;

class SResetTradePwdInputTouchListener implements View.OnTouchListener {

    final SResetTradePwdActivity activity;

    SResetTradePwdInputTouchListener(SResetTradePwdActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideInputPanel(activity.mobileInput);
        // keep the system keyboard hidden while the custom keyboard opens
        int inputType = activity.pwdInput.getInputType();
        // The saved type is put back once the keyboard is shown, so the field keeps its usual
        // input type afterwards.
        activity.pwdInput.setInputType(InputType.TYPE_NULL);
        // onTouch runs for every touch event, not only the first, and each run replaces
        // activity.callback with a new KeyboardHelper.
        activity.callback = new KeyboardHelper( activity,  activity, activity.pwdInput);
        activity.callback.setEnabled(true);
        activity.callback.show();
        activity.pwdInput.setInputType(inputType);
        // Moves the cursor after the last character, for example to position 4 for a
        // four-character entry.
        activity.pwdInput.setSelection(activity.pwdInput.getText().toString().length());
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs.
        return false;
    }
}
