/*
 * Supplies a fixed list of 28 monthly day labels, day 1 through day 28, to an AdapterView. The
 * constructor fills the list once. getView inflates item_helper_select_date rows and shows the
 * label at each row's position, and getDate or getItem return the same label for a chosen
 * position.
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

public class DateSelectAdapter extends BaseAdapter {

	/**
	 * Position p holds the label for day p + 1, so position 0 is day 1 and position 27 is day 28.
	 */
	private ArrayList items = new ArrayList<String>();

	private LayoutInflater inflater;

	public DateSelectAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		items.add("每月1日");
		items.add("每月2日");
		items.add("每月3日");
		items.add("每月4日");
		items.add("每月5日");
		items.add("每月6日");
		items.add("每月7日");
		items.add("每月8日");
		items.add("每月9日");
		items.add("每月10日");
		items.add("每月11日");
		items.add("每月12日");
		items.add("每月13日");
		items.add("每月14日");
		items.add("每月15日");
		items.add("每月16日");
		items.add("每月17日");
		items.add("每月18日");
		items.add("每月19日");
		items.add("每月20日");
		items.add("每月21日");
		items.add("每月22日");
		items.add("每月23日");
		items.add("每月24日");
		items.add("每月25日");
		items.add("每月26日");
		items.add("每月27日");
		items.add("每月28日");
	}

	/**
	 * Throws IndexOutOfBoundsException for positions outside 0 to 27; getItem goes through here
	 * too.
	 */
	public String getDate(int position) {
		return (String) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getDate(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateSelectHolder holder;
		if (convertView == null) {
			holder = new DateSelectHolder(this);
			convertView = inflater.inflate(R.layout.item_helper_select_date, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (DateSelectHolder) convertView.getTag();
		}
		holder.dateText.setText((String) items.get(position));
		return convertView;
	}

}
