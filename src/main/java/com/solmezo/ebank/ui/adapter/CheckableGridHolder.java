/*
 * Caches one grid cell's name text and checkbox image, so a recycled cell is rebound without
 * repeated view lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CheckableGridHolder {
    public TextView nameView;
    public ImageView checkBox;
    final CheckableGridAdapter adapter;

    CheckableGridHolder(CheckableGridAdapter adapter) {
        this.adapter = adapter;
    }
}
