/*
 * Keeps the splash guide's dot indicator in step with paging: each newly selected page index goes
 * to updatePointIndicator, while scroll events are ignored.
 */
package com.solmezo.ebank.ui.screen;

import android.support.v4.view.ViewPager;

class FlashGuidePageListener implements ViewPager.OnPageChangeListener
{
    final FlashGuideActivity activity;

    FlashGuidePageListener( FlashGuideActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged( int arg0 )
    {
    }

    @Override
    public void onPageScrolled( int arg0, float arg1, int arg2 )
    {
    }

    @Override
    public void onPageSelected( int arg0 )
    {
        activity.updatePointIndicator(arg0);
    }
}
