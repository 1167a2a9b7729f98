/*
 * Holds the name, time and value views of one CreditScoreAdapter row, kept as the row's tag.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class CreditScoreHolder{
    final CreditScoreAdapter adapter;

    CreditScoreHolder(CreditScoreAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView;
    public TextView timeView;
    public TextView valueView;
}
