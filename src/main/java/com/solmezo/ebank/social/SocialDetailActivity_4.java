/*
 * Shows an unemployment insurance screen as six label/value rows that start blank, followed by two
 * footers. onCreate sets the header and calls loadSocialDetail, which sends the insurance query
 * with the account's token and mobile number. The reply for action 92050 fills the rows by id. On
 * a non-zero result code it shows the server's message as a toast.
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
import com.solmezo.ebank.response.InsuranceEnrollmentInfo;

public class SocialDetailActivity_4 extends BankBaseActivity {

	private CSApplication app;

	/**
	 * Rows are keyed by ids 2, 3, 4, 5, 6 and 8; onNetworkAction must use the same ids.
	 */
	SocialDetailAdapter adapter;

	private void loadSocialDetail() {
		ListView catalog_list = (ListView) this.findViewById(R.id.list_detail);
		catalog_list.setOnItemClickListener(new ShortcutClickListener4(this));
		View footerView = inflate(R.layout.list_foot_social);
		catalog_list.addFooterView(footerView);
		View footerView2 = inflate(R.layout.list_foot_tip);
		// Both footers are added before setAdapter, as older list views require.
		catalog_list.addFooterView(footerView2);
		adapter = new SocialDetailAdapter(this);
		// No row uses id 1 or 7, so the first row here has id 2.
		adapter.addItem("工作日期", "", 2);
		adapter.addItem("参保状态", "", 3);
		adapter.addItem("缴费工资", "", 4);
		adapter.addItem("户口性质", "", 5);
		adapter.addItem("首次参保时间", "", 6);
		adapter.addItem("本次就业缴费月数", "", 8);
		catalog_list.setAdapter(adapter);
		this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		// A signed-in account is assumed; the token and mobile number are read without a check.
		String ECM_USER_TOKEN = app.getAccountInfo().token;
		String phone = app.getAccountInfo().mobileNo;
		SocialRequests.getInstance().queryInsuranceByIdno(this, this, ECM_USER_TOKEN, phone);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screen_social_detail_1);
		app = (CSApplication) this.getApplication();
		this.registerHeadComponent();
		this.setHeadTitle("失业保险");
		this.getRightPanel().setVisibility(View.GONE);
		this.loadSocialDetail();
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		// Only 92050 is handled; other ids leave every row blank.
		if (action == 92050) {
			InsuranceEnrollmentInfo result = (InsuranceEnrollmentInfo) response;
			if (result.getResultCode() == 0) {
				adapter.setValueById(2, result.joinTime);
				adapter.setValueById(3, result.payStatus);
				// The expBase field fills the row with id 4, and regProp fills the row with id 5.
				adapter.setValueById(4, result.expBase);
				adapter.setValueById(5, result.regProp);
				adapter.setValueById(6, result.firstJoinTime);
				adapter.setValueById(8, result.curMonthNum);
			} else {
				this.showToast(result.getResultMessage());
			}
		}
	}
}
