/*
 * Lists the signed-in user's cards so that one can be picked. onCreate reads two intent flags and
 * the cached account, then setupList wires the ListView and calls loadCards. loadCards refills the
 * adapter from the application's account info, filtering by card type. A result of 200 or 401 from
 * a screen started here reloads the list.
 */
package com.solmezo.ebank.ui.screen;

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
 * 选择卡列表画面
 */
public class SelectedBCSCardActivity extends BankBaseActivity
{

	private CSApplication app;
	private String userAccount;
	
	/**
	 * Taken from the "changeAQK" intent extra, false when the extra is absent.
	 */
	boolean changeAqkMode;
	/** 列表适配器 **/
	CardListAdapter adapter;
	/**
	 * When true, BCSEBANK cards in state "0" are listed as well as BCS cards; it is true when the
	 * "isChooseEbank" extra is absent.
	 */
	private boolean chooseEbankOnly;
	
	/** 项点击监听 **/
	private AdapterView.OnItemClickListener itemClickListener = new SelectedCardItemClickListener(this);

	/** 初始化列表控件 **/
	private void setupList()
	{
		ListView listView = (ListView) findViewById(R.id.list_card);
		listView.setDividerHeight(0);
		listView.setEmptyView(findViewById(R.id.empty_layout));
		listView.addFooterView(inflate(R.layout.panel_add_card));
		listView.setOnItemClickListener(itemClickListener);
		adapter = new CardListAdapter(this);
		listView.setAdapter(adapter);

		// loadCards needs the adapter created above, so it must run after setAdapter.
		loadCards();
	}

	/** 加载列表 **/
	private void loadCards()
	{
		// Clearing first keeps a reload after onActivityResult from listing each card twice.
		adapter.clear();

		UserInfo info = app.getAccountInfo();
		if (info != null)
		{
			for (BankCard card : (ArrayList<BankCard>) info.cardList)
			{
				if(chooseEbankOnly)
				{
					// Example: with chooseEbankOnly true, type "bcs" is added because case is
					// ignored, "BCSEBANK" in state "0" is added and in state "1" is skipped; with
					// it false only BCS cards are added.
					if(card.cardType.equalsIgnoreCase("BCS"))
					{
						adapter.addCard(card);
					}
					else if(card.cardType.equalsIgnoreCase("BCSEBANK") && card.state.equalsIgnoreCase("0"))
					{
						adapter.addCard(card);
					}
				}
				else
				{
					if(card.cardType.equalsIgnoreCase("BCS")){
						adapter.addCard(card);	
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 200)
		{
			loadCards();
		}
		else if (resultCode == 401)
		{
			loadCards();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_select_card);
		registerHeadComponent();
		setHeadTitle("选择银行卡");
		getRightPanel().setVisibility(View.GONE);

		app = (CSApplication) getApplication();
		UserInfo userInfo = app.getAccountInfo();
		// Null when the application has no cached account info yet.
		userAccount = userInfo != null ? userInfo.accountLevel : null;
		changeAqkMode=	getIntent().getBooleanExtra("changeAQK", false);
		chooseEbankOnly = getIntent().getBooleanExtra("isChooseEbank", true);
		setupList();
	}
}
