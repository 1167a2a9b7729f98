/*
 * Validates the SMS code and both password fields of NewCardActivationCodeActivity. Only the first
 * failing check shows its toast, and verifySmsCode is called only when every check passes.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class NewCardActivationCodeConfirmListener implements View.OnClickListener {

    final NewCardActivationCodeActivity activity;

    NewCardActivationCodeConfirmListener(NewCardActivationCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is made unclickable on every tap, including taps that fail validation, and is
        // then passed to AppUtils.delayEnableClick.
        activity.finishButton.setClickable(false);
        AppUtils.delayEnableClick(activity.finishButton);
        // The trimmed code is stored on the activity, where verifySmsCode can use it. A
        // five-character entry such as 12345 stops at this first check, while six or more
        // characters pass.
        activity.smsCode = activity.codeEdit.getText().toString().trim();
        if(activity.smsCode.length()<6){
            activity.showToast("请输入6位短信验证码");
        }else if (activity.passwordEdit.getOutput3() < 6){
            activity.showToast("请输入6位密码");
        }else if (activity.repeatPasswordEdit.getOutput3() < 6){
            activity.showToast("请输入6位确认密码");
        }else if (!activity.repeatPasswordEdit.getOutput2().equals(activity.passwordEdit.getOutput2())){
            activity.showToast("两次密码输入不一致");
        }else {
            activity.verifySmsCode();
        }
    }
}
