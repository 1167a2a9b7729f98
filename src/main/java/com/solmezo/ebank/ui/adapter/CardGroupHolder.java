/*
 * Caches the title label view of one group header row in BankCardAdapter.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class CardGroupHolder {

  final BankCardAdapter adapter;
  public TextView label;
  
  CardGroupHolder(BankCardAdapter adapter) {
    this.adapter = adapter;
  }

}
