/*
 * Opens CardInfoActivity for a result from the card list's add-card popup entry, then dismisses
 * that popup.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class AddCardDialogClickListener implements View.OnClickListener {
    AddCardDialogClickListener(final CardListActivity activity) {
    	this.activity = activity;
    }

    final CardListActivity activity;
    @Override
    public void onClick(final View v) {
        // The request code is 500 while the list is in change mode and 100 otherwise.
        int pageFlag;
        if (activity.changeMode) {
            pageFlag = 500;
        } else {
            pageFlag = 100;
        }
        activity.startActivityForResult(CardInfoActivity.class, pageFlag);
        activity.menuPopup.dismiss();
    }

}
