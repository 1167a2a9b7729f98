/*
 * Caches the label, icon and selection-mark views of one FilterAdapter row so getView can rebind a
 * recycled row without lookups.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FilterHolder {
  final FilterAdapter adapter;
  public TextView label;
  public ImageView icon;
  public ImageView status;

  FilterHolder(FilterAdapter adapter) {
    this.adapter = adapter;
  }
}
