/*
 * Adapter over an internal list of score records, which getCount and getItem read. getView
 * inflates the score row layout once and caches its date, reason and score views in a ScoreHolder
 * tagged on the row.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import java.util.ArrayList;

public class ScoreListAdapter extends BaseAdapter {
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public ScoreListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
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

	/**
	 * Recycled rows return their existing view with the holder read back from its tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ScoreHolder holder = null;
		if (convertView == null) {
			holder = new ScoreHolder(this);
			view = inflater.inflate(R.layout.list_item_score, null);
			holder.dateText = (TextView) view.findViewById(R.id.tv_date);
			holder.reasonText = (TextView) view.findViewById(R.id.tv_reason);
			holder.scoreText = (TextView) view.findViewById(R.id.tv_score);
			view.setTag(holder);
		} else {
			holder = (ScoreHolder) convertView.getTag();
			view = convertView;
		}
		return view;
	}

}
