/*
 * Lets the user pick the paying card from cards already cached in the account info, with no
 * network request. Only cards of type BCS are listed. Tapping one hands it back through
 * SelectPayCardItemClickListener with code 210. onCreate must set app before setupViews, because
 * loading the cards reads it.
 */
package com.solmezo.ebank.transfer;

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

/**
 * 转账选择付款银行卡
 */
public class TransferSelectPayCardActivity extends BankBaseActivity {
	CardListAdapter cardAdapter;
	private CSApplication app;
	private View addCardLayout;

	/**
	 * Built with this activity at field init; it only reads cardAdapter when a row is tapped,
	 * which happens after setupViews has assigned it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SelectPayCardItemClickListener(TransferSelectPayCardActivity.this);

	private void setupViews() {
		ListView cardListView = (ListView) this.findViewById(R.id.list_card);
		cardListView.setDividerHeight(0);
		cardListView.setEmptyView(findViewById(R.id.empty_layout));
		cardListView.setOnItemClickListener(itemClickListener);
		cardAdapter = new CardListAdapter(this);
		cardListView.setAdapter(cardAdapter);

		// Loaded right after the adapter is attached; if no card matches, the list shows
		// empty_layout.
		loadBcsCards();

		addCardLayout = findViewById(R.id.layout_cardlist_addcard);
		// The add-card row is hidden, so its AddCardClickListener only runs if something makes the
		// row visible again.
		addCardLayout.setVisibility(View.GONE);
		addCardLayout.setOnClickListener(new AddCardClickListener(TransferSelectPayCardActivity.this));
	}

	/**
	 * Matching ignores case, so "bcs" and "BCS" pass while "BDK" does not. Null account info adds
	 * nothing.
	 */
	private void loadBcsCards() {
		UserInfo accountInfo = app.getAccountInfo();

		if (accountInfo != null) {
			for (BankCard cardBean : (ArrayList<BankCard>) accountInfo.cardList) {
				if (cardBean.cardType.equalsIgnoreCase("BCS")) {
					cardAdapter.addCard(cardBean);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_select_card);
		registerHeadComponent();
		setHeadTitle("选择银行卡");
		app = (CSApplication) getApplication();
		setupViews();
	}
}
