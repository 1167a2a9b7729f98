/*
 * Backs a list of label/value rows, each a SocialDetailItem with an int id, so a value can be
 * replaced later without knowing its position. addItem appends, setValueById rewrites a value in
 * place, and both ask the list to redraw. getView reuses rows through a DetailViewHolder tag and
 * shrinks the value text when it is long.
 */
package com.solmezo.ebank.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import java.util.ArrayList;

public class SocialDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	
	public SocialDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Only the first item whose id matches is changed; if no id matches, no value changes, yet the
	 * list is still told to redraw.
	 */
	public void setValueById(int id, String value) {
		for(SocialDetailItem item : (ArrayList<SocialDetailItem>)items) {
			if(item.id == id) {
				item.value = value;
				break;
			}
		}
		
		notifyDataSetChanged();
	}
	
	public void addItem(String label, String value, int id) {
		items.add(new SocialDetailItem(this, label, value, id));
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		
		if(convertView == null) {
			holder = new DetailViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_social_detail_1, null);
			holder.labelView = (TextView)convertView.findViewById(R.id.item_label);
			holder.valueView = (TextView)convertView.findViewById(R.id.item_value);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder)convertView.getTag();
		}
		
		SocialDetailItem item = (SocialDetailItem)items.get(position);
		holder.labelView.setText(item.label);
		// The text size steps down with length: an 18-character value gets size 12, a 25-character
		// value gets 10, and a value of 16 or fewer characters leaves the size as it is.
		if(item.value.length()>16&&item.value.length()<=20){//Value值较长时缩小字号
			holder.valueView.setTextSize(12);
		}else if(item.value.length()>20){
			holder.valueView.setTextSize(10);
		}
	
		holder.valueView.setText(item.value);
		
		return convertView;
	}
}
