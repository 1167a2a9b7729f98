/*
 * Opens the trade-password change screen for a logged-in user who has the required account.
 * Otherwise it offers setup, or sends the user to log in.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.module.GlobalStore;

import java.util.ArrayList;

class SystemSettingChangeTradePwdListener implements View.OnClickListener {

    final SystemSettingActivity activity;

    SystemSettingChangeTradePwdListener(SystemSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a valid session the user goes to UserLoginActivity and no account lookup takes
        // place.
        if (activity.app.isSessionValid()) {
            ArrayList cards = activity.app.getAccountInfo().cardList;
            // Each tap overwrites activity.bcsAccount. A null result shows a dialog (mode 1)
            // saying the electronic account is not open, so the password cannot be changed, and
            // asking whether to set it up.
            activity.bcsAccount = activity.findBcsAccount(cards);
            if (activity.bcsAccount==null){
                activity.showSetGestureDialog("您尚还未开通e钱庄电子账户，无法修改交易密码，是否需要设置。", 1);
            }else {
                // The account is stored under "card" before the launch, so it is there when
                // ChangeTradePwdActivity starts; the result returns under request code 100.
                GlobalStore.getInstance().put("card", activity.bcsAccount);
                activity.startActivityForResult(ChangeTradePwdActivity.class, 100);
            }
        }else{
            activity.startActivity(UserLoginActivity.class);
        }
    }
}
