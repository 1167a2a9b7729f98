/*
 * Holds the views of one EtcCardAdapter row, including the two tappable areas and the query icons
 * and record link that getView shows or hides by card type.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class EtcCardHolder {
    final EtcCardAdapter adapter;

    EtcCardHolder(EtcCardAdapter adapter) {
        this.adapter = adapter;
    }

    public RelativeLayout detailLayout;
    public RelativeLayout restMoneyLayout;
    public TextView carNumView;
    public TextView nameView;
    public TextView cardNumView;
    public TextView restMoneyView;
    public TextView moneyTypeView;
    ImageView queryIcon;
    ImageView queryIcon2;
    TextView checkRecordView;
}
