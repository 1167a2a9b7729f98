/*
 * Shows a single-choice list of options, each with a label and an icon, and marks the row at the
 * selected index with a status image. addItem appends a FilterItem and setSelected moves the mark;
 * both refresh the list at once. getItem returns the option's label string rather than the
 * FilterItem.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter {

  private LayoutInflater inflater;
  private ArrayList<Object> items = new ArrayList<Object>();
  /**
   * Starts at 0, so the first option is marked before any selection is made; an index outside the
   * list marks no row.
   */
  private int selected = 0;

  public FilterAdapter(Context context) {
    this.inflater = LayoutInflater.from(context);
  }

  public void setSelected(int pos) {
    selected = pos;
    notifyDataSetChanged();
  }

  public void addItem(String label, int iconRes) {
    items.add(new FilterItem(this, label, iconRes));
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int pos) {
    // Returns the label text, not the FilterItem, so the icon is not reachable through getItem.
    return ((FilterItem) items.get(pos)).label;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int pos, View view, ViewGroup p) {
    FilterHolder holder = null;
    if (view == null) {
      holder = new FilterHolder(this);
      view = inflater.inflate(R.layout.list_item_bcash_trader_fliter, null);
      holder.label = (TextView) view.findViewById(R.id.item_label);
      holder.icon = (ImageView) view.findViewById(R.id.item_icon);
      holder.status = (ImageView) view.findViewById(R.id.item_status);
      view.setTag(holder);
    } else {
      holder = (FilterHolder) view.getTag();
    }
    FilterItem item = (FilterItem) items.get(pos);
    holder.label.setText(item.label);
    holder.icon.setImageResource(item.iconRes);
    // Both branches set visibility because a recycled row may have been the marked one.
    if (selected == pos) {
      holder.status.setVisibility(ImageView.VISIBLE);
    } else {
      holder.status.setVisibility(ImageView.GONE);
    }
    return view;
  }
}
