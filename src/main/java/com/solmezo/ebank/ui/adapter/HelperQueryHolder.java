/*
 * Caches the seven TextViews of one auto-payment row, so HelperQueryAdapter can rebind recycled
 * rows without lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class HelperQueryHolder {
    TextView name, payCardNumber, payCardName, receiverCardNumber, receiverCardName, payMoney, payDate;
    final HelperQueryAdapter adapter;

    HelperQueryHolder(HelperQueryAdapter adapter) {
        this.adapter = adapter;
    }
}
