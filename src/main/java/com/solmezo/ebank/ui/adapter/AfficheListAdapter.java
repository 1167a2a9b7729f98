/*
 * Backs a list of notices. addItems appends Notice objects to an internal list and clear empties
 * it, and both call notifyDataSetChanged so the attached list redraws. getView inflates a row only
 * when there is no view to reuse and caches its two text views in a TextPairHolder tagged on the
 * row. Recycled rows reuse that holder, and each row shows a notice's title and publish time.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.Notice;

import java.util.ArrayList;

public class AfficheListAdapter extends BaseAdapter{
	
	/**
	 * Raw list: every element must be a Notice, because getView casts each one without checking
	 * and a different type throws ClassCastException.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	
	public AfficheListAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
	}
	
	public void clear(){
		this.items.clear();
		this.notifyDataSetChanged();
	}
	
	@SuppressWarnings("unchecked")
	public void addItems(ArrayList otherItems){
		this.items.addAll(otherItems);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		TextPairHolder holder = null;
		if (convertView == null) {
			holder = new TextPairHolder(this);
			view = this.inflater.inflate(R.layout.list_affiche_item, null);
			holder.titleView = (TextView)view.findViewById(R.id.affiche_title);
			holder.valueView = (TextView)view.findViewById(R.id.affiche_date);
			view.setTag(holder);
		} else {
			// A recycled row already carries the holder set by setTag above, so no findViewById
			// lookup is repeated.
			holder = (TextPairHolder) convertView.getTag();
			view = convertView;
		}
		
		Notice bean = (Notice)this.items.get(position);
		holder.titleView.setText(bean.getTitle());
		holder.valueView.setText(bean.getPublishTime());
		return view;
	}

}
