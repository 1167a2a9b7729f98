/*
 * Handles taps on the splash guide. When exitApp is false, any tap closes the guide; when it is
 * true, only a view tagged 2 opens ContainerActivity with a left slide and closes the guide.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.ui.home.ContainerActivity;

/**
 * 闪屏引导点击
 * 
 */
class FlashGuideClickListener implements View.OnClickListener
{
    final FlashGuideActivity activity;

    FlashGuideClickListener( FlashGuideActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        if ( !activity.exitApp )
        {
            activity.finish();
        }
        else
        {
            // The view must carry an Integer tag; a missing tag fails on unboxing.
            int tag = (Integer)v.getTag();
            if ( tag == 2 )
            {
                activity.startActivity(ContainerActivity.class);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                activity.finish();
            }
        }
    }
}
