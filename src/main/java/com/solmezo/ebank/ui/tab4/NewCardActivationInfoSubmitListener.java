/*
 * Checks the card number and ID entered in NewCardActivationInfoActivity. When both pass, it calls
 * requestCardMobile with the card number.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

class NewCardActivationInfoSubmitListener implements View.OnClickListener {

    final NewCardActivationInfoActivity activity;

    NewCardActivationInfoSubmitListener(NewCardActivationInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextButton.setClickable(false);
        AppUtils.delayEnableClick(activity.nextButton);
        String userIdNo = activity.userInfo.idNo;
        // Both trimmed values are stored on the activity before any check, so the activity keeps
        // them even when a check fails.
        activity.cardNo = activity.cardNoEdit.getText().toString().trim();
        activity.idNo = activity.idNoEdit.getText().toString().trim();
        // The entered ID must match the user's stored idNo ignoring case, so a final x and X
        // compare equal. This check runs before the length checks, so a short ID that differs gets
        // this message and not the 18-character one.
        if(!userIdNo.equalsIgnoreCase(activity.idNo)){
            activity.showToast("请使用本人信息进行激活");
            return;
        }
        // Only minimum lengths are checked: 18 characters fails and 19 or more pass. The ID
        // likewise needs at least 18 characters.
        if(activity.cardNo.length() < 19){
            activity.showToast("请输入19位银行卡号");
        }else if(activity.idNo.length() < 18){
            activity.showToast("请输入18位身份证号");
        }else{
            activity.requestCardMobile(activity.cardNo);
        }
    }

}
