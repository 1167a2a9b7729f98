/*
 * Caches the dot ImageView of one GestureGridAdapter cell for view reuse.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;

class GestureTipHolder {
    public ImageView dot;
    final GestureGridAdapter adapter;

    GestureTipHolder(GestureGridAdapter adapter) {
        this.adapter = adapter;
    }
}
