/*
 * Toggles the referee section of the user-message screen. A hidden section is shown with an up
 * arrow; a shown one is hidden with a down arrow after its text and refereeNo are cleared.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

import cn.com.solmezo.R;

class CompleteMessageExpandListener implements View.OnClickListener
{
    final CompeleteUserMessageActivityNew activity;

    CompleteMessageExpandListener( CompeleteUserMessageActivityNew cuman )
    {
        activity = cuman;
    }

    @Override
    public void onClick( View v )
    {
        // INVISIBLE matches neither case, so a click in that state changes nothing.
        switch ( activity.refereeLayout.getVisibility() )
        {
        case View.GONE:
            activity.arrowView.setBackgroundResource(R.drawable.uparrow);
            activity.refereeLayout.setVisibility(View.VISIBLE);
            break;
        case View.VISIBLE:
            activity.refereeEdit.setText("");
            activity.arrowView.setBackgroundResource(R.drawable.lowarrow);
            activity.refereeLayout.setVisibility(View.GONE);
            activity.refereeNo = "";
            break;
        }
    }
}
