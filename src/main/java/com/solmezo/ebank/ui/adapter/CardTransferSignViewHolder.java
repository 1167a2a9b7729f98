/*
 * Keeps one device row's name view, limit text and two button views, stored as the row's tag.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class CardTransferSignViewHolder {
    TextView phoneName;
    TextView changeLimitButton;
    TextView limitText;
    TextView unbindButton;
}
