/*
 * Toggles the referee section of UserRegisterActivity. Each click flips refereeLayout between
 * shown and gone, and swaps refereeArrow's background to match: uparrow while open, lowarrow while
 * closed.
 */
package com.solmezo.ebank.register;

import android.view.View;

import cn.com.solmezo.R;

class UserRegisterArrowClickListener implements View.OnClickListener
{
    final UserRegisterActivity activity;

    UserRegisterArrowClickListener(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Only VISIBLE and GONE are handled; an INVISIBLE layout is left as it is.
        switch ( activity.refereeLayout.getVisibility() )
        {
            case View.VISIBLE:
                activity.refereeArrow.setBackgroundResource(R.drawable.lowarrow);
                activity.refereeLayout.setVisibility(View.GONE);
                break;
            case View.GONE:
                activity.refereeArrow.setBackgroundResource(R.drawable.uparrow);
                activity.refereeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
