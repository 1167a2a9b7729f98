/*
 * List item handler that opens CFinanceProductDetailActivity for result code 100 on any row click;
 * the position is ignored and no row data goes with the request.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;
import android.widget.AdapterView;

class SBankFinanceItemClickListener implements AdapterView.OnItemClickListener {
    final SolmeZoFinanceActivity activity;

    SBankFinanceItemClickListener(SolmeZoFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.startActivityForResult(CFinanceProductDetailActivity.class, 100);
    }
}
