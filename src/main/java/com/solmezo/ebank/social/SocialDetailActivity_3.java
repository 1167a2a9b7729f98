/*
 * Shows a medical insurance screen: four label/value rows filled from a deduction query reply,
 * above three footers. The first footer reuses the social footer layout with its item_name1 text
 * replaced. The second footer uses the same layout unchanged, and the third is the tip footer.
 * After onCreate sets the header, loadSocialDetail sends the query. The reply for action 92040
 * fills the rows, or shows the server message as a toast when the result code is non-zero.
 */
package com.solmezo.ebank.social;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.response.PersonInfo;

public class SocialDetailActivity_3 extends BankBaseActivity {

	private CSApplication app;

	SocialDetailAdapter adapter;

	private void loadSocialDetail() {
		ListView catalog_list = (ListView) this.findViewById(R.id.list_detail);
		catalog_list.setOnItemClickListener(new ShortcutClickListener3(this));
		// Each footer needs its own inflated view, because a single view cannot be added to the
		// list twice.
		View footerView = inflate(R.layout.list_foot_social);
		((TextView) footerView.findViewById(R.id.item_name1)).setText("参保险种查询");
		catalog_list.addFooterView(footerView);
		View footerView2 = inflate(R.layout.list_foot_social);
		// This second footer keeps whatever text the layout defines, unlike the first.
		catalog_list.addFooterView(footerView2);
		View footerView3 = inflate(R.layout.list_foot_tip);
		catalog_list.addFooterView(footerView3);
		adapter = new SocialDetailAdapter(this);
		// Ids 1 to 4 are the keys onNetworkAction passes to setValueById. Rows stay blank
		// until the reply.
		adapter.addItem("姓名", "", 1);
		adapter.addItem("单位名称", "", 2);
		adapter.addItem("人员工资", "", 3);
		adapter.addItem("参保区域", "", 4);
		// The adapter is set only after all three footers are added, an order older list views
		// require.
		catalog_list.setAdapter(adapter);
		this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		// A signed-in account is assumed, since getAccountInfo is used without a check.
		String ECM_USER_TOKEN = app.getAccountInfo().token;
		String phone = app.getAccountInfo().mobileNo;
		SocialRequests.getInstance().queryDeductionByIdno(this, this, ECM_USER_TOKEN, phone);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screen_social_detail_1);
		app = (CSApplication) this.getApplication();
		this.registerHeadComponent();
		this.setHeadTitle("医疗生育保险");
		this.getRightPanel().setVisibility(View.GONE);
		this.loadSocialDetail();
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		// Only 92040 is handled; other ids leave the rows blank.
		if (action == 92040) {
			PersonInfo result = (PersonInfo) response;
			if (result.getResultCode() == 0) {
				adapter.setValueById(1, result.name);
				adapter.setValueById(2, result.companyName);
				// The humSalary and zone fields fill rows 3 and 4, which exist only on this
				// screen's adapter.
				adapter.setValueById(3, result.humSalary);
				adapter.setValueById(4, result.zone);
			} else {
				this.showToast(result.getResultMessage());
			}
		}
	}
}
