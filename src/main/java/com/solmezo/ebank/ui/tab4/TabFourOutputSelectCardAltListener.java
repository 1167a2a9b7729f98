/*
 * Opens CardTransferSelectedCardActivity from TabFourOutputActivity, with the result returned
 * under request code 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class TabFourOutputSelectCardAltListener implements View.OnClickListener{

    final TabFourOutputActivity activity;

    TabFourOutputSelectCardAltListener(TabFourOutputActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(CardTransferSelectedCardActivity.class, 100);
    }
}
