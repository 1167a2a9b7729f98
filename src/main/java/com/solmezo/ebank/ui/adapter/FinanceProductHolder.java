/*
 * Has no behaviour: every view field starts null and is assigned by the code that builds the row,
 * together with the adapter passed to the constructor, so a field left unassigned stays null.
 */
package com.solmezo.ebank.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one bought finance product row of FinanceProductAdapter.
 */
class FinanceProductHolder {
    final FinanceProductAdapter adapter;
    FinanceProductHolder(FinanceProductAdapter adapter) {
        this.adapter = adapter;
    }
    public TextView productNameView;
    public TextView productAmountView;
    public TextView hasView;
    public TextView yearEarnView;
    public TextView endDateView;
    public View layoutView;
    public LinearLayout operateLayout;
    public TextView cancelView;
    public TextView confirmView;
    public ImageView highProductIcon;
}
