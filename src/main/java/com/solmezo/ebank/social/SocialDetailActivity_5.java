/*
 * Shows a work injury insurance screen as six label/value rows that start blank, followed by two
 * footers. loadSocialDetail builds the rows and sends the pension query with the account's token
 * and mobile number. The reply for action 92060 fills each row by id. On a non-zero result code it
 * shows the server message as a toast.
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
import com.solmezo.ebank.response.InsuranceResponse;

public class SocialDetailActivity_5 extends BankBaseActivity {

	private CSApplication app;

	/**
	 * Rows are keyed by ids 0, 2, 3, 4, 5 and 6, which onNetworkAction reuses.
	 */
	SocialDetailAdapter adapter;

	private void loadSocialDetail() {
		ListView catalog_list = (ListView) this.findViewById(R.id.list_detail);
		catalog_list.setOnItemClickListener(new ShortcutClickListener5(this));
		View footerView = inflate(R.layout.list_foot_social);
		catalog_list.addFooterView(footerView);
		View footerView2 = inflate(R.layout.list_foot_tip);
		// The footers are added before setAdapter, as older list views require.
		catalog_list.addFooterView(footerView2);
		adapter = new SocialDetailAdapter(this);
		// This screen starts its ids at 0, and id 1 is not used.
		adapter.addItem("姓名", "", 0);
		adapter.addItem("参保区域", "", 2);
		adapter.addItem("参保状态", "", 3);
		adapter.addItem("缴费费率", "", 4);
		adapter.addItem("缴费工资", "", 5);
		adapter.addItem("参保时间", "", 6);
		catalog_list.setAdapter(adapter);
		this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		// getAccountInfo must return an account, since its fields are read directly.
		String ECM_USER_TOKEN = app.getAccountInfo().token;
		String phone = app.getAccountInfo().mobileNo;
		SocialRequests.getInstance().queryPensionByIdno(this, this, ECM_USER_TOKEN, phone);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screen_social_detail_1);
		app = (CSApplication) this.getApplication();
		this.registerHeadComponent();
		this.setHeadTitle("工伤保险");
		this.getRightPanel().setVisibility(View.GONE);
		this.loadSocialDetail();
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		// Only 92060 is handled; other ids leave the rows blank.
		if (action == 92060) {
			InsuranceResponse result = (InsuranceResponse) response;
			if (result.getResultCode() == 0) {
				adapter.setValueById(0, result.name);
				adapter.setValueById(2, result.zone);
				adapter.setValueById(3, result.insuStatus);
				// payFee fills the row with id 4 and humSalary the row with id 5.
				adapter.setValueById(4, result.payFee);
				adapter.setValueById(5, result.humSalary);
				adapter.setValueById(6, result.joinTime);
			} else {
				this.showToast(result.getResultMessage());
			}
		}
	}
}
