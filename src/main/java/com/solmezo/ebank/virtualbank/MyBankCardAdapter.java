/*
 * List adapter for the my-bank-card screen, backed by an in-memory list of BankCardItem that the
 * constructor seeds with three identical sample entries. getCards exposes the live list, so
 * callers such as the add-card listener change it directly. getView builds each row from the item
 * at that position.
 */
package com.solmezo.ebank.virtualbank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 借记卡列表适配器
 */
public class MyBankCardAdapter extends BaseAdapter {

	private Context context;
	private List<BankCardItem> cards;

	public MyBankCardAdapter(Context context) {
		this.context = context;
		cards = new ArrayList<BankCardItem>();
		cards.add(new BankCardItem(R.drawable.card_item_ic,"行内借记卡", "6214********7832",
				"借记卡（安全卡）"));
		cards.add(new BankCardItem(R.drawable.card_item_ic,"行内借记卡", "6214********7832",
				"借记卡（安全卡）"));
		cards.add(new BankCardItem(R.drawable.card_item_ic,"行内借记卡", "6214********7832",
				"借记卡（安全卡）"));
	}

	/**
	 * Returns the field itself, so changes made by callers show up in getCount and getView.
	 */
	public List<BankCardItem> getCards(){
		return cards;
	}
	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers read items through getCards instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);

        // convertView is not reused; every call inflates a fresh row without a parent and fills
        // its icon, type, code and safe-label views.
        View view = layoutInflater.inflate(
        		R.layout.list_item_mybankcard, null);
        ImageView cardIcon = (ImageView)view.findViewById(R.id.card_icon);
        TextView cardType = (TextView)view.findViewById(R.id.card_type);
        TextView cardCode = (TextView)view.findViewById(R.id.card_code);
        TextView cardSafe = (TextView)view.findViewById(R.id.card_safe);
        
        cardIcon.setBackgroundResource(cards.get(position).getIcon());        
        cardType.setText(cards.get(position).getType());
        cardCode.setText(cards.get(position).getCode());
        cardSafe.setText(cards.get(position).getSafe());
        
        return view;
	}

}
