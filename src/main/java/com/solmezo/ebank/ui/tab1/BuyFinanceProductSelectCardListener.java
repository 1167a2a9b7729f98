/*
 * Click handler that opens SelectedBCSCardActivity with isChooseEbank set to false, for a result
 * with request code 100, so the reply arrives in the purchase activity's onActivityResult under
 * that code.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.screen.SelectedBCSCardActivity;

class BuyFinanceProductSelectCardListener implements View.OnClickListener {
    final CBuyFinanceProductActivity activity;

    BuyFinanceProductSelectCardListener(CBuyFinanceProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SelectedBCSCardActivity.class);
        intent.putExtra("isChooseEbank", false);
        this.activity.startActivityForResult(intent, 100);
    }
}
