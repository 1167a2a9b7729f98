/*
 * Caches a card row's icons, texts and the heading layout that CardListAdapter shows or hides per
 * group.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CardViewHolder {

    public ImageView bankIcon;
    public ImageView queryIcon;

    public TextView bankName;
    public TextView cardNumber;
    public TextView cardType;

    public TextView typeTitle;
    public RelativeLayout typeLayout;
}
