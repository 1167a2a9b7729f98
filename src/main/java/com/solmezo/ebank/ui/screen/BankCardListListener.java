/*
 * Implements the string callback for a BankCardListActivity; onResult has an empty body, so every
 * result passed in is ignored.
 */
package com.solmezo.ebank.ui.screen;

import com.bravobex.studio.ui.views.StringCallback;

class BankCardListListener implements StringCallback
{
    final BankCardListActivity activity;

    BankCardListListener( BankCardListActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResult( String arg0 )
    {
    }
}
