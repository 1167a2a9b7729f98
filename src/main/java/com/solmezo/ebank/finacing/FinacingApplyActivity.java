/*
 * Collects a user's application details. The screen shows the masked phone, name and ID from the
 * account info, offers a province, city and district choice from three linked wheels in a popup,
 * and sends an SMS code on start. submitApply verifies the entered code using the requestKey from
 * the latest send. On success (999993) the details go as extras to FinacingConfirmActivity and
 * this screen finishes. The address fields and the other phone number are saved to the
 * "finaceapply" preferences in onStop, and onResume restores them only when the saved ID matches
 * the current user's.
 */
package com.solmezo.ebank.finacing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.solmezo.ebank.wheel.widget.WheelView;
import com.solmezo.ebank.wheel.widget.adapters.ArrayWheelAdapter;
import com.bravobex.studio.module.StringUtils;

/**
 * 
 * @note 申请芙蓉宝
 * 
 */
public class FinacingApplyActivity extends BankBaseActivity {

	RelativeLayout popupLayout;
	private Button okButton;
	private Button cancelButton;
	private Button applyButton;
	private Button getCodeButton;
	private TextView telText;
	private CSApplication app;
	private UserInfo userInfo;
	private EditText nameEdit;
	private EditText idNumEdit;
	EditText codeEdit;
	EditText addressEdit;
	EditText otherTelEdit;
	private TextView agreeText;
	private ImageView scanIcon;

	private String phone, phoneNo, idNum, name;
	private String savedIdNum;
	TextView addressText;
	CheckBox agreeCheck;
	boolean isAgreed = false;
	String verifyCode;
	String detailAddress;
	String address;
	String otherTel;
	/**
	 * A new random 16-character value is created on each send, and submitApply reuses it. Being
	 * static, it is shared by every instance of this activity.
	 */
	private static String requestKey;
	
	/**
	 * Builds the region popup. The city wheel reads rows of CityData.CITIES by province index, and
	 * the district wheel reads CityData.DISTRICTS by province and city index. The attached
	 * listeners receive the child wheels and those arrays.
	 */
	PopupWindow createCityPopup(Context paramContext) {
		PopupWindow popupWindow = new PopupWindow(paramContext);
		View popupLayout = LayoutInflater.from(this).inflate(
				R.layout.item_finacing_cities_layout, null);
		popupWindow.setContentView(popupLayout);
		WheelView province = (WheelView) popupLayout
				.findViewById(R.id.country);
		province.setVisibleItems(3);
		province.setViewAdapter(new FinacingCountryWheelAdapter(this, this));
		province.refresh();
		final String cities[][] = CityData.CITIES;
		final String districts[][][] = CityData.DISTRICTS;
		final WheelView city = (WheelView) popupLayout.findViewById(R.id.city);
		// The city and district wheels start with zero visible items.
		city.setVisibleItems(0);
		province.addChangingListener(new ApplyProvinceWheelChangeListener(this, city, cities));
		province
				.addScrollingListener(new ApplyProvinceWheelScrollListener(this, city, cities, province));
		final WheelView ccity = (WheelView) popupLayout.findViewById(R.id.ccity);
		ccity.setVisibleItems(0);
		city.addChangingListener(new ApplyRegionWheelChangeListener(this, ccity, districts, province));
		city.addScrollingListener(new ApplyRegionWheelScrollListener(this, ccity, districts, province, city));
		ccity.addScrollingListener(new ApplyWheelScrollFlagListener(this));
		// The province wheel starts at index 1, not 0.
		province.setCurrentItem(1);
		okButton = (Button) popupLayout.findViewById(R.id.btn_addresschoose_ok);
		okButton.setOnClickListener(new ApplyRegionConfirmClickListener(this, province, city, ccity, popupWindow));
		popupWindow.setOnDismissListener(new ApplyPopupDismissListener(this));
		cancelButton = (Button) popupLayout
				.findViewById(R.id.btn_addresschoose_cancel);
		cancelButton
				.setOnClickListener(new ApplyPopupCloseClickListener(this, popupWindow));
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}

