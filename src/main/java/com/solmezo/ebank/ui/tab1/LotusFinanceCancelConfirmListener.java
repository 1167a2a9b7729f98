/*
 * Click handler for the cancel button that shows a dialog asking the user to confirm cancelling
 * this finance product.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class LotusFinanceCancelConfirmListener implements View.OnClickListener {
    final CLotusFinanceActivity activity;

    LotusFinanceCancelConfirmListener(CLotusFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showConfirmDialog("确定要撤销该理财产品");
    }
}
