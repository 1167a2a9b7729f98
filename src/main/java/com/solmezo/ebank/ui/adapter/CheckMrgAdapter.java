/*
 * Lists RequestRecord entries, each row showing the request date and content text as given. clear
 * and addAll change the backing list and refresh the view. getView reuses a row's CheckMrgHolder
 * tag when a recycled view is passed in and inflates a new row otherwise.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.RequestRecord;

import java.util.ArrayList;

public class CheckMrgAdapter extends BaseAdapter{
	
	private LayoutInflater 				inflater;
	private ArrayList<RequestRecord> 	items;
	
	public CheckMrgAdapter(Context context){
		this.items = new ArrayList<RequestRecord>();
		this.inflater = LayoutInflater.from(context);
	}

	public void clear() {
		this.items.clear();
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends to the current items, so a full refresh needs clear first.
	 */
	public void addAll(ArrayList<RequestRecord> newItems) {
		this.items.addAll(newItems);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewgroup) {
		CheckMrgHolder holder = null;
		if(view == null){
			holder = new CheckMrgHolder(this);
			view = this.inflater.inflate(R.layout.list_check_mrg, null);
			holder.dateView = (TextView) view.findViewById(R.id.tv_date);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			view.setTag(holder);
		} else {
			holder = (CheckMrgHolder) view.getTag();
		}
		
		// Both texts are set on every bind, so no stale value from a recycled row survives.
		RequestRecord requestRecord = this.items.get(index);
		holder.dateView.setText(requestRecord.reqDt);
		holder.contentView.setText(requestRecord.reqContent);
		
		return view;
	}

}
