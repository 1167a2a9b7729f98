/*
 * Lists the user's bank cards in a ListView backed by MyBankCardAdapter. Row taps go to
 * BankCardItemClickListener, and taps on the add-card row go to AddCardClickListener. onCreate
 * sets the layout and header before initViews looks up the views, because findViewById needs the
 * content view.
 */
package com.solmezo.ebank.virtualbank;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class MyBankCardActivity extends BankBaseActivity {
	

	private ListView bankList;
	
	private RelativeLayout addBankCardView;
	
	/**
	 * Created at field initialization with this activity and attached to the list in initViews.
	 */
	MyBankCardAdapter adapter = new MyBankCardAdapter(this);
	
	
	private void initViews() {

		bankList = (ListView)findViewById(R.id.bank_list);
		bankList.setAdapter(adapter);
		bankList.setOnItemClickListener(new BankCardItemClickListener(this));
		
		addBankCardView = (RelativeLayout)findViewById(R.id.add_bankcard);
		addBankCardView.setOnClickListener(new AddCardClickListener(this));
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_virtualbank_mybankcard);
		registerHeadComponent();
		setHeadTitle("我的银行卡");
		
		initViews();
		
	}
	

}
