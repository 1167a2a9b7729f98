/*
 * Uses the same session and account check as the change handler, but a found account leads to
 * checkUpdate instead of opening a screen.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

import java.util.ArrayList;

class SystemSettingResetTradePwdListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    SystemSettingResetTradePwdListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.app.isSessionValid()) {
            ArrayList cards = activity.app.getAccountInfo().cardList;
            activity.bcsAccount = activity.findBcsAccount(cards);
            // Each tap overwrites bcsAccount. When it is null, a dialog (mode 1) says the trade
            // password cannot be reset until the electronic account is opened and asks whether to
            // set it up.
            if (activity.bcsAccount==null){
                activity.showSetGestureDialog("您尚还未开通e钱庄电子账户，无法重置交易密码，是否需要设置。", 1);
            }else {
                activity.checkUpdate();
            }
        }else{
            activity.startActivity(UserLoginActivity.class);
        }
    }
}
