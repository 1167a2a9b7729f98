/*
 * Lists BankInfo entries, each row showing only bankName in one text view. clear and addAll empty
 * or extend the backing list and refresh the list view. getView reuses a TitleHolder stored as the
 * row's tag and inflates a new row only when no recycled view is passed in.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.BankInfo;

import java.util.ArrayList;

public class NetPointAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();

	public NetPointAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addAll(ArrayList newItems) {
		items.addAll(newItems);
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
	public View getView(int position, View view, ViewGroup arg2) {
		TitleHolder holder = null;
		if (view == null) {
			holder = new TitleHolder(this);
			view = inflater.inflate(R.layout.item_net_point, null);
			holder.title = (TextView) view.findViewById(R.id.tv_net_point);
			view.setTag(holder);
		} else {
			holder = (TitleHolder) view.getTag();
		}
		
		// The cast relies on addAll only being given BankInfo objects.
		BankInfo bankInfo = (BankInfo) items.get(position);
		holder.title.setText(bankInfo.bankName);
		return view;
	}

}
