/*
 * Holds one device row's model and time TextViews, kept as the row's tag.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class BindDeviceViewHolder {
    TextView phoneModel;
    TextView phoneTime;
}
