/*
 * Caches the icon and name views of one BankCardAdapter child row so getChildView can rebind a
 * recycled row without looking them up again.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardChildHolder {
  
  final BankCardAdapter adapter;
  public ImageView icon;
  public TextView name;
  
  CardChildHolder(BankCardAdapter adapter) {
    this.adapter = adapter;
  }
  
}
