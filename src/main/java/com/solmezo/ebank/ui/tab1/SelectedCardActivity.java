/*
 * Lists the user's bank cards from the application's account info in a ListView and hands taps to
 * SelectedCardItemClickListener. The intent extra "fliter", which defaults to true, decides
 * whether cards of type LCK are left out. When no card is added, the list shows empty_layout.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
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
 * 选择卡
 * 
 */
public class SelectedCardActivity extends BankBaseActivity {

	private CSApplication app;
	CardListAdapter cardAdapter;

	private boolean filterEnabled;

	/** 列表item点击事件 */
	private AdapterView.OnItemClickListener itemClickListener = new SelectedCardItemClickListener(this);

	/** 初始化view */
	private void initViews() {
		ListView list = (ListView) findViewById(R.id.list_card);
		// A divider height of 0 removes the visible gap between rows.
		list.setDividerHeight(0);
		list.setEmptyView(findViewById(R.id.empty_layout));
		list.setOnItemClickListener(itemClickListener);

		cardAdapter = new CardListAdapter(this);
		list.setAdapter(cardAdapter);

		loadCards();
	}

	/** load APP用户所有银行卡 */
	private void loadCards() {
		UserInfo userInfo = app.getAccountInfo();
		if (userInfo != null) {
			// A null userInfo leaves the adapter empty, which shows the empty view. cardList is
			// cast to ArrayList<BankCard> as it is read.
			for (BankCard card : (ArrayList<BankCard>) userInfo.cardList) {
				if (filterEnabled) {
					// The comparison ignores case, so "lck" is filtered out as well.
					if (!card.cardType.equalsIgnoreCase("LCK")) {
						cardAdapter.addCard(card);
					}
				} else {
					cardAdapter.addCard(card);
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
		// app and filterEnabled are set before initViews, because loadCards reads both of them.
		filterEnabled = getIntent().getBooleanExtra("fliter", true);
		app = (CSApplication) getApplication();
		initViews();
	}

}
