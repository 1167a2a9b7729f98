/*
 * List item handler for the product list that passes only the clicked row's position to
 * openProductDetail; the view and the row id are ignored.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;
import android.widget.AdapterView;

class FinanceProductItemClickListener implements AdapterView.OnItemClickListener {
    final CFinanceProductActivity activity;

    FinanceProductItemClickListener(CFinanceProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.openProductDetail(position);
    }
}
