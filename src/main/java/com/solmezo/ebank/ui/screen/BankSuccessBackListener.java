/*
 * Click handler for the transaction-success screen's back control; each click calls the activity's
 * onBackAction with result code 200.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

/**
 * 交易成功界面Back监听器
 * 
 */
class BankSuccessBackListener implements View.OnClickListener
{
    final BankSuccessActivity activity;

    BankSuccessBackListener( BankSuccessActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.onBackAction(200);
    }
}
