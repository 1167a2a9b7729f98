/*
 * Caches the views of one card list row. CardListAdapter finds them once when it inflates the row,
 * then reuses them from the row's tag.
 */
package com.solmezo.ebank.totalamt;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
    Button hideButton;
    TextView cardNoText;
    TextView cardTypeText;
    ImageView quickAddImage;
    ImageView arrowImage;
    final CardListAdapter adapter;

    CardViewHolder(CardListAdapter adapter) {
        this.adapter = adapter;
    }
}
