/*
 * Shows the payment history for one business code as a paged list, ten records per request.
 * loadRecords asks for the page held in the adapter's position counter. The 90502 handler appends
 * the records, advances that counter and removes the footer once a page comes back short or the
 * server reports no more. The item and scroll listeners receive this activity.
 */
package com.solmezo.ebank.watercoal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.Msg90502Handler;
import com.solmezo.ebank.ui.adapter.BillRecordAdapter4;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class StatementRecordActivity extends BankBaseActivity {
	BillRecordAdapter4 adapter;
	private ListView listView;
	private View footerView;
	private String bizType;
	private SharedPreferences prefs;
	private CSApplication app;

	private void initViews() {
		listView = (ListView) findViewById(R.id.listrecord);

		listView.setEmptyView(findViewById(R.id.empty_layout));
		footerView = inflate(R.layout.list_foot_more);
		listView.addFooterView(footerView);

		listView.setOnItemClickListener(new StatementRecordItemClickListener(
				this));

		this.listView.setOnScrollListener(new StatementRecordScrollListener(
				this));

		bizType = getIntent().getStringExtra("bizType");

		this.adapter = new BillRecordAdapter4(this, getIntent().getStringExtra(
				"bizType"));
		this.listView.setAdapter(this.adapter);
		// The first load uses the adapter's starting position as the page number.
		this.loadRecords(this.adapter.position);
	}

	/**
	 * 加载流水记录
	 */
	final void loadRecords(int currentPage) {
		if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
			return;
		} else {
			try {
				JSONObject content = new JSONObject();
				String channelCode = "";
				// D1, D4, D3 and D5 select a transcode; any other code leaves it empty, but the
				// request is still sent.
				if ("D1".equals(bizType)) {
					channelCode = "CBS02"; // 电费02
				}
				if ("D4".equals(bizType)) {
					channelCode = "CBS01"; // 水费01
				}
				if ("D3".equals(bizType)) {
					channelCode = "CBS03"; // 燃气费03
				}
				if ("D5".equals(bizType)) {
					channelCode = "CBS04";
				}
				content.put("yhhm", "");
				content.put("transcode", channelCode);
				content.put("PageSize", "10");
				// StartIndex is the page times ten, so page 2 starts at record 20.
				content.put("StartIndex", currentPage * 10);
				String scKey = ApiConfig.buildSignature("", channelCode);
				content.put("SKEY", scKey);
				BankClient.getInstance().searchPayHistory(content.toString(),
						true, this);
			} catch (Exception e) {

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_service_statement);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app = (CSApplication) getApplication();
		registerHeadComponent();
		setHeadTitle("缴费记录");

		getRightPanel().setVisibility(8);
		initViews();
	}

	@Override
	protected void onNetworkAction(int actionType, BaseResponse response) {
		if (actionType == 90502) {
			Msg90502Handler res = (Msg90502Handler) response;
			if (res.getResultCode() == 0) {

				// respMsg carries the page size as text; fewer items than that marks the last
				// page, sets expanded and drops the footer, and a non-numeric value throws
				// NumberFormatException.
				int pageSize = Integer.parseInt(res.respMsg);

				if (res.items.size() < pageSize) {
					adapter.expanded = true;
					listView.removeFooterView(footerView);
				} else {
					adapter.expanded = false;
				}
				// The page counter advances on every success, including answers that carry an
				// error message and add no records.
				adapter.position++;

				if (res.info.errorMsg == null) {
					adapter.addRecords(res.items);
				} else {
					if ("0".equals(res.info.rtnInd)) {
						showToast("已经到最底端了哦");
					} else {

						showAlertDialog("没有历史记录");
					}
				}

			} else {

				// A failure after some rows are shown is treated as the end of the list; a failure
				// on an empty list shows the server message.
				if (adapter.getCount() != 0) {

					showToast("已经到最底端了哦");
					adapter.expanded = true;
					listView.removeFooterView(footerView);

				} else {

					showAlertDialog(res.getMessage());
				}
			}

		}
	}
}
