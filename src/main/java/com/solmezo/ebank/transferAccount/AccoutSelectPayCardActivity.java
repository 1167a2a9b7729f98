/*
 * Shows the user's own bank cards in a list so one can be picked as the paying card of a transfer.
 * onCreate sets the layout and header, keeps the application object, then builds the list. A tap
 * on a card is handled by SelectPayCardItemClickListener, which reads cardAdapter directly, so
 * that field stays package-visible.
 */
package com.solmezo.ebank.transferAccount;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.ui.adapter.CardListAdapter;

import java.util.ArrayList;

public class AccoutSelectPayCardActivity extends BankBaseActivity {
	private CSApplication application;
	private View addCardLayout;
	CardListAdapter cardAdapter;

	private AdapterView.OnItemClickListener itemClickListener = new SelectPayCardItemClickListener(this);

	private void initViews() {
		ListView cardList = (ListView) findViewById(R.id.list_card);
		cardList.setDividerHeight(0);
		cardList.setEmptyView(findViewById(R.id.empty_layout));
		cardList.setOnItemClickListener(itemClickListener);
		cardAdapter = new CardListAdapter(this);
		cardList.setAdapter(cardAdapter);

		// Runs only after the adapter is attached, so added cards show at once. Without account
		// info nothing is added and the empty view appears.
		loadCards();
		addCardLayout = findViewById(R.id.layout_cardlist_addcard);
		addCardLayout.setVisibility(View.GONE);
		addCardLayout.setOnClickListener(new AddCardClickListener(this));
	}

	// Only cards of type "BCS" can be used as the paying card
	private void loadCards() {
		UserInfo accountInfo = application.getAccountInfo();
		if (accountInfo != null) {
			for (BankCard bankCard : (ArrayList<BankCard>) accountInfo.cardList) {
				// The type check ignores case, so "bcs" also passes.
				if (bankCard.cardType.equalsIgnoreCase("BCS"))
					cardAdapter.addCard(bankCard);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_select_card);
		registerHeadComponent();
		setHeadTitle("选择银行卡");
		// Must be set before initViews, because loadCards reads the account info from it.
		application = (CSApplication) getApplication();
		initViews();
	}
}
