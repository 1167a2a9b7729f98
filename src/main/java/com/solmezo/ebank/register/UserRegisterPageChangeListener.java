/*
 * Keeps UserRegisterActivity's tab header in step with its pager. Each page change selects a tab
 * and hides progressDialog if one exists.
 */
package com.solmezo.ebank.register;

import android.support.v4.view.ViewPager;

class UserRegisterPageChangeListener implements ViewPager.OnPageChangeListener
{
    final UserRegisterActivity activity;

    UserRegisterPageChangeListener(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onPageSelected(int position)
    {
        // The tab flag is true only for position 0; for example, position 1 passes false.
        activity.switchTab(position == 0);

        if ( activity.progressDialog != null )
            activity.progressDialog.hide();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
