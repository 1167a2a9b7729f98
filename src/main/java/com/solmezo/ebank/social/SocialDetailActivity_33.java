/*
 * Lists every insurance record as a numbered table under one header row. loadSocialDetail adds the
 * header, makes all four adapter columns visible and sends the all-records query. The reply for
 * action 92041 appends one row per record. Each row holds its position as a 1-based number, then
 * the record's type, status and insured date. A non-zero result code shows the server message
 * instead.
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
import com.solmezo.ebank.response.InsuranceStatusRecord;
import com.solmezo.ebank.response.Msg92041Handler;

public class SocialDetailActivity_33 extends BankBaseActivity {

	private CSApplication app;

	/**
	 * Starts empty; rows are added only by the reply handler.
	 */
	private RecordAdapter adapter;

	private void loadSocialDetail() {
		ListView catalog_list = (ListView) this.findViewById(R.id.list_detail);
		View header = inflate(R.layout.list_item_social_record_header);
		// The header is added before setAdapter, as older list views require.
		catalog_list.addHeaderView(header);
		adapter = new RecordAdapter(this);
		// All four flags are true, so the number, type, status and date columns are all shown.
		adapter.setColumnVisibility(true, true, true, true);
		catalog_list.setAdapter(adapter);
		this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		// getAccountInfo is read without a null check, so a signed-in account must exist.
		String ECM_USER_TOKEN = app.getAccountInfo().token;
		String phone = app.getAccountInfo().mobileNo;
		SocialRequests.getInstance().queryAllRecords(this, this, ECM_USER_TOKEN, phone);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screen_social_detail_2);
		app = (CSApplication) this.getApplication();
		this.registerHeadComponent();
		this.setHeadTitle("参保险种");
		this.getRightPanel().setVisibility(View.GONE);
		this.loadSocialDetail();
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		if (action == 92041) {
			Msg92041Handler result = (Msg92041Handler) response;
			if (result.getResultCode() == 0) {
				// Rows are appended, not replaced, so a second reply would add after the existing
				// rows. An empty records list adds nothing and shows no message.
				for (int i = 0; i < result.records.size(); i++) {
					// Each element is cast, so any record of another type would throw here.
					InsuranceStatusRecord record = (InsuranceStatusRecord) result.records.get(i);
					// The numbering is 1-based: with three records the rows are numbered "1", "2"
					// and "3".
					String number = String.valueOf(i+1);
					adapter.addRow(number, record.insuType, record.insuStatus, record.insuredDate);
				}
			} else {
				this.showToast(result.getResultMessage());
			}
		}
	}
}
