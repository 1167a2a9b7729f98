/*
 * Lists banks for buying wealth products. onCreate sets the layout and header title, then initList
 * puts a BankAdapter in the list and attaches the item click listener.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.ui.adapter.BankAdapter;
import com.network.http.response.BaseResponse;

public class BankListActivity extends BankBaseActivity {
	BankAdapter adapter;
	
	private void initList() 
	{
		ListView bankList = (ListView)this.findViewById(R.id.list_bank);
		bankList.setOnItemClickListener(this.itemClickListener);
	    adapter = new BankAdapter(this);
	    bankList.setAdapter(adapter);
	}
	

	/**
	 * Set when the activity is constructed, before onCreate, so it already exists when initList
	 * attaches it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new BankListItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.screen_bank_list);
	    //顶部栏
    	registerHeadComponent();
    	this.setHeadTitle("购买理财产品");
    	//初始化窗体控件
    	initList();
	}


	/**
	 * This screen sends no requests, so replies are ignored.
	 */
	@Override
	protected void onNetworkAction(int requestCode, BaseResponse response) 
	{
	   
	}

}
