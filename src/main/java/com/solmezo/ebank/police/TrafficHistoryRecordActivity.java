/*
 * Shows the violation records of one vehicle and their totals. It reads the car and driver details
 * from intent extras and sends a violation query through BankClient. A 91000 response fills the
 * list adapter, sums fines and points into the header, and only then starts a license-score
 * request. The 90700 reply to that request either shows the deducted points, opens
 * TrafficLisenceInputActivity when status is 0 with error code 666666, or shows the server
 * message. Both replies arrive through onNetworkAction, so the second request never starts unless
 * the first one succeeds.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.DriverArchive;
import com.solmezo.ebank.model.ViolationRecord;
import com.solmezo.ebank.model.ViolationSummary;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.VehicleListResponse;
import com.solmezo.ebank.response.WrappedStatusResponse;
import com.solmezo.ebank.ui.adapter.TrafficRecordAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TrafficHistoryRecordActivity extends BankBaseActivity {
	
	private ListView recordList;
	
	private View footerView;
	
	private TextView scoreView;
	
	private TextView carNumberView;
	
	private TextView payView;
	
	private TextView minisView;
	
	TrafficRecordAdapter recordAdapter;
	
	DriverArchive license;
	
	ViolationRecord summary;
	
	DriverArchive licenseData;
	
	ViolationSummary licenseBean;
	
	String carNo;
	
	String carType;

	private String carEngine;
	
	private String carRemark;
	
	private String idNo;
	
	private String fileNumber;
	
	/**
	 * Raw list whose elements are cast to ViolationRecord in updateSummary.
	 */
	private ArrayList records;
	
	String sumScore;
	
	String fileDepartment;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_history_record);
		license = (DriverArchive) GlobalStore.getInstance().get("license");
		licenseBean = (ViolationSummary) GlobalStore.getInstance().get("licenseBean"); 
		Intent intent = getIntent();
		carNo = intent.getStringExtra("carNo");
		carType = intent.getStringExtra("carType");
		carEngine = intent.getStringExtra("carEngine");
		carRemark = intent.getStringExtra("carRemark");
		sumScore = intent.getStringExtra("sumScore");
		idNo = intent.getStringExtra("idNo");
		fileNumber = intent.getStringExtra("fileNumber");
		fileDepartment = intent.getStringExtra("fileDepartment");
		registerHeadComponent();
		setHeadTitle("\u8fdd\u6cd5\u8bb0\u5f55");
		getRightPanel().setVisibility(View.GONE);
		initViews();
		requestRecords();
	}

	private void initViews() {
		scoreView = (TextView)findViewById(R.id.has_minis_score);
		carNumberView = (TextView)findViewById(R.id.tv_traffic_car_number);
		payView = (TextView)findViewById(R.id.tv_traffic_need_pay);
		minisView = (TextView)findViewById(R.id.tv_traffic_need_minis);
		recordList = (ListView)findViewById(R.id.lv_traffic_list_record);
		recordList.setEmptyView(findViewById(R.id.empty_layout));
		footerView = inflate(R.layout.list_foot_more);
		recordAdapter = new TrafficRecordAdapter(this);
		recordList.setAdapter(recordAdapter);
		recordList.setOnItemClickListener(new HistoryRecordItemClick(this));
	}
	
	/**
	 * Adds up the fine and points strings of every record, skipping any value that
	 * StringUtils.isNumeric rejects. For example, fines "200" and "50" with points "3" and "x"
	 * give money 250, shown with two decimals as 250.00, and points 3. An empty list gives 0.00
	 * and 0.
	 */
	private void updateSummary(ArrayList records) {
		int money = 0;
		int points = 0;
		for (int i = 0; i< records.size(); i++) {
			String temp = ((ViolationRecord)records.get(i)).fine;
			String temp1 = ((ViolationRecord)records.get(i)).points;
			if(StringUtils.isNumeric(temp)){
				money += Integer.parseInt(temp);
			}
			if (StringUtils.isNumeric(temp1)) {
				points += Integer.parseInt(temp1);
			}
		}
		// The int total goes through a string and Float.parseFloat only so that it can be printed
		// with two decimal places.
		payView.setText("\u7f5a\u6b3e"+String.format("%.2f", Float.parseFloat((money+"")))+"\u5143");
		minisView.setText("\u6263"+points+"\u5206");
		carNumberView.setText(carNo);
	}

	/**
	 * The driver number, file number and car fields all come from intent extras. Android's
	 * JSONObject.put removes the key when the value is null, so a missing extra leaves its key out
	 * of the request. The issuing-office field is a fixed value, and any exception is swallowed,
	 * so no request is sent and no message is shown.
	 */
	private void requestRecords() {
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
		} catch (Exception e) {}
	}
	
	/**
	 * Sends only the operation type and interface type, with no driver number or file number. It
	 * is called only after the record list has loaded successfully.
	 */
	private void requestLicenseScore() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("czlx", 2);
			jsonObject.put("interfaceType", "01");
			BankClient.getInstance().registerLicenseInfo(jsonObject.toString(), true, this);
		} catch (Exception e) {}
	}
	
	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		if (action == 91000) {
			VehicleListResponse listResponse = (VehicleListResponse) response;
			if (listResponse.getStatus() == 1) {
				recordAdapter.addItems(listResponse.items);
				records = listResponse.items;
				// Stored on the field but not used anywhere else in this class.
				summary = listResponse.info;
				updateSummary(records);
				requestLicenseScore();
			} else {
				showToast(listResponse.getMessage());
			}
		}
		
		if (action == 90700) {
			WrappedStatusResponse statusResponse = (WrappedStatusResponse) response;
			if (statusResponse.getStatus() == 1) {
				licenseData = statusResponse.info;
				// licenseData is the info object of the 90700 response; its points string is shown
				// as it is.
				scoreView.setText("\u8bc1\u4ef6\u5df2\u6263"+licenseData.points+"分");
			} else if (statusResponse.getStatus() == 0 && statusResponse.getErrorCode() == 666666) {
				// no license data on record yet: ask for it
				startActivity(TrafficLisenceInputActivity.class);
			} else {
				showToast(statusResponse.getMessage());
			}
		}
	}
}
