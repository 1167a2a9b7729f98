/*
 * Selects the first tab by updating the header with switchTab(true) and moving viewPager to page
 * 0, matching what UserRegisterPageChangeListener does for that page.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterTabFirstClickListener implements View.OnClickListener
{
    final UserRegisterActivity activity;

    UserRegisterTabFirstClickListener(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.switchTab(true);
        activity.viewPager.setCurrentItem(0);
    }
}
