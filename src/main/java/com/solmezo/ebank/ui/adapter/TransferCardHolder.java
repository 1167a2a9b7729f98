/*
 * Caches the card type, card number, receiver name, bank icon and query icon views of one card
 * row, for reuse when rows are recycled.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TransferCardHolder {
    public TextView cardTypeView;
    public TextView cardNo4View;
    public TextView bankNameView;
    public ImageView bankIcon;
    public ImageView queryIcon;
    final TransferCardAdapter adapter;

    TransferCardHolder(TransferCardAdapter adapter) {
        this.adapter = adapter;
    }
}
