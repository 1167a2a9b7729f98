/*
 * Backs a list of vehicle registrations, with one row per record showing its car number and a
 * delete icon. Callers change the list through clear, removeItem and addItems, and each of these
 * calls notifyDataSetChanged so the list view redraws. getView binds rows and caches each row's
 * views in a CarHistoryViewHolder stored as the row's tag. A tap on a delete icon goes to the
 * listener passed to the constructor, which can read that row's VehicleRegistration from the
 * icon's tag and hand it back to removeItem.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.VehicleRegistration;

import java.util.ArrayList;

public class CarHistoryAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements getRecord and getView cast to VehicleRegistration, so addItems must
	 * receive only that type or binding throws ClassCastException.
	 */
	private ArrayList items = new ArrayList();

	private LayoutInflater inflater;
	private OnClickListener clickListener;

	public CarHistoryAdapter(Context context, OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
	}

	public VehicleRegistration getRecord(int position) {
		return (VehicleRegistration) items.get(position);

	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void removeItem(VehicleRegistration vr) {
		// Removes by equals, so only the first matching element goes; a record not in the list
		// leaves it unchanged but still triggers a redraw.
		items.remove(vr);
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
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when an earlier record is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarHistoryViewHolder viewHolder = null;
		// A null convertView means no recycled row is available, so the layout is inflated once
		// and its lookups are cached in the tag for later reuse.
		if (convertView == null) {
			viewHolder = new CarHistoryViewHolder(this);
			convertView = inflater.inflate(R.layout.item_ptraffic_history_car,
					null);
			viewHolder.carNumberView = (TextView) convertView
					.findViewById(R.id.tv_car_number);
			viewHolder.deleteView = (ImageView) convertView
					.findViewById(R.id.img_delete_car);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarHistoryViewHolder) convertView.getTag();
		}
		VehicleRegistration vr = (VehicleRegistration) items.get(position);
		viewHolder.carNumberView.setText(vr.carNo);
		// Tagging the icon with the current record lets one shared listener know which row was
		// tapped, even after the row view is recycled.
		viewHolder.deleteView.setTag(vr);
		viewHolder.deleteView.setOnClickListener(clickListener);
		return convertView;
	}

}
