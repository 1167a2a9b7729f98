/*
 * Binds a list of bank objects to rows that show only the bank name. Each row's views are held in
 * a holder stored in the view's tag, so a recycled row skips its findViewById lookup.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.DefaultBank;

import java.util.ArrayList;

public class BankAdapter extends BaseAdapter {

	/**
	 * Every element must be a DefaultBank, because getView casts each one when it draws the row.
	 */
	private ArrayList<Object> banks = new ArrayList<Object>();
	private LayoutInflater inflater;

	public BankAdapter(Context c) {
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return banks.size();
	}

	@Override
	public Object getItem(int i) {
		return banks.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder attached as the tag; reused rows read that holder back.
		if (convertView == null) {
			holder = new BankHolder(this);
			convertView = inflater.inflate(R.layout.list_item_bank, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_bank_name);
			convertView.setTag(holder);
		} else {
			holder = (BankHolder) convertView.getTag();
		}
		DefaultBank bank = (DefaultBank) banks.get(position);
		holder.name.setText(bank.bankName);
		return convertView;
	}

}
