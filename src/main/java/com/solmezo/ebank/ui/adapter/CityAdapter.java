/*
 * Lists CityItem entries, each row showing getCityName in a single text view. Items are loaded
 * through clear and addAll, both of which refresh the list. getItemAt gives callers the typed
 * entry that getItem returns as a plain Object, and getView inflates a row only when no recycled
 * view is passed in.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.city.CityItem;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();

	public CityAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Casts without checking, so addAll must only be given CityItem objects.
	 */
	public CityItem getItemAt(int index) {
		return (CityItem) this.items.get(index);
	}

	public void clear() {
		this.items.clear();
		notifyDataSetChanged();
	}

	public void addAll(ArrayList newItems) {
		this.items.addAll(newItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int index) {
		return getItemAt(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup arg2) {
		CityHolder holder = null;
		if (view == null) {
			holder = new CityHolder(this);
			view = inflater.inflate(R.layout.item_city, null);
			holder.provinceView = (TextView) view.findViewById(R.id.province);
			view.setTag(holder);
		} else {
			holder = (CityHolder) view.getTag();
		}

		CityItem cityItem = (CityItem) items.get(index);
		holder.provinceView.setText(cityItem.getCityName());
		return view;
	}

}
