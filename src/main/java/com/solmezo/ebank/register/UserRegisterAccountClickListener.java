package com.solmezo.ebank.register;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class UserRegisterAccountClickListener implements View.OnClickListener
{
    final UserRegisterActivity activity;

    UserRegisterAccountClickListener(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        // custName is stored under "ak" before submitCardForm, so it is already in GlobalStore
        // when the form is sent.
        GlobalStore.getInstance().put("ak", activity.custName);
        activity.submitCardForm();
    }
}
