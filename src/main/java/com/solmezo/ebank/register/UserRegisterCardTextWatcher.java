/*
 * Drives two-step trade password entry on UserRegisterCardActivity. On page 1 the text of
 * tradePwdEdit goes to maskPassword with loginPwdDigits; on any other page, tradeConfirmEdit goes
 * with tradePwdDigits. Six characters ends each step.
 */
package com.solmezo.ebank.register;

import android.text.Editable;
import android.text.TextWatcher;

class UserRegisterCardTextWatcher implements TextWatcher
{
    final UserRegisterCardActivity activity;

    UserRegisterCardTextWatcher(UserRegisterCardActivity pActivity)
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
        // One watcher instance serves both fields, so the current pager page, not the Editable
        // passed in, decides which field is read.
        if ( activity.pager.getCurrentItem() == 1 )
        {
            activity.maskPassword(activity.tradePwdEdit.getText().toString().trim(),
                    activity.loginPwdDigits);

            // At exactly six trimmed characters, the watcher detaches from tradePwdEdit so later
            // edits there stop driving the flow, and the pager moves to page 2.
            if ( activity.tradePwdEdit.getText().toString().trim().length() == 6 )
            {
                activity.tradePwdEdit.removeTextChangedListener(activity.textWatcher);
                activity.pager.setCurrentItem(2);
            }
        }
        else
        {
            activity.maskPassword(activity.tradeConfirmEdit.getText().toString().trim(),
                    activity.tradePwdDigits);

            if ( activity.tradeConfirmEdit.getText().toString().trim().length() == 6 )
            {
                // Detaching before submitTradePwd keeps further changes to the confirm field from
                // submitting again; UserRegisterCardResetListener re-attaches it.
                activity.tradeConfirmEdit.removeTextChangedListener(activity.textWatcher);
                activity.submitTradePwd();
            }
        }
    }
}
