/*
 * Backs a list of plain name strings. addItem appends a name and tells the list to redraw, and
 * getView binds each string to a row, reusing rows through a CatalogViewHolder tag. Row ids are
 * just the positions.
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

public class SocialCatalogAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	
	public SocialCatalogAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void addItem(String name) {
		items.add(name);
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
		CatalogViewHolder holder;
		
		if(convertView == null) {
			holder = new CatalogViewHolder(this);
			// With a null parent the row's root layout params are not applied; the row is built
			// once here and its holder is stored as the tag for later reuse.
			convertView = inflater.inflate(R.layout.list_item_social_catalog, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (CatalogViewHolder)convertView.getTag();
		}
		
		String name = (String)items.get(position);
		holder.nameView.setText(name);
		
		return convertView;
	}
}
