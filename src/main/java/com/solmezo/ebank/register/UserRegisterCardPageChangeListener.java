/*
 * Adjusts the header of UserRegisterCardActivity whenever its pager settles on a page, then hides
 * the keyboard helper if one exists.
 */
package com.solmezo.ebank.register;

import android.support.v4.view.ViewPager;
import android.view.View;

class UserRegisterCardPageChangeListener implements ViewPager.OnPageChangeListener
{
    final UserRegisterCardActivity activity;

    UserRegisterCardPageChangeListener(UserRegisterCardActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onPageSelected(int position)
    {
        // Page 0 hides the right label and leaves the left panel as it was. Page 2 shows the left
        // panel and hides the label. Any other position, such as 1, hides the left panel and shows
        // the label with the text 跳过 (Skip).
        if ( position == 0 )
        {
            activity.getRightLabel().setVisibility(View.GONE);
        }
        else if ( position == 2 )
        {
            activity.getLeftPanel().setVisibility(View.VISIBLE);
            activity.getRightLabel().setVisibility(View.GONE);
        }
        else
        {
            activity.getLeftPanel().setVisibility(View.GONE);
            activity.getRightLabel().setVisibility(View.VISIBLE);
            activity.getRightLabel().setText("跳过");
        }

        //隐藏键盘
        if ( activity.helper != null )
            activity.helper.hide();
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
