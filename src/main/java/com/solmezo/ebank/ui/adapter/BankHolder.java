/*
 * Caches the name view of one BankAdapter row so getView can rebind a recycled row without a
 * lookup.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class BankHolder {

  final BankAdapter adapter;
  public TextView name;
  
  BankHolder(BankAdapter adapter) {
    this.adapter = adapter;
  }
  
}
