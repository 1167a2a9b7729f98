/*
 * Serves a fixed static array of prefixes, so the count never changes, getItem and the id both
 * come straight from the position, and a position outside the array throws. getView inflates a row
 * only when no recycled view is offered, and otherwise reuses the TextHolder kept as that row's
 * tag.
 */
package com.solmezo.ebank.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

/**
 * Grid of plate-region prefixes (province abbreviations), 湘 first; getItem gives the prefix.
 */
public class CarBelongAdapter extends BaseAdapter {
	private static final String[] BELONGS = { "湘", "京", "津", "沪", "渝", "冀", "豫", "云", "辽",
			"黑", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵",
			"粤", "青", "藏", "川", "宁", "琼" };
	private LayoutInflater inflater;

	public CarBelongAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return BELONGS.length;
	}

	@Override
	public Object getItem(int position) {
		return BELONGS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextHolder holder;
		if (view == null) {
			holder = new TextHolder(this);
			view = inflater.inflate(R.layout.grid_all_bill_select_belong, null);
			holder.label = (TextView) view.findViewById(R.id.tv_turn_bill);
			view.setTag(holder);
		} else {
			holder = (TextHolder) view.getTag();
		}
		// Always reset, since a recycled row still shows the prefix of its previous position.
		holder.label.setText(BELONGS[position]);
		return view;
	}
}
