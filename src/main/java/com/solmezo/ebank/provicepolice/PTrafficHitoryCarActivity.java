/*
 * Lists the vehicles the user queried before and lets them check a vehicle's traffic violations or
 * delete it from the list. onCreate and a child result of 709 load the list through BankClient,
 * and onNetworkAction dispatches replies by request code: 13609 refills the adapter, 13602 stores
 * the violation list and historyCar in GlobalStore and opens the violation screen, and 13611
 * removes otherCar from the adapter. The reply handlers read historyCar and otherCar rather than
 * the request arguments, so those fields must name the car a request was sent for. Before each
 * encrypted call the phone number is put in GlobalStore under "aesKey".
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.VehicleRegistration;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EncryptedListResponse;
import com.solmezo.ebank.response.EncryptedRecordListResponse;
import com.solmezo.ebank.response.EmptyFcResponse3;
import com.solmezo.ebank.ui.adapter.CarHistoryAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.network.http.response.BaseResponse;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class PTrafficHitoryCarActivity extends PTrafficBaseActivity {

	private CSApplication app;
	private SharedPreferences settings;
	
	/**
	 * Replaced wholesale by the items of a successful 13602 reply, then shared through GlobalStore
	 * as "illegalArr".
	 */
	private ArrayList illegalCars = new ArrayList();
	
	VehicleRegistration historyCar = new VehicleRegistration();
	VehicleRegistration otherCar = new VehicleRegistration();
	
	/**
	 * A single listener instance, handed to the adapter for the controls inside every row.
	 */
	private View.OnClickListener clickListener = new PTrafficHistoryCarClickListener(this);
	
	CarHistoryAdapter adapter;
	
	private void initList() {
		ListView list = (ListView) findViewById(R.id.list);
		// The ListView shows view_empty whenever the adapter has no items, for example before the
		// first 13609 reply arrives or after the last car is removed.
		list.setEmptyView(findViewById(R.id.view_empty));
		adapter = new CarHistoryAdapter(this, clickListener);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new HistoryCarItemClickListener(this));
	}
	
	final void queryCarIllegal(VehicleRegistration car) {
		// Without a customer number the method returns after the toast, so no request is sent and
		// nothing is stored.
		if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户号不能为空");
			return;
		}
		
		try {
			// AES
			JSONObject json = new JSONObject();
			json.put("carNo", car.carNo);
			json.put("carNoType", car.carNoType);
			json.put("engineNo", car.engineNo);
			json.put("tpstype", "1");
			
			// The signature covers plate and engine number joined with no separator, e.g. carNo
			// "A12345" and engineNo "E678" give "A12345E678".
			json.put("skey",ApiConfig.buildSignature(car.carNo + car.engineNo, "1"));

			// The whole JSON is encrypted with the phone number, and the result is sent as the
			// only field, "data", of an outer object.
			String param0 = AppUtils.encryptRequest(json, app.getPhone());
			
			JSONObject json2 = new JSONObject();
			json2.put("data", param0);
			
			// AES
			GlobalStore.getInstance().put("aesKey", app.getPhone());
			BankClient.getInstance().queryIllegalityByCarInfo(json2.toString(), true, this);
			
		} catch (Exception e) {
			// A JSON or encryption failure is only printed, so no request goes out and the user
			// sees no message.
			e.printStackTrace();
		}
	}
	
	final void queryCarDetail(VehicleRegistration car) {
		// Sends the car's id, plate and engine number with the phone. The 13611 reply removes
		// otherCar from the list, not the car passed in here.
		BankClient.getInstance().removeHistoryCarInfo(car.id, car.carNo, car.engineNo, app.getPhone(), true, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only result code 709 from a child screen reloads the list; any other result leaves it as
		// it is.
		if (resultCode == 709) {
			// load history cars
			GlobalStore.getInstance().put("aesKey", app.getPhone());
			BankClient.getInstance().getHistoryCarInfo("", true, this);  		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.screen_ptraffic_history_car);
		
		app = (CSApplication) this.getApplication();
		settings = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		
		// header view
		registerHeadComponent();
		setHeadTitle("历史车辆");
		getRightPanel().setVisibility(View.GONE);
		
		// init list
		initList();
		
		// load history cars
		GlobalStore.getInstance().put("aesKey", app.getPhone());
		BankClient.getInstance().getHistoryCarInfo("", true, this);  
	}

	@Override
	protected void onNetworkAction(int requestCode, BaseResponse response) {
		
		// load history cars
		if (requestCode == 13609) {
			EncryptedRecordListResponse resp = (EncryptedRecordListResponse) response;
			if (resp.getResultCode() == 0) {
				// Clearing first makes a reload replace the rows instead of appending a second
				// copy of them.
				adapter.clear();
				adapter.addItems(resp.items);
			}else {
				showAlertDialog(resp.getResultMessage());
			}
		}
		
		// query illegal
		else if (requestCode == 13602) {
			EncryptedListResponse resp = (EncryptedListResponse) response;
			if (resp.getResultCode() == 0) {
				illegalCars = resp.items;
				GlobalStore.getInstance().put("illegalArr", illegalCars);
				GlobalStore.getInstance().put("historyCarBean", historyCar);
				
				Intent carStatusIntent = new Intent(this,
						PTrafficQueryOtherCarIllegalInfoActivity.class);
				carStatusIntent.putExtra("carNo", historyCar.carNo);
				carStatusIntent.putExtra("carType", historyCar.carNoType);
				// The violation screen is started with request code 703, and the plate and plate
				// type are also passed as extras.
				startActivityForResult(carStatusIntent, 703);
			}
		}
		
		// remove history car
		else if (requestCode == 13611) {
			EmptyFcResponse3 resp = (EmptyFcResponse3) response;
			if (resp.getResultCode() == 0) {
				adapter.removeItem(otherCar);
			} else {
				showAlertDialog(resp.getResultMessage());
			}
		} 
	}
	
}
