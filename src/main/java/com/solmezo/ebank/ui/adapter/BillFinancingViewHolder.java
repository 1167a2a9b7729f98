/*
 * Caches the five TextViews of a bill financing row so a reused view is rebound without repeating
 * findViewById.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class BillFinancingViewHolder {
    public TextView fundName;
    public TextView fundAmount;
    public TextView fundDays;
    public TextView fundRise;
    public TextView bankName;
}
