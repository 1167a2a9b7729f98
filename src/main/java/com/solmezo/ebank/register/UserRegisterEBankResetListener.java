/*
 * Dialog action that restarts trade password entry on UserRegisterEBankActivity. Both fields get
 * passwordWatcher back, the pager returns to page 1, and the digit cells are blanked.
 */
package com.solmezo.ebank.register;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class UserRegisterEBankResetListener implements DialogClickListener
{
    final UserRegisterEBankActivity activity;

    UserRegisterEBankResetListener(UserRegisterEBankActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.tradePassword.e();
        // Re-adding is needed because UserRegisterEBankTextWatcher detaches itself from each field
        // once six characters are in.
        activity.tradePassword.addTextChangedListener(activity.passwordWatcher);
        activity.confirmTradePassword.e();
        activity.confirmTradePassword.addTextChangedListener(activity.passwordWatcher);
        activity.pager.setCurrentItem(1);

        // Loops pageCount times, so both digit arrays need at least pageCount cells.
        for ( int i = 0; i < activity.pageCount; i++ )
        {
            activity.tradePasswordDigits[i].setText("");
            activity.confirmTradePasswordDigits[i].setText("");
        }
    }
}
