/*
 * Lists notices for the logged-in customer. onCreate builds the list view and adapter, then sends
 * a request carrying the customer number. The reply arrives in onNetworkAction, which refills the
 * adapter or shows the server message. Taps go to AfficheItemClickListener, which reads the
 * adapter field directly, so that field stays package-visible.
 */
package com.solmezo.ebank.ui.tab3;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AfficheListResponse2;
import com.solmezo.ebank.ui.adapter.AfficheListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息公告列表
 */
public class AfficheListActivity extends BankBaseActivity {

	private CSApplication app;

	AfficheListAdapter adapter;
	private View lockLayout;

	/**
	 * Built at field initialisation with this activity. It only touches the adapter when a row is
	 * tapped, and by then setupListView has assigned it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AfficheItemClickListener(
			this);

	/**
	 * The empty view takes the list's place while the adapter has no items, and the lock overlay
	 * starts hidden.
	 */
	void setupListView() {
		ListView refList = (ListView) findViewById(R.id.list_affiche);
		refList.setOnItemClickListener(itemClickListener);
		refList.setEmptyView(findViewById(R.id.empty_layout));

		adapter = new AfficheListAdapter(this);
		refList.setAdapter(adapter);

		lockLayout = findViewById(R.id.lock_layout);
		lockLayout.setVisibility(View.GONE);
	}

	void requestAfficheList() {
		getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);

		JSONObject jsonObject = new JSONObject();
		try {
			// If the put throws, the error is only printed and the request still goes out without
			// CUST_ID.
			jsonObject.put("CUST_ID", app.getAccountInfo().custNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		BankClient.getInstance().getObjectMessageList(jsonObject.toString(),
				true, this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) this.getApplication();
		setContentView(R.layout.screen_affiche_list);
		registerHeadComponent();
		setHeadTitle("消息公告");
		getRightPanel().setVisibility(View.GONE);
		app = (CSApplication) getApplication();
		setupListView();
		requestAfficheList();
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {

		switch (actionId) {
		case 80001:
			AfficheListResponse2 afficheResp = (AfficheListResponse2) response;
			// State 1 replaces the whole list with the returned items; any other state keeps the
			// old rows and toasts the message.
			if (afficheResp.getState() == 1) {
				adapter.clear();
				adapter.addItems(afficheResp.list);				
			} else {
				showToast(afficheResp.getMessage());
			}
			break;
		default:
			break;
		}

	}
}
