/*
 * Shows BankCard entries as list rows, each with a bank label, the card number text and a card
 * type label. Cards are appended one at a time through add, which refreshes the list. getView then
 * maps cardType, bankName and mark onto the row through two if/else chains, one for the label and
 * one for the type text. Rows are recycled, so every view the chains may change is reset before
 * the chains run.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.BankCard;

import java.util.ArrayList;

public class CardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	
	public CardAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Nothing here removes or clears items, so the list only grows.
	 */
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
		CardHolder holder = null;
		if (null == view) {
			holder = new CardHolder(this);
			view = inflater.inflate(R.layout.list_item_card, null);

			holder.bankImageView = (ImageView) view.findViewById(R.id.img_bank);
			holder.queryImageView = (ImageView) view.findViewById(R.id.img_query);
			holder.bankNameView = (TextView) view.findViewById(R.id.tv_bank_name);
			holder.cardNoView = (TextView) view.findViewById(R.id.tv_card_no4);
			holder.cardTypeView = (TextView) view.findViewById(R.id.tv_card_type);
			holder.typeLayout = (RelativeLayout) view.findViewById(R.id.show_type);
			holder.typeTitleView = (TextView) view.findViewById(R.id.type_title);

			view.setTag(holder);
		} else {
			holder = (CardHolder) view.getTag();
		}

		BankCard card = (BankCard) items.get(position);
		
		// Reset to the default icon first because a recycled row may still carry the other-bank
		// icon set for a "BDK" card below.
		holder.bankImageView.setImageResource(R.drawable.card_item_ic);
		// The branches are tried in order and the first match wins, so a "BCS" card whose bankName
		// holds both "芙蓉宝" and "信用" gets the "芙蓉宝" label. A bankName equal to the text "null"
		// blanks the label whatever the type.
		if (card.bankName.equals("null"))
		{
			holder.bankNameView.setText("");
		}
		else if (card.cardType.equals("LCK"))
		{
			String str = "示例金融  理财卡";
			holder.bankNameView.setText(str);
		} else
		if (card.cardType.equals("BCS") && card.bankName.contains("芙蓉宝"))
		{
			String str = "示例金融  芙蓉宝";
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
		// Both are hidden for every card in this list, which also clears anything a recycled row
		// showed.
		holder.queryImageView.setVisibility(View.GONE);
		holder.typeLayout.setVisibility(View.GONE);
		// A mark of "1" appends "(安全卡)" to the type label; for example, an "LCK" card with mark
		// "1" reads "理财卡(安全卡)". Types that match no branch fall to the else branch, which blanks
		// the text.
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
			// Only "BDK" cards switch to the other-bank icon.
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
