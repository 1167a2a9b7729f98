/*
 * Opens CardTransferSelectInCardActivity for a result with request code 100, passing the transfer
 * screen's bindFlag and showBCSEBANK set to true.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

class TransferSelectInCardClickListener implements View.OnClickListener {
    TransferSelectInCardClickListener(final CardTransferAccountsActivity activity) {
    	this.activity = activity;
    }

    final CardTransferAccountsActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CardTransferSelectInCardActivity.class);
        intent.putExtra("bindFlag", activity.bindFlag);
        intent.putExtra("showBCSEBANK", true);
        activity.startActivityForResult(intent, 100);
    }

}
