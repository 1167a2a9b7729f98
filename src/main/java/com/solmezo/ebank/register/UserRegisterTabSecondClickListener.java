/*
 * Selects the second tab by calling switchTab(false) and moving viewPager to page 1, matching what
 * UserRegisterPageChangeListener does for that page.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterTabSecondClickListener implements View.OnClickListener
{
    final UserRegisterActivity activity;

    UserRegisterTabSecondClickListener(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.switchTab(false);
        activity.viewPager.setCurrentItem(1);
    }
}
