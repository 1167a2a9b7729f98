/*
 * Drives two-step trade password entry on UserRegisterEBankActivity. Page 1 reads tradePassword;
 * any other page reads confirmTradePassword into confirmTradePasswordDigits through maskDigits.
 * Reaching six characters moves to confirmation, then to submitTradePassword.
 */
package com.solmezo.ebank.register;

import android.text.Editable;
import android.text.TextWatcher;

class UserRegisterEBankTextWatcher implements TextWatcher
{
    final UserRegisterEBankActivity activity;

    UserRegisterEBankTextWatcher(UserRegisterEBankActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // A single watcher is shared by both fields, so the pager's current page, not the Editable
        // argument, picks the field to read.
        if ( activity.pager.getCurrentItem() == 1 )
        {
            // Text from tradePassword is mirrored into tradePasswordDigits on every change.
            activity.maskDigits(activity.tradePassword.getText().toString().trim(),
                    activity.tradePasswordDigits);

            // Exactly six trimmed characters detaches the watcher from tradePassword and moves the
            // pager to page 2.
            if ( activity.tradePassword.getText().toString().trim().length() == 6 )
            {
                activity.tradePassword.removeTextChangedListener(activity.passwordWatcher);
                activity.pager.setCurrentItem(2);
            }
        }
        else
        {
            activity.maskDigits(activity.confirmTradePassword.getText().toString().trim(),
                    activity.confirmTradePasswordDigits);

            if ( activity.confirmTradePassword.getText().toString().trim().length() == 6 )
            {
                // Detaching before submitTradePassword stops later edits from submitting twice;
                // UserRegisterEBankResetListener attaches it again.
                activity.confirmTradePassword.removeTextChangedListener(activity.passwordWatcher);
                activity.submitTradePassword();
            }
        }
    }
}
