/*
 * Opens CardTransferSelectedCardActivity with the boolean extra "hideBDK" set to true. The result
 * returns to TabFourInputActivity under request code 210.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

class TabFourInputCardPickerListener implements View.OnClickListener{

    final TabFourInputActivity activity;

    TabFourInputCardPickerListener(TabFourInputActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CardTransferSelectedCardActivity.class);
        intent.putExtra("hideBDK",true);
        activity.startActivityForResult(intent,210);
    }
}
