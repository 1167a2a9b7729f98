/*
 * Lists earlier driver's-licence queries and runs one again when the user picks it. onCreate
 * requests the history list. onNetworkAction handles two replies: 13610 appends the items to the
 * adapter, and 13608 stores the licence result under "licenseQueryBean" and opens the detail
 * screen with request code 704. When a child returns result 704, this screen calls
 * onBackAction(704) as well, so closing the detail screen can also close this list.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.DriverLicenseInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EncryptedArrayResponse;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.ui.adapter.LicenseHistoryAdapter;
import com.network.http.response.BaseResponse;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class PTrafficLicenseQueryHistoryActivity extends
		PTrafficBaseActivity {

	private CSApplication app;

	LicenseHistoryAdapter historyAdapter;

	private void initListView() {
		ListView historyList = (ListView) findViewById(R.id.list);
		historyList.setEmptyView(findViewById(R.id.view_empty));

		historyAdapter = new LicenseHistoryAdapter(this);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new PTrafficLicenseQueryHistoryItemListener(this));
	}
	
	final void queryLicenseHistory(DriverLicenseInfo licenseBean) {
		// city is "0" when the stored areaMark is empty and "1" otherwise.
		String city = StringUtils.isEmpty(licenseBean.areaMark) ? "0" : "1";
		
		GlobalStore.getInstance().put("aesKey", app.getPhone());
		// Here areaMark goes as the third argument and city as the fourth, where submitQuery in
		// the query screen passes the status code and "1".
		BankClient.getInstance().queryDriverLicenseInfo(licenseBean.licenseNo, 
								licenseBean.realName, 
								licenseBean.areaMark, 
								city, 
								app.getPhone(), 
								true, 
								this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result 704 closes this screen; any other result keeps the history list open.
		if (resultCode == 704) {
			this.onBackAction(704);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_license_query_history);
		app = (CSApplication) this.getApplication();

		// header view
		registerHeadComponent();
		setHeadTitle("历史查询");

		getRightPanel().setVisibility(View.GONE);

		// list view
		initListView();

		// load data
		GlobalStore.getInstance().put("aesKey", app.getPhone());
		// Loads the history with an empty first argument; the reply arrives as request code 13610.
		BankClient.getInstance().getHistoryLicenseNoInfo("", true, this);
	}
	
	@Override
	protected void onNetworkAction(int requestCode, BaseResponse response) {

		if (requestCode == 13610) {
			EncryptedArrayResponse list = (EncryptedArrayResponse) response;
			if (list.getResultCode() == 0) {
				// Items are appended without clearing, and the adapter is created empty in each
				// onCreate, so one load fills it.
				historyAdapter.addItems(list.items);
			} else {
				showAlertDialog(list.getResultMessage());
			}
		}

		else if (requestCode == 13608) {
			TransferResponse callback = (TransferResponse) response;
			if (callback.getResultCode() == 0) {
				GlobalStore.getInstance().put("licenseQueryBean", callback.transfer);
				startActivityForResult(PTrafficLicenseQueryDetailActivity.class, 704);
			} else {
				showAlertDialog(callback.getResultMessage());
			}
		}
	}
}
