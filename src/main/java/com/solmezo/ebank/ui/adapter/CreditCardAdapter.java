/*
 * Shows credit card list rows from BankCard entries, added one at a time through add and removed
 * together through clear; each call refreshes the list. getView sets the bank label and card type
 * text from cardType, bankName and mark through two ordered if/else chains. It shows a query icon
 * on every row except "BDK" cards. Each view a branch may change is reset first, so recycled rows
 * do not carry over a previous card's state.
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

import com.solmezo.ebank.model.BankCard;

import java.util.ArrayList;

public class CreditCardAdapter extends BaseAdapter {

	private LayoutInflater 			inflater;
	private ArrayList				items = new ArrayList();
	
	public CreditCardAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
	}
	
	public void clear() {
		this.items.clear();
		this.notifyDataSetChanged();
	}
	
	public void add(BankCard card) {
		items.add(card);
		notifyDataSetChanged();
	}
	
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		CreditCardHolder holder = null;
		if (null == view) {
			holder = new CreditCardHolder(this);
			view = inflater.inflate(R.layout.list_item_credit_card, null);

			holder.bankImageView = (ImageView) view.findViewById(R.id.img_bank);
			holder.queryImageView = (ImageView) view.findViewById(R.id.img_query);
			holder.bankNameView = (TextView) view.findViewById(R.id.tv_bank_name);
			holder.cardNoView = (TextView) view.findViewById(R.id.tv_card_no4);
			holder.cardTypeView = (TextView) view.findViewById(R.id.tv_card_type);

			view.setTag(holder);
		} else {
			holder = (CreditCardHolder) view.getTag();
		}

		BankCard card = (BankCard) items.get(position);
		
		holder.bankImageView.setImageResource(R.drawable.card_item_ic);
		// First match wins: the literal text "null" blanks the label, then "LCK" is checked, then
		// "BCS" split on whether bankName contains "信用", then "BCSDJ". Anything else shows the
		// trimmed bankName.
		if (card.bankName.equals("null"))
		{
			holder.bankNameView.setText("");
		}
		else if (card.cardType.equals("LCK"))
		{
			String str = "示例金融  理财卡";
			holder.bankNameView.setText(str);
		} else
		if (card.cardType.equals("BCS") && !card.bankName.contains("信用"))
		{
			String str = "示例金融  借记卡";
			holder.bankNameView.setText(str);
		} else
		if (card.cardType.equals("BCS") && card.bankName.contains("信用"))
		{
			String str = "示例金融  信用卡";
			holder.bankNameView.setText(str);
		} else
		if (card.cardType.equals("BCSDJ"))
		{
			String str = "示例金融  信用卡";
			holder.bankNameView.setText(str);
		}
		else
		{
			String str = card.bankName.trim();
			holder.bankNameView.setText(str);
		}
		
		holder.cardNoView.setText(card.encryptedCardNo);
		// Made visible before the chain because a recycled row may come from a "BDK" card, whose
		// branch hides it.
		holder.queryImageView.setVisibility(View.VISIBLE);
		// A mark of "1" adds "(安全卡)"; for example, a "BCSDJ" card with mark "1" shows "信用卡(安全卡)",
		// as does a "BCS" card whose bankName contains "信用".
		if (card.cardType.equals("LCK")) {
			if (card.mark.equals("1"))
				holder.cardTypeView.setText("理财卡(安全卡)");
			else{
				holder.cardTypeView.setText("理财卡");
			}
		} else if (card.cardType.equals("BCS") && !card.bankName.contains("信用")) {
			
			if (card.mark.equals("1"))
			{
				holder.cardTypeView.setText("借记卡(安全卡)");
			}
			else{
				holder.cardTypeView.setText("借记卡");
			}
		} else if (card.cardType.equals("BDK")) {
			if (card.mark.equals("1")){
				holder.cardTypeView.setText("外行卡(安全卡)");
			}
			else
			{
				holder.cardTypeView.setText("外行卡");
			}
			// The other-bank icon replaces the default one set above only for "BDK" cards.
			holder.bankImageView.setImageResource(R.drawable.card_other_ic);
			holder.queryImageView.setVisibility(View.GONE);
		}
		else if (card.cardType.equals("BCSDJ")) {
			if (card.mark.equals("1")){
				holder.cardTypeView.setText("信用卡(安全卡)");
			}
			else
			{
				holder.cardTypeView.setText("信用卡");
			}
		} 
		else if (card.cardType.equals("BCS") && card.bankName.contains("信用")) {
			if (card.mark.equals("1"))
			{
				holder.cardTypeView.setText("信用卡(安全卡)");
			}
			else{
				holder.cardTypeView.setText("信用卡");
			}
		} else {
			holder.cardTypeView.setText("");
		}

		return view;
	}

}
