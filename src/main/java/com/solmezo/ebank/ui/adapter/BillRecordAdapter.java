/*
 * Feeds a list of TransactionRecord4 entries into list rows. Callers fill it through clear and
 * addAll, and each of those refreshes the list; getView then binds the entry at a position to a
 * reused or newly inflated row. A BillRecordHolder kept as the row's tag caches the icon, name,
 * time and amount views, so each row looks them up only once. The "+"/"-" amountFlag drives both
 * the icon choice and the sign shown before the amount.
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

import com.solmezo.ebank.model.TransactionRecord4;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class BillRecordAdapter extends BaseAdapter {
		
	private LayoutInflater inflater;
	private ArrayList items;
	
	public boolean isEnabled;
	
	public BillRecordAdapter(Context context) {
		items = new ArrayList();
		inflater = LayoutInflater.from(context);
	}
	
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Appends rather than replaces, so call clear first to show a fresh set.
	 */
	public void addAll(ArrayList nItems) {
		items.addAll(nItems);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null view means there is no row to recycle, so one is inflated and its child views are
	 * cached; otherwise the cached holder is reused and every field below is overwritten.
	 */
	public View getView(final int position, View view, ViewGroup arg2) {
		BillRecordHolder holder = null;
		if (null == view) {
			holder = new BillRecordHolder(this);
			view = inflater.inflate(R.layout.list_item_credit_bill_record, null);

			holder.iconView = (ImageView) view.findViewById(R.id.icon);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.amountView = (TextView) view.findViewById(R.id.amount);
			view.setTag(holder);
		} else {
			holder = (BillRecordHolder) view.getTag();
		}

		TransactionRecord4 item = (TransactionRecord4) items.get(position);
		
		// "+" selects the pay icon, and any other non-empty flag, such as "-", selects the receive
		// icon.
		if(StringUtils.isEmpty(item.amountFlag)){
			
		}else if(item.amountFlag.equals("+"))
		{
			holder.iconView.setImageResource(R.drawable.pay);
		}else{
			holder.iconView.setImageResource(R.drawable.receive);
		}
		// Text is set from a non-empty description; otherwise the text is cleared.
		if (!StringUtils.isEmpty(item.description))
		holder.nameView.setText(item.description.trim());
		else
		holder.nameView.setText("");
		
		holder.timeView.setText(StringUtils.formatDate(item.purchaseDate));
		// Only "-" is printed, giving "¥-" followed by the formatted amount; a null amountFlag
		// is treated like any other flag.
		if("-".equals(item.amountFlag))
		{
			holder.amountView.setText("¥"+item.amountFlag+AppUtils.formatAmount(item.amount).trim());
		}else
		{
			holder.amountView.setText("¥"+AppUtils.formatAmount(item.amount).trim());
		}
		
		return view;
	}

}
