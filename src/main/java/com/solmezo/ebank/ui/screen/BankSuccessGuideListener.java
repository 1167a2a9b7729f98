/*
 * Click handler that opens UserGestureResetActivity for a result under request code 100, so the
 * success screen is called back when that screen closes.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

/**
 * guide to gesture setting
 * 
 */
class BankSuccessGuideListener implements View.OnClickListener
{
    final BankSuccessActivity activity;

    BankSuccessGuideListener( BankSuccessActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.startActivityForResult(UserGestureResetActivity.class, 100);
    }
}
