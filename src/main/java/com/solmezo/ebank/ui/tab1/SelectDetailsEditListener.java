/*
 * Click handler that opens HelperSelfEditActivity for result code 218, prefilled from the details
 * screen's bill record: the amount, the payer card, the receiver card and the receiver name.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.lifehelper.HelperSelfEditActivity;

class SelectDetailsEditListener implements View.OnClickListener {
    final SelectDetailsActivity activity;

    SelectDetailsEditListener(SelectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, HelperSelfEditActivity.class);
        intent.putExtra("isFromDetails", true);
        intent.putExtra("payMoney", this.activity.billRecord.amount);
        // Both card numbers are trimmed first, so leading or trailing spaces in the record do not
        // reach the edit screen.
        intent.putExtra("payCardNumber",
                this.activity.billRecord.cardNumber.trim());
        intent.putExtra("receiverCardNumber",
                this.activity.billRecord.receiverCardNumber.trim());
        intent.putExtra("receiverName", this.activity.billRecord.receiverName);
        this.activity.startActivityForResult(intent, 218);
    }
}
