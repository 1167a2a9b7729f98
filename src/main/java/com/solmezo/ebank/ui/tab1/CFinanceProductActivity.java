/*
 * Lists wealth-management products. It shows the copy saved in the local FinanceProductDao table
 * at once, then replaces it with the server list. A successful FundListResponse (action 3030)
 * refills the adapter and rewrites the table, so the next launch starts from the latest list.
 * Tapping a row stores that adapter item in GlobalStore under "licai" and opens the detail screen.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.FinanceProductDao;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.FundListResponse;
import com.solmezo.ebank.ui.adapter.FundListAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.ui.views.UnScrollListView;

import org.json.JSONObject;

public class CFinanceProductActivity extends BankBaseActivity {

	private FinanceProductDao fundService;

	private FundListAdapter fundAdapter;

	private SharedPreferences prefs;

	private CSApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_tab_three_new);
		app = (CSApplication) getApplication();
		fundService = new FinanceProductDao(this);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		registerHeadComponent();
		setHeadTitle("理财产品");
		getRightPanel().setVisibility(View.GONE);
		initView();
		requestProductList();
	}

	private void initView() {
		UnScrollListView fundList = (UnScrollListView) findViewById(R.id.list_fund);
		fundList.setDividerHeight(0);
		fundList.setOnItemClickListener(new FinanceProductItemClickListener(
				this));
		fundAdapter = new FundListAdapter(this);
		fundList.setAdapter(fundAdapter);
		// database
		fundService.createTable();
		fundAdapter.addItems(fundService.queryAll());
	}

	final void openProductDetail(int position) {
		// The chosen product travels through GlobalStore rather than the intent.
		GlobalStore.getInstance().put("licai",
				fundAdapter.getItem(position));
		startActivity(CFinanceProductDetailActivity.class);
	}

	private void requestProductList() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("idtftp", "A");
			jsonObject.put("idtfno", "");
			jsonObject.put("CHANNELTYPE", "02");
			BankClient.getInstance().queryWealthProduct(
					jsonObject.toString(), false, this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		if (actionId == 3030) {
			FundListResponse fundListResponse = (FundListResponse) response;
			if (fundListResponse.getState() == 1) {
				// update fund
				fundAdapter.clearItems();
				fundAdapter.addItems(fundListResponse.funds);
				// Dropping and recreating the table removes the old rows before the new list is
				// inserted; a failed reply leaves both the cache and the list unchanged.
				fundService.dropTable();
				fundService.createTable();
				fundService.insertAll(fundListResponse.funds);
			}
		}
	}

}
