/*
 * Lists driver licence records, one row per DriverLicenseInfo, showing the licence number and the
 * holder's name. addItems appends to the raw list and notifies the list view; this class offers no
 * removal or clearing. getView inflates a row only when none is recycled and caches its two text
 * views in a LicenseHistoryViewHolder set as the row's tag.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.DriverLicenseInfo;

import java.util.ArrayList;

public class LicenseHistoryAdapter extends BaseAdapter {
	/**
	 * Elements are cast to DriverLicenseInfo by getRecord and getView.
	 */
	private ArrayList items = new ArrayList();

	private LayoutInflater inflater;

	public LicenseHistoryAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public DriverLicenseInfo getRecord(int position) {
		return (DriverLicenseInfo) items.get(position);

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
		// Delegates to getRecord, so both return the same object for a given position.
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LicenseHistoryViewHolder viewHolder = null;
		// New rows are inflated and looked up once; recycled rows reuse the holder from their tag.
		if (convertView == null) {
			viewHolder = new LicenseHistoryViewHolder(this);
			convertView = inflater.inflate(
					R.layout.item_ptraffic_license_history, null);
			viewHolder.numberView = (TextView) convertView
					.findViewById(R.id.tv_license_number);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_license_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LicenseHistoryViewHolder) convertView.getTag();
		}
		DriverLicenseInfo dl = (DriverLicenseInfo) items.get(position);
		viewHolder.numberView.setText(dl.licenseNo);
		viewHolder.nameView.setText(dl.realName);

		return convertView;
	}

}
