/*
 * Caches the three TextViews of a pay card row for PayCardAdapter's view reuse.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class PayCardHolder {
    public TextView bankName, cardNo4, cardType;
    final PayCardAdapter adapter;

    PayCardHolder(PayCardAdapter adapter) {
        this.adapter = adapter;
    }
}