	/**
	 * Only acts if the window is non-null and showing; it then resets the activity window alpha to
	 * 1, fully opaque. A null or closed window leaves alpha unchanged.
	 */
	void dismissPopup(PopupWindow window) {
		if (window != null && window.isShowing()) {
			window.dismiss();
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.alpha = 1f;
			getWindow().setAttributes(params);
		}
	}

	/**
	 * 设置滚轮的数据
	 * 
	 * @param curWhlView
	 *            传入一个 WheelView 对象
	 * @param params
	 *            传入一个 二维字符串数组
	 * @param flag
	 *            父滚轮选中项对应的 字符串数组的下标
	 */
	final void setupWheel(WheelView curWhlView, String params[][], int flag) {
		// Loads row params[flag] and selects its middle: a row of 5 gives index 2, a row of 4 also
		// gives 2, and an empty row gives 0.
		ArrayWheelAdapter citiAdapter = new ArrayWheelAdapter(this,
				params[flag]);
		citiAdapter.setTextSize(18);
		curWhlView.setViewAdapter(citiAdapter);
		curWhlView.setCurrentItem(params[flag].length / 2);
	}

	/**
	 * 设置滚轮的数据
	 * 
	 * @param curWhlView
	 *            传入一个 WheelView 对象
	 * @param params
	 *            传入一个 三维字符串数组
	 * @param flag0
	 *            第一级滚轮选中项的下标
	 * @param flag1
	 *            第二级滚轮选中项的下标
	 */
	final void setupDistrictWheel(WheelView curWhlView, String params[][][],
			int flag0, int flag1) {
		// Loads the list at params[flag0][flag1] and selects its middle; for example, 7 districts
		// give index 3.
		ArrayWheelAdapter districtAdapter = new ArrayWheelAdapter(this,
				params[flag0][flag1]);
		districtAdapter.setTextSize(18);
		curWhlView.setViewAdapter(districtAdapter);
		curWhlView.setCurrentItem(params[flag0][flag1].length / 2);
	}

	
	private SharedPreferences prefs;

	private void initViews() {
		popupLayout = (RelativeLayout) findViewById(R.id.test_pop_layout);
		addressText = (TextView) findViewById(R.id.tv_finacingapply_pro);
		addressText.setOnClickListener(new ApplyPopupOpenClickListener(this));
		scanIcon = (ImageView) findViewById(R.id.img_finacingapply);
		
		scanIcon.setOnClickListener(new ApplySecondPopupOpenClickListener(this));
		
		nameEdit = (EditText) findViewById(R.id.et_finacingapply_name);
		idNumEdit = (EditText) findViewById(R.id.et_finacingapply_idnum);
		addressEdit = (EditText) findViewById(R.id.et_finacingapply_address);
		codeEdit = (EditText) findViewById(R.id.et_finacingapply_code);
		otherTelEdit = (EditText) findViewById(R.id.et_finacingapply_othertel);
		
		// 账户手机号
		
		telText = (TextView) findViewById(R.id.tv_finacingapply_telnum);
		// The phone is copied to phoneNo, which reaches the confirm screen as "phone". An empty
		// number leaves telText as laid out; a null mobileNo would throw on equals.
		phone = userInfo.mobileNo;
		phoneNo = phone;
		if (!phone.equals("")) {
			telText.setText(MaskUtil.maskPhone(phone));
		}
		//姓名
		name = userInfo.custName;
		idNum = userInfo.idNo;
		// Only masked text goes into the fields, while the unmasked name and idNum are kept for
		// the confirm screen and the "idcompare" check.
		nameEdit.setText(MaskUtil.maskName(name));
		idNumEdit.setText(FinacingHelper.maskCardNumber(idNum));
		
		// 用户协议
		agreeCheck = (CheckBox) findViewById(R.id.cb_finacingapply);
		agreeText = (TextView) findViewById(R.id.tv_finacingapply_agree);
		agreeText.setOnClickListener(new ApplyAgreementClickListener(this));
		applyButton = (Button) findViewById(R.id.btn_finacingapply);
		getCodeButton = (Button) findViewById(R.id.btn_finacingapply_code);
		getCodeButton.setOnClickListener(new ApplyNextClickListener(this));
		applyButton.setOnClickListener(new ApplySubmitClickListener(this));//提交申请
		// The first code is sent as soon as the views are built.
		sendVerifyCode();
	}

