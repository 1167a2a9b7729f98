/*
 * Lists the user's saved payees for one business code and opens the payment, history and delete
 * actions. Startup builds the adapter over payList, then loadServiceInfo asks for the area list.
 * The 90512 branch keeps that list, picks a default area and calls loadBizInfo, and the 90515
 * branch rebuilds payList with matching areas attached. deleteItem records the entry in
 * selectedPay, and the 90516 branch drops every entry with that id. Any returning child activity
 * triggers loadBizInfo again.
 */
package com.solmezo.ebank.watercoal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.BusinessInfo;
import com.solmezo.ebank.model.CityArea;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ItemListResponse;
import com.solmezo.ebank.response.ItemListResponse2;
import com.solmezo.ebank.response.RequestIdResponse;
import com.solmezo.ebank.ui.adapter.PayeeListAdapter;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class WaterPowerCoalBusinessActivity extends BankBaseActivity {

	private Button addButton;

	private PayeeListAdapter businessAdapter;
	private ListView listView;
	/**
	 * Cleared and refilled in place, never reassigned, so it stays the same object handed to
	 * PayeeListAdapter; notifyDataSetChanged follows each rebuild.
	 */
	private ArrayList payList = new ArrayList();

	private CityArea selectedArea;

	private ArrayList areaList;

	private String bizType;

	private BusinessInfo selectedPay;

	private BDLocationListener locationListener = new WaterPowerCoalLocationListener(
			this);

	private LocationClient mLocationClient = null;

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		addButton = (Button) findViewById(R.id.additem);
		bizType = getIntent().getStringExtra("bizType");
		// areaList is still null here, because it is only assigned in the 90512 branch, which
		// answers the loadServiceInfo call made below.
		businessAdapter = new PayeeListAdapter(this, this.payList,
				R.layout.list_service_paywater, bizType, areaList);
		listView.setAdapter(businessAdapter);

		addButton.setOnClickListener(new WaterPowerCoalBusinessClickListener(
				this));
		loadServiceInfo();
	}

	/**
	 * 打开缴费界面
	 */
	final void openPaymentPage() {
		// Without a business code the screen goes back; otherwise areaList and selectedArea are
		// stored under "areaList" and "areaBean", the keys PaymentSelectActivity reads, and the
		// payment screen opens with request 300.
		if (bizType == null) {

			onBackAction();
		} else {
			Intent infoAcivity;
			infoAcivity = new Intent(this, PaymentSelectActivity.class);
			infoAcivity.putExtra("bizType", bizType);
			GlobalStore.getInstance().put("areaList", areaList);
			GlobalStore.getInstance().put("areaBean", selectedArea);
			startActivityForResult(infoAcivity, 300);
		}
	}

	/**
	 * 查询生活缴费客户绑定列表
	 */
	private void loadBizInfo() {
		try {
			JSONObject content = new JSONObject();
			getIntent();
			content.put("bizType", bizType);
			content.put("channelCode", "EBANK");
			content.put("osType", "ADR");
			content.put("appVersion", AppUtil.getVersionName(this));
			BankClient.getInstance().getLifePayCustBindList(content.toString(),
					true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getTitleByBizType() {// 根据业务类型 确定显示标题

		bizType = getIntent().getStringExtra("bizType");
		String title = "";
		if ("D1".equals(bizType)) {
			title = "电费";
		} else if ("D4".equals(bizType)) {
			title = "水费";
		} else if ("D3".equals(bizType)) {
			title = "燃气费";
		}

		return title;
	}

	/**
	 * 查询用户所属区域所支持的生活缴费业务编码
	 */
	private void loadServiceInfo() {
		try {
			JSONObject content = new JSONObject();
			getIntent();
			content.put("bizType", bizType);
			content.put("channelCode", "EBANK");
			content.put("osType", "ADR");
			content.put("appVersion", AppUtil.getVersionName(this));
			BankClient.getInstance().getAreaBizCodeList(content.toString(),
					true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList getAreaList() {
		return areaList;
	}

	/**
	 * 删除常用缴费
	 */
	public void deleteItem(BusinessInfo payBeans) {
		try {
			// The target is remembered before the request because the 90516 branch filters payList
			// by this entry's id.
			selectedPay = payBeans;// 记录选中的payBean
			JSONObject content = new JSONObject();
			content.put("channelCode", "EBANK");
			content.put("osType", "ADR");
			content.put("appVersion", AppUtil.getVersionName(this));
			content.put("id", payBeans.getId());
			BankClient.getInstance().removeLifePayCustBind(content.toString(),
					true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSelectedArea(CityArea selectedArea) {
		this.selectedArea = selectedArea;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the saved payee list on every return, whatever the request or result code.
		loadBizInfo();// 刷新列表
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_service_water);
		registerHeadComponent();
		setHeadTitle(getTitleByBizType());
		getRightLabel().setText("账单");

		initViews();
	}

	@Override
	protected void onNetworkAction(int actionType, BaseResponse response) {
		switch (actionType) {
		case 90512:
			ItemListResponse res = (ItemListResponse) response;
			if (res.getResultCode() == 0) {
				areaList = (ArrayList) res.getList();
				// Prefers the first area whose city name equals the one tested here; with no match
				// the first area is used, and an empty list leaves selectedArea unchanged.
				// loadBizInfo runs only after a successful area list.
				boolean findChangsha = false;
				for (Iterator localIterator = areaList.iterator(); localIterator
						.hasNext();) {
					CityArea bean = (CityArea) localIterator.next();

					if ("长沙市".equals(bean.getCityName())) {
						setSelectedArea(bean);
						findChangsha = true;
						break;
					}
				}

				if (!findChangsha && !areaList.isEmpty()) {
					setSelectedArea((CityArea) areaList.get(0));
				}
				loadBizInfo();
			} else {
				this.showToast(res.getMessage() + "! ");
			}

			break;

		case 90515:
			ItemListResponse2 res2 = (ItemListResponse2) response;
			if (res2.getResultCode() == 0) {
				ArrayList payBeans = res2.getItems();
				payList.clear();
				for (BusinessInfo payBean : (ArrayList<BusinessInfo>) payBeans) {
					// Each payee gets the first area whose additional area code and area code both
					// match; without a match, or with a null areaList, it is still listed, just
					// without an area.
					for (CityArea area : areaList == null ? new ArrayList<CityArea>()
							: (ArrayList<CityArea>) areaList) {
						if (area.getAddtionalAreaCode().equals(
								payBean.getAdditionalAreaCode())
								&& area.getAreaCode().equals(
										payBean.getAreaCode())) {

							payBean.setCallback(area);
							break;
						}
					}
					payList.add(payBean);
				}
				businessAdapter.notifyDataSetChanged();
			} else {
				this.showToast(res2.getMessage() + "! ");
			}

			break;
		case 90516:
			RequestIdResponse res3 = (RequestIdResponse) response;
			if (res3.getResultCode() == 0) {
				// Keeps every entry whose id differs from selectedPay, so duplicates of the
				// deleted id all go, then copies the survivors back into payList.
				ArrayList tempPayList = new ArrayList();
				for (BusinessInfo payBean : (ArrayList<BusinessInfo>) payList) {
					if (!selectedPay.getId().equals(payBean.getId())) {
						tempPayList.add(payBean);
					}
				}
				payList.clear();
				for (BusinessInfo payBean : (ArrayList<BusinessInfo>) tempPayList) {
					payList.add(payBean);
				}
				businessAdapter.notifyDataSetChanged();
			} else {
				this.showToast(res3.getMessage() + "! ");
			}
			break;

		}
	}

	@Override
	protected void onRightAction() {
		super.onRightAction();
		// With no business code the screen hands back result 300; otherwise the history screen
		// opens as a plain start, so its return does not reach onActivityResult.
		if (bizType == null) {
			onBackAction(300);
		} else {
			Intent businessActivity = new Intent(this,
					StatementRecordActivity.class);
			businessActivity.putExtra("bizType", bizType);
			startActivity(businessActivity);
		}
	}
}
