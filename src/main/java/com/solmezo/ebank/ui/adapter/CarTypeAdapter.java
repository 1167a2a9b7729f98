/*
 * Lists vehicle types as plain strings. addItem wraps each string in a CarTypeItem, appends it and
 * notifies the view. getView shows the item's carType in a single text row, caching that view in a
 * CarTypeHolder tagged on the row.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import java.util.ArrayList;

public class CarTypeAdapter extends BaseAdapter {
	private ArrayList items;// 车辆类型数据源
	private LayoutInflater inflater;

	public CarTypeAdapter(Context context) {
		items = new ArrayList();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Duplicates are not checked, so adding the same type twice shows two rows.
	 */
	public void addItem(String carType) {
		items.add(new CarTypeItem(this, carType));
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		CarTypeHolder holder = null;
		if (convertView == null) {
			holder = new CarTypeHolder(this);
			view = inflater.inflate(R.layout.list_item_select_car_type, null);
			holder.labelText = (TextView) view
					.findViewById(R.id.tv_select_car_type);
			view.setTag(holder);
		} else {
			// Recycled rows take their holder from the tag instead of repeating findViewById.
			holder = (CarTypeHolder) convertView.getTag();
			view = convertView;
		}
		CarTypeItem bean = (CarTypeItem) items.get(position);
		holder.labelText.setText(bean.carType);
		return view;
	}
}
