/*
 * Lists transaction records filtered by direction. addItems appends to a master list, and every
 * change rebuilds the visible list from it with the current filter type before notifying the list.
 * getView then renders each visible record as an incoming or outgoing row, with a signed amount,
 * colour and icon chosen from its amount code.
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

import com.solmezo.ebank.model.TransactionRecord2;

import java.util.ArrayList;

public class TradeFilterAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The subset of allItems now shown; it is only ever cleared or rebuilt in full, and getCount
	 * and getItem index into it alone.
	 */
	private ArrayList visibleItems = new ArrayList();
	private ArrayList allItems = new ArrayList();
	public boolean selectable;
	/**
	 * Filter selector: 1 keeps records with amount code "1", 2 keeps code "2", and any other
	 * value, including the initial 0, keeps everything.
	 */
	private int filterType;
	public int position = 0;

	public TradeFilterAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	private void refreshVisibleItems() {
		visibleItems.clear();
		// Rebuilding keeps the order of allItems, so positions follow insertion order within the
		// chosen filter.
		for (TransactionRecord2 rd2 : (ArrayList<TransactionRecord2>) allItems) {
			if (filterType == 1) {
				if (rd2.amountCode.equals("1"))
					visibleItems.add(rd2);
			} else if (filterType == 2) {
				if (rd2.amountCode.equals("2"))
					visibleItems.add(rd2);
			} else {
				visibleItems.add(rd2);
			}
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		visibleItems.clear();
		allItems.clear();
		notifyDataSetChanged();
	}

	public void setFilterType(int value) {
		filterType = value;
		refreshVisibleItems();
	}

	public void addItems(ArrayList items) {
		allItems.addAll(items);
		refreshVisibleItems();
	}

	@Override
	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public Object getItem(int position) {
		return visibleItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TradeFilterHolder holder;
		if (view == null) {
			holder = new TradeFilterHolder(this);
			view = inflater.inflate(R.layout.list_item_trade_detail, null);
			holder.icon = (ImageView) view.findViewById(R.id.img_trade);
			holder.titleView = (TextView) view.findViewById(R.id.tv_item);
			holder.dateView = (TextView) view.findViewById(R.id.tv_date);
			holder.amountView = (TextView) view.findViewById(R.id.tv_amount);
			view.setTag(holder);
		} else {
			holder = (TradeFilterHolder) view.getTag();
		}

		TransactionRecord2 rd = (TransactionRecord2) visibleItems.get(position);

		// Records with summary code "RD" get the redemption or subscription label according to
		// direction; any other summary code is shown as its raw text.
		if (rd.summaryCode.equals("RD")) {
			if (rd.amountCode.equals("1"))
				holder.titleView.setText("赎回");
			else if (rd.amountCode.equals("2"))
				holder.titleView.setText("申购");
		} else {
			holder.titleView.setText(rd.summaryCode);
		}

		holder.dateView.setText(rd.transDate);

		String amount = rd.transAmount;
		// Code "1" rows get a leading plus, the receive icon and dark grey text; code "2" rows get
		// a minus, the pay icon and red text.
		if (rd.amountCode.equals("1")) {

			holder.amountView.setText("¥ +" + amount);
			holder.icon.setImageResource(R.drawable.receive);
			holder.amountView.setTextColor(0xff3e4241);
		} else if (rd.amountCode.equals("2")) {

			// An outgoing amount that already carries a minus keeps it, so "-50.00" and "50.00"
			// both display as "¥ -50.00".
			if (amount.startsWith("-"))
				holder.amountView.setText("¥ " + amount);
			else
				holder.amountView.setText("¥ -" + amount);

			holder.icon.setImageResource(R.drawable.pay);
			holder.amountView.setTextColor(0xffff0000);
		}

		return view;
	}
}
