/*
 * Shows transaction records with an optional direction filter. all holds every record added, and
 * filtered is the subset that getCount, getItem and getView read. addTrades appends records and
 * setFilter changes the mode; both go through applyFilter, which rebuilds filtered from all and
 * refreshes the list. Each row shows a description, a signed amount, a date, and an icon and color
 * chosen by direction.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.TransactionRecord3;

import java.util.ArrayList;

public class TradeAdapter extends BaseAdapter {

	/**
	 * Grows with each addTrades call and is never cleared, so successive pages accumulate.
	 */
	private ArrayList<Object> all = new ArrayList<Object>();
	private ArrayList<Object> filtered = new ArrayList<Object>();
	private LayoutInflater inflater;
	/**
	 * Starts at 0, which keeps every record until setFilter chooses 1 or 2.
	 */
	private int filter;
	public int pageIndex = 0;
	public boolean selected;

	public TradeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	// 1 keeps incoming ("+") records, 2 keeps outgoing ("-") records, anything else keeps all.
	private void applyFilter() {
		// Rebuilt from scratch each time, so changing the filter never loses records held in all.
		filtered.clear();
		for (Object record : all) {
			if (filter == 1) {
				// A record whose billAms is neither "+" nor "-" appears only when all records are
				// kept.
				if (((TransactionRecord3) record).billAms.equals("+")) {
					filtered.add(record);
				}
			} else if (filter == 2) {
				if (((TransactionRecord3) record).billAms.equals("-")) {
					filtered.add(record);
				}
			} else {
				filtered.add(record);
			}
		}
		this.notifyDataSetChanged();
	}

	public void setFilter(int pos) {
		this.filter = pos;
		this.applyFilter();
	}

	public void addTrades(ArrayList list) {
		all.addAll(list);
		// The list is refreshed once here and again inside applyFilter.
		this.notifyDataSetChanged();
		this.applyFilter();
	}

	@Override
	public int getCount() {
		return filtered.size();
	}

	@Override
	public Object getItem(int position) {
		return filtered.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TradeHolder holder;
		if (convertView == null) {
			holder = new TradeHolder(this);
			convertView = inflater.inflate(
					R.layout.list_item_trade_detail, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_trade);
			holder.item = (TextView) convertView.findViewById(R.id.tv_item);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
			convertView.setTag(holder);
		} else {
			holder = (TradeHolder) convertView.getTag();
		}
		TransactionRecord3 record = (TransactionRecord3) filtered.get(position);
		holder.item.setText(record.desLine1);
		// billAmt is an integer count of hundredths, so "12345" gives 123.45 and, when billAms is
		// "+", the text ¥+123.45; a non-integer string throws.
		float amt = Integer.parseInt(record.billAmt) / 100.0f;
		holder.amount.setText("¥" + record.billAms + String.format("%.2f", amt));
		// Anything other than "+" is drawn as an outgoing payment, with red text and the pay icon.
		if (record.billAms.equals("+")) {
			holder.amount.setTextColor(0xFF3E4241);
			holder.icon.setImageResource(R.drawable.receive);
		} else {
			holder.amount.setTextColor(Color.RED);
			holder.icon.setImageResource(R.drawable.pay);
		}
		holder.date.setText(record.hsInpd);
		return convertView;
	}

}
