/*
 * Lists the user's own cards from the application's account info so one can be picked for a
 * transfer. The intent extras showBCSEBANK and hideBDK decide which card types appear. An "add
 * card" row is shown with its own listener. When a child screen returns request 200 with result
 * 401, the list is rebuilt.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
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
 * 转账
 */
public class CardTransferSelectedCardActivity extends BankBaseActivity {
	CardListAdapter cardAdapter;
	private CSApplication app;
	private boolean filter;
	private boolean showBcsEbank;
	private boolean hideBdk = false;

	private AdapterView.OnItemClickListener itemClickListener = new CardTransferSelectedCardItemListener(this);

	private void initList() {
		ListView listview = (ListView) findViewById(R.id.list_card);
		listview.setDividerHeight(0);
		listview.setEmptyView(findViewById(R.id.empty_layout));
		listview.setOnItemClickListener(itemClickListener);
		cardAdapter = new CardListAdapter(this);
		listview.setAdapter(cardAdapter);

		loadCards();
		View add = findViewById(R.id.layout_cardlist_addcard);
		add.setVisibility(View.VISIBLE);
		add.setOnClickListener(new CardTransferSelectedCardInfoListener(this));
	}

	/**
	 * Taken together, the branches keep BCS cards always. BCSEBANK cards are kept only when
	 * showBcsEbank is set and their state is "0", and BDK cards only when hideBdk is not set. For
	 * example, with showBcsEbank true and hideBdk true, a BCSEBANK card in state "0" is shown and
	 * a BDK card is not.
	 */
	private void loadCards() {
		System.out.println("/(ㄒoㄒ)/~~");
		// Clearing first lets a reload from onActivityResult avoid adding the same cards twice.
		cardAdapter.clear();
		UserInfo accountInfo = app.getAccountInfo();
		// With no account info, the list stays empty and the empty view shows.
		if (accountInfo != null) {
			for (BankCard card : (ArrayList<BankCard>) accountInfo.cardList) {
				if (showBcsEbank) {
					if (hideBdk) {
						if (card.cardType.equalsIgnoreCase("BCS") ||
								(card.cardType.equalsIgnoreCase("BCSEBANK") // 显示e钱庄卡
								&& (card.state.equalsIgnoreCase("0")
								))) {
							cardAdapter.addCard(card);
						}
					} else {
						if (card.cardType.equalsIgnoreCase("BCS")
								|| (card.cardType.equalsIgnoreCase("BCSEBANK") // 显示e钱庄卡
								&& (card.state.equalsIgnoreCase("0")
								)) || card.cardType.equalsIgnoreCase("BDK")
								) {
							cardAdapter.addCard(card);
						}
						System.out.println("+el.bankNo========"+card.bankNo);
					}
				} else {
					if (hideBdk) {
						if (card.cardType.equalsIgnoreCase("BCS")) {
							cardAdapter.addCard(card);
						}
					} else {
						if (card.cardType.equalsIgnoreCase("BCS") || card.cardType.equalsIgnoreCase("BDK")) {
							cardAdapter.addCard(card);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the pair request 200 and result 401 reloads the list; any other return leaves it as
		// it is.
		if (requestCode == 200 && resultCode == 401) {
			loadCards();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_select_card);
		registerHeadComponent();
		setHeadTitle("选择银行卡");
		filter = getIntent().getBooleanExtra("fliter", true);
		// Both flags default to false, so without extras only BCS and BDK cards appear.
		showBcsEbank = getIntent().getBooleanExtra("showBCSEBANK", false);
		hideBdk = getIntent().getBooleanExtra("hideBDK", false);
		app = (CSApplication) getApplication();
		initList();
	}
}
