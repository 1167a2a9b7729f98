/*
 * Click action that asks CardInfoActivity to run checkCardInfo; any checking is done by the
 * activity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardInfoFirstClickListener implements View.OnClickListener {
    CardInfoFirstClickListener(CardInfoActivity activity) {
    	this.activity = activity;
    }

    final CardInfoActivity activity;
    @Override
    public void onClick(final View v) {
        activity.checkCardInfo();
    }

}
