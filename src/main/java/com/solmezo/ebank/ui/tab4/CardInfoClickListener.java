/*
 * Opens CardInfoActivity for a result from the card list, with request code 500 in change mode or
 * 100 otherwise; unlike the popup entry, it dismisses nothing.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardInfoClickListener implements View.OnClickListener {
    CardInfoClickListener(final CardListActivity activity) {
    	this.activity = activity;
    }

    final CardListActivity activity;
    @Override
    public void onClick(final View v) {
        int flag;
        if (activity.changeMode) {
            flag = 500;
        } else {
            flag = 100;
        }
        activity.startActivityForResult(CardInfoActivity.class, flag);
    }

}
