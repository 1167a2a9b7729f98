/*
 * Lists vehicles bound for violation lookup, one VehicleInfo2 per row, with the plate, the unpaid
 * violation count, points and amount, and the last update time. clear, removeItem and addItems
 * change the raw list and notify the list view. getView shows the count and amount lines only once
 * the vehicle has an update time. Without one, it shows a prompt to query and hides both lines.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.VehicleInfo2;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class TrafficBindCarAdapter extends BaseAdapter {
	private ArrayList items = new ArrayList();

	private LayoutInflater inflater;

	public TrafficBindCarAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// With an int argument, ArrayList.remove(int) removes by index, so a position outside the
		// list throws IndexOutOfBoundsException.
		items.remove(position);
		notifyDataSetChanged();
	}

	public void addItems(ArrayList array) {
		items.addAll(array);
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
		TrafficBindCarViewHolder viewHolder = null;
		// New rows are inflated and their four views cached in the tag; recycled rows reuse that
		// holder.
		if (convertView == null) {
			viewHolder = new TrafficBindCarViewHolder(this);
			convertView = inflater.inflate(
					R.layout.item_provice_traffic_bind_car, null);
			viewHolder.carNumberView = (TextView) convertView
					.findViewById(R.id.tv_traffic_car_number);
			viewHolder.undealView = (TextView) convertView
					.findViewById(R.id.tv_traffic_undeal);
			viewHolder.minsView = (TextView) convertView
					.findViewById(R.id.tv_traffic_car_mins);
			viewHolder.updateTimeView = (TextView) convertView
					.findViewById(R.id.tv_traffic_update_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TrafficBindCarViewHolder) convertView.getTag();
		}

		VehicleInfo2 vehicleInfo2 = (VehicleInfo2) items.get(position);
		if (!StringUtils.isEmpty(vehicleInfo2.plateNo)) {
			viewHolder.carNumberView.setText(vehicleInfo2.plateNo);
		}
		// The count is wrapped in HTML so only the number shows in red: "3" renders as 未处理违法3次
		// with the 3 red.
		if (!StringUtils.isEmpty(vehicleInfo2.unpaidCount)) {
			viewHolder.undealView
					.setText(Html
							.fromHtml("未处理违法<font color=red>"
									+ vehicleInfo2.unpaidCount + "</font>次"));
		}
		// This line is guarded on unpaidAmount. The amount is parsed as a float, shown with two
		// decimals and placed after unpaidScore, so score "6" and amount "200" render as a red 6 分
		// and a red 200.00 元.
		if (!StringUtils.isEmpty(vehicleInfo2.unpaidAmount)) {
			viewHolder.minsView.
			setText(Html
							.fromHtml("<font color=red>"+ vehicleInfo2.unpaidScore+ "</font>分&nbsp&nbsp<font color=red>"
									+String.format("%.2f",Float.parseFloat(vehicleInfo2.unpaidAmount))
									+ "</font>元"));
		}
		// The update time decides visibility of both detail lines. Both branches set it, so a
		// recycled row is reset either way.
		if (StringUtils.isEmpty(vehicleInfo2.unpaidUpdateTime)) {
			viewHolder.updateTimeView.setText("点击查询违法");
			viewHolder.undealView.setVisibility(View.GONE);
			viewHolder.minsView.setVisibility(View.GONE);
		} else {
			viewHolder.updateTimeView.
			setText(vehicleInfo2.unpaidUpdateTime);
			viewHolder.undealView.setVisibility(View.VISIBLE);
			viewHolder.minsView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
