/*
 * Lists individual traffic violations, each row showing time, description, place, fine and
 * deducted points. addItems appends records and refreshes the list. getView reuses recycled rows
 * through their cached holder and fills every field on each bind.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.ViolationRecord;

import java.util.ArrayList;

public class TrafficRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	public int position = 0;

	public TrafficRecordAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void addItems(ArrayList records) {
		items.addAll(records);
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
	public View getView(int position, View view, ViewGroup parent) {
		TrafficRecordHolder holder;
		if (view == null) {

			holder = new TrafficRecordHolder(this);
			view = inflater.inflate(R.layout.list_item_traffic_record, null);
			holder.timeView = (TextView) view
					.findViewById(R.id.tv_traffic_record_time);
			holder.behaviorView = (TextView) view
					.findViewById(R.id.tv_traffic_record_behavior);
			holder.placeView = (TextView) view
					.findViewById(R.id.tv_traffic_record_place);
			holder.fineView = (TextView) view
					.findViewById(R.id.traffic_punish_money);
			holder.scoreView = (TextView) view
					.findViewById(R.id.traffic_nimis_score);
			view.setTag(holder);
		} else {
			holder = (TrafficRecordHolder) view.getTag();
		}

		// Rows keep insertion order, since addItems only appends.
		ViolationRecord record = (ViolationRecord) items.get(position);

		holder.timeView.setText(record.violationTime);
		holder.behaviorView.setText(record.violationDesc);
		holder.placeView.setText(record.violationPlace);

		// fine that parses as a float is shown with two decimals, "200" shows as "200.00";
		// otherwise the raw value is shown.
		String amount2;
		// Catching RuntimeException also covers a null fine, for which Float.parseFloat throws
		// NullPointerException and the row shows an empty amount.
		try {
			float amount = Float.parseFloat(record.fine);
			// String.format uses the default locale, so the decimal separator follows the device
			// settings.
			amount2 = String.format("%.2f", amount);
		} catch (RuntimeException e) {
			amount2 = record.fine == null ? "" : record.fine;
		}
		holder.fineView.setText("罚款：" + amount2 + "元");
		// Points are inserted as received, with no parsing or rounding.
		holder.scoreView.setText("扣分：" + record.points + "分");

		return view;
	}
}
