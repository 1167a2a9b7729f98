/*
 * Toggles the second referee section of UserRegisterActivity. Each click flips chRefereeLayout
 * between shown and gone, and sets chArrow to uparrow when it opens and lowarrow when it closes.
 */
package com.solmezo.ebank.register;

import android.view.View;

import cn.com.solmezo.R;

class UserRegisterArrowClickListener2 implements View.OnClickListener
{
    final UserRegisterActivity activity;

    UserRegisterArrowClickListener2(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Only VISIBLE and GONE are handled; an INVISIBLE layout is left unchanged.
        switch ( activity.chRefereeLayout.getVisibility() )
        {
            case View.VISIBLE:
                activity.chArrow.setBackgroundResource(R.drawable.lowarrow);
                activity.chRefereeLayout.setVisibility(View.GONE);
                break;
            case View.GONE:
                activity.chArrow.setBackgroundResource(R.drawable.uparrow);
                activity.chRefereeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
