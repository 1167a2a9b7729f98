/*
 * Keeps the three-step progress header of the activation screen in step with its ViewPager. On
 * each page selection it reads the pager's current item and recolours the three tab labels, the
 * three circle icons and the two connecting lines, all held as fields on the activity. Steps up to
 * and including the current page get the #8AC84B text colour and the img_circle_green drawable,
 * and later ones get color_gray. The two scroll callbacks do nothing.
 */
package com.solmezo.ebank.finacing;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class ActivationPageListener implements ViewPager.OnPageChangeListener
{
    ActivationPageListener(FinacingActivationActivity dialogactivity)
    {
        activity = dialogactivity;
    }

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageSelected(int i)
    {
        // Switches on pager.getCurrentItem() rather than on the i argument.
        switch(activity.pager.getCurrentItem())
        {
        // Page 0: only the first label and icon are highlighted, and both lines stay color_gray.
        case 0:
            activity.inputCardTab.setTextColor(Color.parseColor("#8AC84B"));
            activity.setPwdTab.setTextColor(activity.getResources().getColor(cn.com.solmezo.R.color.color_gray));
            activity.okTab.setTextColor(activity.getResources().getColor(cn.com.solmezo.R.color.color_gray));
            activity.inputCardIcon.setImageResource(cn.com.solmezo.R.drawable.img_circle_green);
            activity.setPwdIcon.setImageResource(cn.com.solmezo.R.drawable.img_circle_gray);
            activity.okIcon.setImageResource(cn.com.solmezo.R.drawable.img_circle_gray);
            activity.line1.setBackgroundResource(cn.com.solmezo.R.color.color_gray);
            activity.line2.setBackgroundResource(cn.com.solmezo.R.color.color_gray);
            break;

        // Page 1: the first two steps are highlighted and line1, between them, is set to
        // color_circle_green, while the third step and line2 stay gray.
        case 1:
            activity.inputCardTab.setTextColor(Color.parseColor("#8AC84B"));
            activity.setPwdTab.setTextColor(Color.parseColor("#8AC84B"));
            activity.okTab.setTextColor(activity.getResources().getColor(cn.com.solmezo.R.color.color_gray));
            activity.inputCardIcon.setImageResource(cn.com.solmezo.R.drawable.img_circle_green);
            activity.setPwdIcon.setImageResource(cn.com.solmezo.R.drawable.img_circle_green);
            activity.okIcon.setImageResource(cn.com.solmezo.R.drawable.img_circle_gray);
            activity.line1.setBackgroundResource(cn.com.solmezo.R.color.color_circle_green);
            activity.line2.setBackgroundResource(cn.com.solmezo.R.color.color_gray);
            break;

        // Page 2: every label, icon and line is highlighted.
        case 2:
            activity.inputCardTab.setTextColor(Color.parseColor("#8AC84B"));
            activity.setPwdTab.setTextColor(Color.parseColor("#8AC84B"));
            activity.okTab.setTextColor(Color.parseColor("#8AC84B"));
            activity.inputCardIcon.setImageResource(cn.com.solmezo.R.drawable.img_circle_green);
            activity.setPwdIcon.setImageResource(cn.com.solmezo.R.drawable.img_circle_green);
            activity.okIcon.setImageResource(cn.com.solmezo.R.drawable.img_circle_green);
            activity.line1.setBackgroundResource(cn.com.solmezo.R.color.color_circle_green);
            activity.line2.setBackgroundResource(cn.com.solmezo.R.color.color_circle_green);
            break;

        // Any other index leaves the header as it was, so a fourth page would keep showing the
        // previous page's state.
        default:
            break;
        }
    }

    final FinacingActivationActivity activity;
}
