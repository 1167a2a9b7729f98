/*
 * On click, opens UserRegisterActivity for a result with request code 200, using the activity's
 * own class-based startActivityForResult.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterCardNavigateListener implements View.OnClickListener
{
    final UserRegisterCardActivity activity;

    UserRegisterCardNavigateListener(UserRegisterCardActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivityForResult(UserRegisterActivity.class, 200);
    }
}
