/*
 * Trade detail screen. onCreate sets the layout, head bar and title, then creates a
 * TradeDetailAdapter and attaches it to list_trade. Replies reach onNetworkAction, which handles
 * only task 4090 by showing the MenuPageResponse body in an info dialog; other task ids are
 * ignored.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.response.MenuPageResponse;
import com.solmezo.ebank.ui.adapter.TradeDetailAdapter;

/**
 * 交易明细
 */
public class TradeDetailActivity extends BankBaseActivity {

	private TradeDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_trade_detail);
		registerHeadComponent();
		setHeadTitle("交易明细");
		initList();
	}

	private void initList() {
		ListView tradeList = (ListView) findViewById(R.id.list_trade);
		adapter = new TradeDetailAdapter(this);
		tradeList.setAdapter(adapter);
	}

	@Override
	protected void onNetworkAction(int taskId, BaseResponse response) {
		switch (taskId) {
		case 4090:
			MenuPageResponse mresponse = (MenuPageResponse) response;
			showInfoDialog(mresponse.body);
			break;

		default:
			break;
		}
	}
}
