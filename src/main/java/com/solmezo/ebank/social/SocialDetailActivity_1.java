/*
 * Shows one pension screen as a label/value list whose values start blank and are filled from a
 * single reply. onCreate sets the layout and header and then calls loadSocialDetail. That method
 * builds the rows, adds two footers and sends the query with the signed-in account's token and
 * mobile number. The reply for action 92020 fills the rows by id; on a non-zero result code it
 * shows the server's message as a toast instead.
 */
package com.solmezo.ebank.social;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.response.EmployeeInsuranceInfo;

public class SocialDetailActivity_1 extends BankBaseActivity {

	/**
	 * Created in loadSocialDetail; onNetworkAction relies on it, so the query must be sent only
	 * after the adapter exists, as loadSocialDetail does.
	 */
	SocialDetailAdapter adapter;

	private SharedPreferences preferences;

	private CSApplication app;

	private void loadSocialDetail() {
		ListView catalog_list = (ListView) this.findViewById(R.id.list_detail);
		catalog_list.setOnItemClickListener(new ShortcutClickListener1(this));
		View footerView = inflate(R.layout.list_foot_social);
		// Both footers are added before setAdapter, which older Android list views require.
		catalog_list.addFooterView(footerView);
		View footerView2 = inflate(R.layout.list_foot_tip);
		catalog_list.addFooterView(footerView2);
		adapter = new SocialDetailAdapter(this);
		// The ids 1, 2, 4, 6 and 8 are not consecutive; onNetworkAction must pass these same ids
		// to reach each row.
		adapter.addItem("姓名", "", 1);
		adapter.addItem("单位名称", "", 2);
		adapter.addItem("参保状态", "", 4);
		adapter.addItem("缴费工资", "", 6);
		adapter.addItem("首次参保年月", "", 8);
		catalog_list.setAdapter(adapter);
		// getAccountInfo is dereferenced directly, so a signed-in account must exist when this
		// screen opens.
		String ECM_USER_TOKEN = app.getAccountInfo().token;
		String phone = app.getAccountInfo().mobileNo;
		SocialRequests.getInstance().queryByIdno(this, this, ECM_USER_TOKEN, phone);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screen_social_detail_1);
		preferences = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		app = (CSApplication) this.getApplication();
		this.registerHeadComponent();
		this.setHeadTitle("企业养老保险");
		this.getRightPanel().setVisibility(View.GONE);
		this.loadSocialDetail();
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		// Any other action id is ignored, and the rows keep their blank values.
		if (action == 92020) {
			EmployeeInsuranceInfo result = (EmployeeInsuranceInfo) response;
			if (result.getResultCode() == 0) {
				adapter.setValueById(1, result.name);
				adapter.setValueById(2, result.busName);
				adapter.setValueById(4, result.payStatus);
				adapter.setValueById(6, result.paySalary);
				adapter.setValueById(8, result.firstInDate);
			} else {
				this.showToast(result.getResultMessage());
			}
		}
	}
}
