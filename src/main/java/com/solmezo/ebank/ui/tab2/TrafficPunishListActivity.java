/*
 * Lists the customer's fine payment records ten at a time. onCreate sets up the list with an empty
 * view, a load-more footer, item clicks and a scroll listener, then loads the page at
 * adapter.position. Each 90400 response appends its items and advances position. It also sets
 * adapter.selectable to decide whether more pages may load, and removes the footer after a short
 * page.
 */
package com.solmezo.ebank.ui.tab2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.response.CtListResponse2;
import com.solmezo.ebank.ui.adapter.TrafficPayRecordAdapter;
import com.solmezo.ebank.network.BankClient;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class TrafficPunishListActivity extends BankBaseActivity {

	private ListView listView;
	private View footerView;

	private SharedPreferences prefs;
	private CSApplication app;

	TrafficPayRecordAdapter adapter;

	private void initViews() {
		listView = (ListView) findViewById(R.id.list_punishSum);
		View emptyView = findViewById(R.id.empty_layout);
		listView.setEmptyView(emptyView);
		footerView = inflate(R.layout.list_foot_more);
		listView.addFooterView(footerView);
		listView.setOnItemClickListener(new PunishItemClickListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		
		adapter = new TrafficPayRecordAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * With no customer number in the application this returns without a request; exceptions while
	 * building the request are ignored.
	 */
	final void loadPage(int position) {
		String orderId = app.getAccountInfo().custNo;
		if(StringUtils.isEmpty(orderId)) {
			this.showToast("客户编号不能为空");
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("ChannelName", String.valueOf("EBANK"));
			json.put("CUST_ID", orderId);
			json.put("cxjlkss", "0");
			json.put("SKEY", CryptoUtils.digest(orderId+"SKEY_SALT_PLACEHOLDER"));
			json.put("PageSize", "10");
			// StartIndex counts records, not pages: position 2 with a page size of 10 starts at
			// record 20.
			json.put("StartIndex", position*10);
	
			BankClient.getInstance().getFineByBillNo(json.toString(), true, this);
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_traffic_punish_sum);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();

		// 注册界面元素
		registerHeadComponent();
		setHeadTitle("交警罚没明细");
		getRightPanel().setVisibility(View.GONE);

		initViews();
		loadPage(adapter.position);
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		CtListResponse2 obj;
		if (actionId == 90400) {
			obj = (CtListResponse2) response;
			if(obj.getCode() == 1) {
				adapter.addItems(obj.items);
				// pageSize arrives as text and must parse as an integer such as "10". A page with
				// fewer items is the last one, so loading stops and the footer is removed.
				int ps = Integer.parseInt(obj.pageSize);
				if(obj.items.size() < ps) {
					adapter.selectable = true;
					listView.removeFooterView(footerView);
				} else {
					adapter.selectable = false;
				}
				// position advances only on success, so the next loadPage asks for the following
				// page.
				adapter.position ++;
			} else {
				showAlertDialog(obj.getMessage());
			}
		}
	}

}
