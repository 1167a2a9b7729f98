/*
 * Shows a second pension screen as a label/value list of four rows that start blank. The rows are
 * filled from the reply to a payment query sent with the account's token and mobile number. The
 * layout is the same as the first detail screen; this screen differs in title, query, row ids and
 * response type. The reply for action 92030 fills the rows, or shows the server message on a
 * non-zero result code.
 */
package com.solmezo.ebank.social;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.response.EmployeeResponse;

public class SocialDetailActivity_2 extends BankBaseActivity {

	private CSApplication app;

	/**
	 * Rows are keyed by ids 1, 2, 4 and 6, which onNetworkAction reuses.
	 */
	SocialDetailAdapter adapter;

	private void loadSocialDetail() {
		ListView catalog_list = (ListView) this.findViewById(R.id.list_detail);
		catalog_list.setOnItemClickListener(new ShortcutClickListener2(this));
		View footerView = inflate(R.layout.list_foot_social);
		// Both footers are added before setAdapter, as older list views require.
		catalog_list.addFooterView(footerView);
		View footerView2 = inflate(R.layout.list_foot_tip);
		catalog_list.addFooterView(footerView2);
		adapter = new SocialDetailAdapter(this);
		adapter.addItem("姓名", "", 1);
		adapter.addItem("单位名称", "", 2);
		adapter.addItem("参保状态", "", 4);
		adapter.addItem("缴费工资", "", 6);
		catalog_list.setAdapter(adapter);
		this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		// The account info must be present; no null check is made before reading the token and
		// mobile number.
		String ECM_USER_TOKEN = app.getAccountInfo().token;
		String phone = app.getAccountInfo().mobileNo;
		SocialRequests.getInstance().queryPaymentByIdno(this, this, ECM_USER_TOKEN, phone);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screen_social_detail_1);
		app = (CSApplication) this.getApplication();
		this.registerHeadComponent();
		this.setHeadTitle("城乡居民养老保险");
		this.getRightPanel().setVisibility(View.GONE);
		this.loadSocialDetail();
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		// Only 92030 is handled here; replies under other ids leave the rows blank.
		if (action == 92030) {
			EmployeeResponse result = (EmployeeResponse) response;
			if (result.getResultCode() == 0) {
				adapter.setValueById(1, result.name);
				// This response names the employer field unitName, so it is mapped onto the row
				// with id 2.
				adapter.setValueById(2, result.unitName);
				adapter.setValueById(4, result.payStatus);
				adapter.setValueById(6, result.paySalary);
			} else {
				this.showToast(result.getResultMessage());
			}
		}
	}
}
