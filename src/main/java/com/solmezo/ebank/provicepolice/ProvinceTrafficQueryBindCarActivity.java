/*
 * Works as the driver's traffic home screen. queryBindCars sends an encrypted load-and-register
 * request, and a successful 13600 response stores and shows the licence in driverInfo, then calls
 * queryViolations. That call requests the bound cars, and the 13601 response appends them to the
 * swipe list adapter. Removal goes through submitAddCar, and a successful 13607 response removes
 * the row at pendingPosition. The header's right button hands driverInfo to the add-car screen,
 * and the result codes it returns trigger reloads.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.itemslideview.SwipeMenuListView;
import com.solmezo.ebank.itemslideview.SwipeMenuListener;
import com.solmezo.ebank.model.DriverLicenseDetail;
import com.solmezo.ebank.model.VehicleInfo2;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ClsListResponse;
import com.solmezo.ebank.response.EmptyFcResponse2;
import com.solmezo.ebank.response.PaymentResponse;
import com.solmezo.ebank.ui.adapter.TrafficBindCarAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class ProvinceTrafficQueryBindCarActivity extends PTrafficBaseActivity{
	
	private ImageView userIconView;//用户头像
	private TextView userNameView;//用户姓名
	private TextView licenseView;//驾驶证号
	private TextView carTypeView;// 车型
	private TextView minScoreView;//累计记分
	private TextView deadlineView;//有效期
	
	
	private SwipeMenuListView carListView;
	private ImageView addCarView;
	TrafficBindCarAdapter carListAdapter;
	
	private CSApplication app;
	private SharedPreferences prefs;
	
	/**
	 * dip到像素的转换
	 * @param dip dip数
	 * @return 转化后的像素数
	 */
	final int dipToPx(int dip){
		// Multiplies by the display density and truncates, e.g. 10 dip at density 2.0 gives 20 px,
		// and at 1.5 gives 15 px.
		return (int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				dip, 
				getResources().getDisplayMetrics());
	}
	private void initViews(){
		
		userIconView = (ImageView) findViewById(R.id.img_user_icon);
		userNameView = (TextView) findViewById(R.id.tv_user_name);
		licenseView = (TextView) findViewById(R.id.tv_license_number);
		carTypeView = (TextView) findViewById(R.id.tv_car_type);//车型
		minScoreView = (TextView) findViewById(R.id.tv_min_score);//累计记分
		deadlineView = (TextView) findViewById(R.id.tv_deadline);//有效期
		
		addCarView = (ImageView) findViewById(R.id.img_add_car);
		addCarView.setOnClickListener(new QueryBindCarAddCarListener(this));
		
		carListView = (SwipeMenuListView) findViewById(R.id.list);
		
		carListView.setMenuCreator(swipeMenuCreator);
		carListAdapter = new TrafficBindCarAdapter(this);
		carListView.setAdapter(carListAdapter);
		carListView.setOnMenuItemClickListener(new QueryBindCarSwipeItemClickListener(this));
		carListView.setOnItemClickListener(new QueryBindCarItemClickListener(this));
		
		queryBindCars();
	}
	
	/**
	 * The 13607 handler removes this index from the adapter, so it must hold the row's position
	 * before the removal request is sent.
	 */
	int pendingPosition;// 待删除的索引
	/**
	 * 提交删除--请求
	 *  @param vehicle 待删除的车辆
	 */
	final void submitAddCar(VehicleInfo2 vehicle) {
		try {
			JSONObject dataObject = new JSONObject();
			// driverInfo is filled only by a successful 13600 response, so this request depends on
			// that response having arrived first.
			dataObject.put("driveLicenseNo", driverInfo.licenseNo);//驾驶证
			dataObject.put("carNo", vehicle.plateNo);// 车牌号码
			dataObject.put("carNoType", vehicle.plateType);// 车牌种类
			dataObject.put("engineNo", vehicle.engineNo);// 发动机编号
			dataObject.put("tpstype", "1");
			// The signature takes the licence number and the plate number directly followed by the
			// engine number, matching the fields sent above.
			dataObject.put("skey", ApiConfig.buildSignature(driverInfo.licenseNo, vehicle.plateNo + vehicle.engineNo));
			String dataString = AppUtils.encryptRequest(dataObject, app.getPhone());
			JSONObject rootObject = new JSONObject();
			rootObject.put("data", dataString);
			BankClient.getInstance().removeBoundCars(rootObject.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	SwipeMenuListener swipeMenuCreator = new QueryBindCarSwipeMenuCreator(this);
	
	DriverLicenseDetail driverInfo;
	
	private void showDriverInfo(DriverLicenseDetail driverInfo) {
		String idNo = app.getAccountInfo().idNo;
		if(!StringUtils.isEmpty(idNo)){
			// 根据证件号倒数第二位的奇偶选择头像
			String subNo = idNo.substring(idNo.length() - 2, idNo.length() - 1);
			if(StringUtils.isNumeric(subNo)){
				int num = Integer.parseInt(subNo);
				if(num % 2 == 0){
					userIconView.setImageResource(R.drawable.user_login_w);
				}else{
					userIconView.setImageResource(R.drawable.user_login_icon);
				}
			}
		}else{
			userIconView.setImageResource(R.drawable.user_login_icon);
		}
		
		userNameView.setText(driverInfo.name);
		licenseView.setText(MaskUtil.maskIdNumber(driverInfo.licenseNo));
		carTypeView.setText(driverInfo.licenseType);
		// The points value is shown with the 分 suffix appended, e.g. 3 becomes "3分".
		minScoreView.setText(driverInfo.points + "分");
		deadlineView.setText(driverInfo.validTo);
		
	}
	
	private void queryViolations(){
		if(StringUtils.isEmpty(app.getAccountInfo().custNo)){
			showToast("客户号不能为空");
			return;
		}
		// The account ID number, not the licence number from driverInfo, is sent to fetch the
		// bound cars, which arrive as action 13601.
		String idCard = app.getAccountInfo().idNo;
		if(StringUtils.isEmpty(idCard)){
			showToast("驾驶证不能为空");
			return;
		}
		GlobalStore.getInstance().put("aesKey", app.getPhone());
		BankClient.getInstance().queryUserBoundCarsInfo(idCard, app.getPhone(), true, this);
	}
	
	private void queryBindCars(){
		// The phone number is read before the checks and is sent even if empty. Only customer
		// number, ID number and name stop the request.
		String phoneNo = app.getAccountInfo().mobileNo;
		if(StringUtils.isEmpty(app.getAccountInfo().custNo)){
			showToast("客户号不能为空");
			return;
		}
		
		String idCard = app.getAccountInfo().idNo;
		if(StringUtils.isEmpty(idCard)){
			showToast("身份证号不能为空");
			return;
		}
		
		String name = app.getAccountInfo().custName;
		if(StringUtils.isEmpty(name)){
			showToast("用户姓名不能为空");
			return;
		}
		
		try {
			JSONObject dataObject = new JSONObject();
			dataObject.put("driveLicenseNo", idCard);// 识别号码
			dataObject.put("realName", name);//真实名字
			dataObject.put("phoneNo", phoneNo);// 手机号
			dataObject.put("areaMark", "");//查询地区标识
			dataObject.put("queryMark", "0");// 查询标识
			
			dataObject.put("tpstype", "1");
			// Here the signature pairs the ID number with the constant "1", which is also the
			// tpstype value.
			dataObject.put("skey", ApiConfig.buildSignature(idCard, "1"));
			String dataString = AppUtils.encryptRequest(dataObject, app.getPhone());
			JSONObject rootObject = new JSONObject();
			rootObject.put("data", dataString);
			GlobalStore.getInstance().put("aesKey", app.getPhone());
			BankClient.getInstance().userLoadAndRegister(rootObject.toString(), true, this);
		} catch (Exception e) {
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 210){
			// The 13601 handler appends with addItems, so the adapter is cleared before every
			// reload. Otherwise the cars would be listed twice.
			carListAdapter.clear();
			queryViolations();
		}else if(resultCode == 705){
			carListAdapter.clear();
			queryViolations();
		}else if(resultCode == 706){
			carListAdapter.clear();
			queryViolations();
		}else if(resultCode == 700){//重新加载页面
			carListAdapter.clear();
			queryBindCars();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_province_traffic_illegal_deal);
		
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
		app = (CSApplication) getApplication();
		
		registerHeadComponent();
		setHeadTitle("交通");
		getRightImg().setImageResource(R.drawable.traffic_jiahao);
		initViews();
	}

	@Override
	protected void onNetworkAction(int actionCode, BaseResponse response) {
		//绑定车辆列表
		if (actionCode == 13601) {
			ClsListResponse rsp = (ClsListResponse) response;
			if (rsp.getStatus() == 0) {
				carListAdapter.addItems(rsp.items);
				// An empty list hides the list and shows the add-car image in its place. A
				// non-empty list does the reverse.
				if(carListAdapter.getCount() > 0){
					addCarView.setVisibility(View.GONE);
					carListView.setVisibility(View.VISIBLE);
				}else{
					addCarView.setVisibility(View.VISIBLE);
					carListView.setVisibility(View.GONE);
				}
			} else {
				showAlertDialog(rsp.getMessage());
			}
		}
		else if (actionCode == 13600) {
			PaymentResponse rsp = (PaymentResponse) response;
			if (rsp.getStatus() == 0) {
				driverInfo = rsp.payment;//驾驶证信息
				showDriverInfo(rsp.payment);
				queryViolations();
			} else {
				showAlertDialog(rsp.getMessage());
			}
		}else if (actionCode == 13607) {
			EmptyFcResponse2 rsp = (EmptyFcResponse2) response;
			if (rsp.getStatus() == 0) {
				// The row is removed locally by index only after the server reports success. No
				// new list query is made.
				carListAdapter.removeItem(pendingPosition);
			} else {
				showAlertDialog(rsp.getMessage());
			}
		}
	}
	
	@Override
	protected void onRightAction() {
		// The add-car screen is started for result 210, and onActivityResult then clears and
		// requeries the car list.
		GlobalStore.getInstance().put("userInfoBean", driverInfo);
		startActivityForResult(ProvinceTrafficAddCarActivity.class, 210);
	}
}
