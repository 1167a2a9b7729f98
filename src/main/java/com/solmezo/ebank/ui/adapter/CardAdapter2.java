/*
 * Supplies a fixed three rows of the card layout. Each row is inflated once, and its icon, name,
 * type and code views are cached in a CardHolder2 attached to the row's tag. getView returns the
 * row without writing any values into those views, so each row shows the layout as inflated.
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

import java.util.ArrayList;

public class CardAdapter2 extends BaseAdapter {

	private ArrayList<Object> cards = new ArrayList<Object>();
	private LayoutInflater inflater;

	public CardAdapter2(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count is constant and does not follow the cards list, so getItem works only when
		// that list holds an entry at the requested position.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardHolder2 holder;
		// A recycled row already has its holder in the tag, so only new rows are inflated.
		if (convertView == null) {
			holder = new CardHolder2(this);
			convertView = inflater
					.inflate(R.layout.list_item_author_card, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_card);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_card_name);
			holder.type = (TextView) convertView
					.findViewById(R.id.tv_card_type);
			holder.code = (TextView) convertView
					.findViewById(R.id.tv_card_code);
			convertView.setTag(holder);
		} else {
			holder = (CardHolder2) convertView.getTag();
		}
		return convertView;
	}

}
