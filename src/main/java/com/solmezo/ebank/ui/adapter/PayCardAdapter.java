/*
 * Shows one bank card per row in item_helper_select_pay_card layouts. addCard appends one BankCard
 * and notifies the view, and getView reuses the row's PayCardHolder to show a fixed bank label,
 * the card's encryptedCardNo text and its type.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.BankCard;

import java.util.ArrayList;

public class PayCardAdapter extends BaseAdapter {

	/**
	 * Cards are only ever appended; nothing here removes them.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public PayCardAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public void addCard(BankCard bankCard) {
		items.add(bankCard);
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
		PayCardHolder holder;

		if (convertView == null) {
			holder = new PayCardHolder(this);
			convertView = inflater.inflate(R.layout.item_helper_select_pay_card, null);
			holder.bankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
			holder.cardNo4 = (TextView) convertView.findViewById(R.id.tv_card_no4);
			holder.cardType = (TextView) convertView.findViewById(R.id.tv_card_type);
			convertView.setTag(holder);
		} else {
			holder = (PayCardHolder) convertView.getTag();
		}
		BankCard bankCard = (BankCard) items.get(position);
		holder.bankName.setText("蓝海金融  借记卡");
		// encryptedCardNo is shown as stored; no masking is done here.
		holder.cardNo4.setText(bankCard.encryptedCardNo);
		// mark "1" labels the card 安全卡 and any other mark 借记卡; a null mark throws
		// NullPointerException.
		if(bankCard.mark.equals("1")){
			holder.cardType.setText("安全卡");
		}else{
			holder.cardType.setText("借记卡");
		}
		return convertView;
	}

}
