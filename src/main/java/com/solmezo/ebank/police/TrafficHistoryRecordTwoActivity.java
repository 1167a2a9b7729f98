/*
 * Variant of the violation-record screen that takes the driver number from the logged-in account
 * and the file number from shared preferences instead of from intent extras. It also shows the
 * license points already deducted, from the ViolationSummary stored in GlobalStore under
 * "licenseBean", so that object must be present before this screen starts. It sends one violation
 * query and handles only the 91000 reply, filling the list and the fine and points totals. No
 * license-score request follows.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.DriverArchive;
import com.solmezo.ebank.model.ViolationRecord;
import com.solmezo.ebank.model.ViolationSummary;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.VehicleListResponse;
import com.solmezo.ebank.ui.adapter.TrafficRecordAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TrafficHistoryRecordTwoActivity extends BankBaseActivity {

	private ListView recordList;

	private View footerView;

	private TextView scoreView;

	private TextView carNumberView;

	private TextView payView;

	private TextView minisView;

	TrafficRecordAdapter recordAdapter;

	private SharedPreferences prefs;

	private CSApplication app;

	private DriverArchive license;

	private ViolationSummary licenseBean;

	private String carNo;

	String carType;

	private String carEngine;

	private String carRemark;

	private String idNo;

	private String fileNumber;

	private ArrayList records;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the history-record layout, so the view ids below match
		// TrafficHistoryRecordActivity.
		setContentView(R.layout.screen_traffic_history_record);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app = (CSApplication) getApplication();
		license = (DriverArchive) GlobalStore.getInstance().get("license");
		licenseBean = (ViolationSummary) GlobalStore.getInstance().get("licenseBean");
		registerHeadComponent();
		setHeadTitle("\u8fdd\u7ae0\u8bb0\u5f55");
		getRightPanel().setVisibility(View.GONE);
		initViews();
		// initViews must run first because it fills idNo, fileNumber and the car fields that the
		// request reads.
		requestRecords();
	}

	/**
	 * Reads app and prefs, so onCreate must assign both before calling this method.
	 */
	private void initViews() {
		scoreView = (TextView) findViewById(R.id.has_minis_score);
		carNumberView = (TextView) findViewById(R.id.tv_traffic_car_number);
		payView = (TextView) findViewById(R.id.tv_traffic_need_pay);
		minisView = (TextView) findViewById(R.id.tv_traffic_need_minis);
		Intent intent = getIntent();
		carNo = intent.getStringExtra("carNo");
		carType = intent.getStringExtra("carType");
		carEngine = intent.getStringExtra("carEngine");
		carRemark = intent.getStringExtra("carRemark");
		idNo = app.getAccountInfo().idNo;
		// TrafficLisenceInputActivity saves the file number under this key in the same
		// preferences; if it has never been saved, the request sends an empty string.
		fileNumber = prefs.getString("TRAFFIC_FILE_NUMBER", "");
		// A fixed prefix character is added to the car number for display only; the request sends
		// carNo unchanged.
		carNumberView.setText("湘" + carNo);
		// licenseBean comes from GlobalStore; if nothing was stored under "licenseBean", this line
		// throws a NullPointerException.
		scoreView.setText("\u8bc1\u4ef6\u5df2\u6263" + licenseBean.points + "\u5206");
		recordList = (ListView) findViewById(R.id.lv_traffic_list_record);
		recordList.setEmptyView(findViewById(R.id.empty_layout));
		footerView = inflate(R.layout.list_foot_more);
		recordAdapter = new TrafficRecordAdapter(this);
		recordList.setAdapter(recordAdapter);
		recordList.setOnItemClickListener(new HistoryRecordTwoItemClick(this));
	}

	/**
	 * Sums the same way as the other history screen, but prints the fine as a whole number: fines
	 * "200" and "50" give 250 rather than 250.00. Values that are not numeric are skipped.
	 */
	private void updateSummary(ArrayList records) {
		int money = 0;
		int points = 0;
		for (int i = 0; i < records.size(); i++) {
			String temp = ((ViolationRecord) records.get(i)).fine;
			String temp1 = ((ViolationRecord) records.get(i)).points;
			if (StringUtils.isNumeric(temp)) {
				money += Integer.parseInt(temp);
			}
			if (StringUtils.isNumeric(temp1)) {
				points += Integer.parseInt(temp1);
			}
		}
		payView.setText("\u7f5a\u6b3e" + money + "\u5143");
		minisView.setText("\u6263" + points + "\u5206");
	}

	/**
	 * Any exception while building or sending is swallowed, so nothing is requested and no message
	 * is shown.
	 */
	private void requestRecords() {
		license = (DriverArchive) GlobalStore.getInstance().get("license");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("jszhm", idNo);
			jsonObject.put("dabh", fileNumber);
			jsonObject.put("hpzl", carType);
			jsonObject.put("hphm", carNo);
			jsonObject.put("fzjg", "\u6e58A");
			jsonObject.put("fdjh", carEngine);
			jsonObject.put("interfaceType", "01");
			BankClient.getInstance().getIllegalBehaviorOfCar(jsonObject.toString(), true, this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		if (action == 91000) {
			VehicleListResponse listResponse = (VehicleListResponse) response;
			if (listResponse.getStatus() == 1) {
				recordAdapter.addItems(listResponse.items);
				records = listResponse.items;
				updateSummary(records);
			} else {
				showToast(listResponse.getMessage());
			}
		}
	}
}
