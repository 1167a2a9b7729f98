/*
 * Caches a row's title and value text views together with the AfficheListAdapter that created it.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class TextPairHolder {
    public TextView titleView;
    public TextView valueView;
    final AfficheListAdapter adapter;

    TextPairHolder(AfficheListAdapter adapter) {
        this.adapter = adapter;
    }
}