	/**
	 * 获取验证码
	 */
	final void sendVerifyCode() {
		// The countdown starts even when custNo is empty and no request is sent.
		VerifyCodeTimer.getInstance().startCountdown(this, getCodeButton);
		if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
		} else {
			requestKey = StringUtils.randomString(16);
			BankClient.getInstance().sendSmsCode(getApplicationContext(), app, userInfo.mobileNo, requestKey, "0000", "SM10","", "N", true, this);
		}
	}

	/**
	 * 提交申请
	 */
	protected void submitApply() {
		// verifyCode must hold the user's entry before this runs; the reply arrives as 999993 and
		// is handled in onNetworkAction.
		BankClient.getInstance().verifySmsCode(getApplicationContext(), app, userInfo.mobileNo, verifyCode, "0000", requestKey, true, this); // 验证码类型 0000
}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_apply_new);
		app = (CSApplication) getApplication();
		userInfo = app.getAccountInfo();
		registerHeadComponent();
		setHeadTitle("申请芙蓉宝");
		// The saved address fields are keyed in this private preferences file, which onResume
		// reads and onStop writes.
		prefs = this.getSharedPreferences("finaceapply", MODE_PRIVATE);
		initViews();
	}

	

	@Override
	protected void onNetworkAction(int resultCode, BaseResponse response) {
		if (resultCode == 999992) {
			SmsResponse smsRsp = (SmsResponse) response;
			// Unlike the activation screen, a successful send here does not restart the countdown.
			if (smsRsp.getResultCode() == 0) {
				if (ApiConfig.testMode) {
					codeEdit.setText(smsRsp.getVerifyCode());
					showAlertDialog(smsRsp.getVerifyCode());
				} else
					showToast("验证码已发送");
			} else
				showToast(smsRsp.getMessage());
		}
		if (resultCode == 999993) {
			VerKeyResponse rsp = (VerKeyResponse) response;
			if (rsp.getResultCode() == 0) {
				Intent intent = new Intent(FinacingApplyActivity.this,
						FinacingConfirmActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("idnum", idNum);
				intent.putExtra("detailaddress", detailAddress);
				intent.putExtra("othertel", otherTel);
				intent.putExtra("phone", phoneNo);
				intent.putExtra("address", address);
				startActivity(intent);				
				finish();
			} else
				showAlertDialog(rsp.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		detailAddress = prefs.getString("detailaddress", "");
		otherTel = prefs.getString("othertel", "");
		savedIdNum = prefs.getString("idcompare", "");
		address = prefs.getString("address", "");
		
		// Saved fields are restored only when the stored "idcompare" equals the current ID, so one
		// user's saved address is not shown to another.
		if (savedIdNum.equals(idNum)){
			if(detailAddress!="")
			addressEdit.setText(detailAddress);
			if(otherTel!="")
			otherTelEdit.setText(otherTel);
			if(address!="")
			addressText.setText(address);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Saves the current field values together with idNum as "idcompare"; commit writes them
		// synchronously before onStop returns.
		detailAddress = addressEdit.getText().toString();
		otherTel = otherTelEdit.getText().toString();
		address = addressText.getText().toString();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("detailaddress", detailAddress);
		editor.putString("othertel", otherTel);
		editor.putString("idcompare", idNum);
		editor.putString("address", address);
		editor.commit();
	}
}
