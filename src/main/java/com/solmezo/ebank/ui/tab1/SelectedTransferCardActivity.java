/*
 * Lists the signed-in user's bank cards so that one can be picked for a transfer. onCreate reads
 * the "fliter" extra (default true) and the application object before initViews, because loadCards
 * needs both and initViews calls it last. Taps go to SelectedTransferCardItemClickListener, which
 * receives this activity.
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
 * 选择转账银行卡界面
 */
public class SelectedTransferCardActivity extends BankBaseActivity
{
	/**
	 * 卡列表
	 */
	CardListAdapter cardAdapter;
	/**
	 * 是否过滤LCK类型的卡
	 */
	private boolean filterEnabled;

	/**
	 * 卡列表item单击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SelectedTransferCardItemClickListener(this);

	/**
	 * 应用对象
	 */
	private CSApplication app;

	/**
	 * 初始化界面
	 */
	private void initViews()
	{
		ListView cardList = (ListView) findViewById(R.id.list_card);
		cardList.setDividerHeight(0);
		// empty_layout shows whenever the adapter holds no cards, for example when there is no
		// account info or every card is filtered out.
		cardList.setEmptyView(findViewById(R.id.empty_layout));
		cardList.setOnItemClickListener(itemClickListener);
		cardAdapter = new CardListAdapter(this);
		cardList.setAdapter(cardAdapter);
		loadCards();
	}

	/**
	 * 加载卡列表
	 */
	private void loadCards()
	{
		UserInfo user = app.getAccountInfo();
		if (user != null)
		{
			ArrayList<BankCard> cards = user.cardList;
			for (BankCard card : cards)
			{
				if (filterEnabled)
				{
					// The check ignores case, so "lck" and "Lck" are skipped too.
					if (!card.cardType.equalsIgnoreCase("LCK"))
					{
						cardAdapter.addCard(card);
					}
				}
				else
				{
					cardAdapter.addCard(card);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_select_card);
		registerHeadComponent();
		setHeadTitle("选择银行卡");
		filterEnabled = getIntent().getBooleanExtra("fliter", true);
		app = (CSApplication) getApplication();
		initViews();
	}

}
