/*
 * Dialog action that restarts trade password entry on UserRegisterCardActivity. Both fields get
 * the shared textWatcher back, the pager returns to page 1, and the digit cells are blanked.
 */
package com.solmezo.ebank.register;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class UserRegisterCardResetListener implements DialogClickListener
{
    final UserRegisterCardActivity activity;

    UserRegisterCardResetListener(UserRegisterCardActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.tradePwdEdit.e();
        // The watcher is re-added because UserRegisterCardTextWatcher removes it from each field
        // once six characters are entered.
        activity.tradePwdEdit.addTextChangedListener(activity.textWatcher);
        activity.tradeConfirmEdit.e();
        activity.tradeConfirmEdit.addTextChangedListener(activity.textWatcher);
        activity.pager.setCurrentItem(1);

        // Loops pwdLength times, so both digit arrays must hold at least pwdLength cells.
        for ( int i = 0; i < activity.pwdLength; i++ )
        {
            activity.loginPwdDigits[i].setText("");
            activity.tradePwdDigits[i].setText("");
        }
    }
}
