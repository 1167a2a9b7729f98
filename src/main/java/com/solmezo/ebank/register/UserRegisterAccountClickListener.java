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
        // cardSessionKey, the "ak" the card form sends, is stored under "ak" before
        // submitCardForm, so the reply can be decrypted with it.
        GlobalStore.getInstance().put("ak", activity.cardSessionKey);
        activity.submitCardForm();
    }
}
