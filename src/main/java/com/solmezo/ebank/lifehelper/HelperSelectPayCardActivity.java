/*
 * Lets the user pick a paying card from the cards already held in the application's account info.
 * onCreate stores the application object, and then setupViews attaches a PayCardAdapter and an
 * item-click listener to the list. It fills the adapter with only the cards whose type is "BCS".
 */
package com.solmezo.ebank.lifehelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.adapter.PayCardAdapter;

import java.util.ArrayList;

public class HelperSelectPayCardActivity extends BankBaseActivity {

	private CSApplication app;
	private ListView listView;

	PayCardAdapter adapter;

	
	private void setupViews() {
		listView = (ListView) findViewById(R.id.lv_helper_list);
		listView.setOnItemClickListener(new SelectPayCardItemClickListener(this));
		adapter = new PayCardAdapter(this);
		listView.setAdapter(adapter);
		loadBankCards();
	}

	private void loadBankCards() {

		// No request is made; the list comes from account data that is already loaded.
		ArrayList<BankCard> cardList = app.getAccountInfo().cardList;

		for (BankCard card : cardList) {
			// The match ignores case, so "bcs" is kept too. Cards of every other type are left out
			// of the adapter.
			if (card.cardType.equalsIgnoreCase("BCS")) {
				adapter.addCard(card);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_helper_select_card);
		// app has to be set before setupViews, because loadBankCards reads it.
		app = (CSApplication) getApplication();
		registerHeadComponent();
		setHeadTitle("选择银行卡");
		getRightPanel().setVisibility(View.GONE);
		setupViews();
	}
}
