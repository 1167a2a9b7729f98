/*
 * One option in FilterAdapter: the label that is shown and returned by getItem, and the drawable
 * resource id for its icon.
 */
package com.solmezo.ebank.ui.adapter;

class FilterItem {

  final FilterAdapter adapter;
  
  public String label;
  
  public int iconRes;

  public FilterItem(FilterAdapter adapter, String label, int resid) {
    this.adapter = adapter;
    this.label = label;
    this.iconRes = resid;
  }
}
