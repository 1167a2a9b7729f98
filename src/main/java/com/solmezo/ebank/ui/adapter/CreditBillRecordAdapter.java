/*
 * Lists CreditTransaction entries as bill rows that share the bill row layout. Each row shows an
 * icon chosen by amountFl, the first description line, a formatted purchase date and an amount in
 * yuan. addAll appends and refreshes, and there is no clear, so the list only grows. getView
 * reuses a cached CreditBillRecordHolder when given a recycled row.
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

import com.solmezo.ebank.model.CreditTransaction;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class CreditBillRecordAdapter extends BaseAdapter {
		
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	
	public int selectedPosition = 0;
	
	public boolean isEnabled;
	
	public CreditBillRecordAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}
	
	public void addAll(ArrayList nItems) {
		items.addAll(nItems);
		this.notifyDataSetChanged();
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

	public View getView(final int position, View view, ViewGroup arg2) {
		CreditBillRecordHolder holder = null;
		if (null == view) {
			holder = new CreditBillRecordHolder(this);
			view = inflater.inflate(R.layout.list_item_credit_bill_record, null);

			holder.iconView = (ImageView) view.findViewById(R.id.icon);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.amountView = (TextView) view.findViewById(R.id.amount);
			view.setTag(holder);
		} else {
			holder = (CreditBillRecordHolder) view.getTag();
		}

		CreditTransaction item = (CreditTransaction) items.get(position);
		
		// "+" picks the pay icon, and any other non-empty flag picks the receive icon.
		if(StringUtils.isEmpty(item.amountFl)){
			
		}else if(item.amountFl.equals("+"))
		{
			holder.iconView.setImageResource(R.drawable.pay);
		}else{
			holder.iconView.setImageResource(R.drawable.receive);
		}

		// desLine1, purDate and amount are trimmed before display or formatting, so each must be
		// non-null here.
		holder.nameView.setText(item.desLine1.trim());
		holder.timeView.setText(StringUtils.formatDate(item.purDate.trim()));
		// Only "-" is printed before the amount, so a "+" entry shows "¥" followed by the amount
		// alone.
		if("-".equals(item.amountFl))
		{
			holder.amountView.setText("¥"+item.amountFl+AppUtils.formatAmount(item.amount.trim()));
		}else
		{
			holder.amountView.setText("¥"+AppUtils.formatAmount(item.amount.trim()));
		}
		
		return view;
	}

}
