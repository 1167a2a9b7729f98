/*
 * Shows one traffic violation read from GlobalStore and lets the user go on to pay it or share it
 * by WeChat. initViews looks up the views, hooks the confirm button and calls refreshView.
 * refreshView uses the violation's count code and decision number to pick which rows and which
 * button state to show, and formats the amounts. The header's right label opens a bottom popup
 * whose two entries share to a friend or to the timeline. The WeChat API and the three beans must
 * be set in onCreate before initViews, because every later step reads them.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.DriverLicenseDetail;
import com.solmezo.ebank.model.TrafficViolation;
import com.solmezo.ebank.model.VehicleInfo2;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.module.WeChatShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class ProvinceTrafficIllegalDetailActivity extends PTrafficBaseActivity {
	private CSApplication app;
	private SharedPreferences prefs;
	private TextView tipText;
	private View userNameView;
	private View licenseNumberView;
	private View payStatusView;
	private TextView userNameText;
	private TextView licenseNumberText;
	private TextView carTypeText;
	private TextView carNumberText;
	private TextView illegalTimeText;
	private TextView illegalAddressText;
	private TextView illegalBehaviourText;
	private TextView illegalScoreText;
	private TextView punishMoneyText;
	private TextView lazyMoneyText;
	private TextView sumMoneyText;
	private TextView dealDepartmentText;
	private TextView payStatusText;
	private Button confirmButton;
	private View btnView;
	private final String lawStatementText = "全国机动车在湖南省内的交通违法可进行在线办理、缴费、销分，且违法为已裁决违法或罚款金额在200元（含）以下的未裁决违法。";
	private float fineAmount;
	private float lazyAmount;
	/**
	 * These three amounts are set only in refreshView, and only when both source strings are
	 * numeric.
	 */
	private float sumAmount;
	private IWXAPI wxApi;
	TrafficViolation illegalInfo;
	VehicleInfo2 bindCarInfo;
	DriverLicenseDetail userInfo;

	/**
	 * Must run after the beans are loaded, because refreshView reads them.
	 */
	private void initViews() {
		this.tipText = ((TextView) findViewById(R.id.tv_tip));
		this.userNameView = findViewById(R.id.view_user_name);
		this.licenseNumberView = findViewById(R.id.view_license_number);
		this.payStatusView = findViewById(R.id.view_pay_status);
		this.userNameText = ((TextView) findViewById(R.id.tv_user_name));
		this.licenseNumberText = ((TextView) findViewById(R.id.tv_license_number));
		this.carTypeText = ((TextView) findViewById(R.id.tv_car_type));
		this.carNumberText = ((TextView) findViewById(R.id.tv_car_number));
		this.illegalTimeText = ((TextView) findViewById(R.id.tv_illegal_time));
		this.illegalAddressText = ((TextView) findViewById(R.id.tv_illegal_address));
		this.illegalBehaviourText = ((TextView) findViewById(R.id.tv_illegal_behaviour));
		this.illegalScoreText = ((TextView) findViewById(R.id.tv_illegal_score));
		this.punishMoneyText = ((TextView) findViewById(R.id.tv_punish_money));
		this.lazyMoneyText = ((TextView) findViewById(R.id.tv_lazy_money));
		this.sumMoneyText = ((TextView) findViewById(R.id.tv_sum_money));
		this.dealDepartmentText = ((TextView) findViewById(R.id.tv_deal_department));
		this.payStatusText = ((TextView) findViewById(R.id.tv_pay_status));
		this.btnView = findViewById(R.id.view_btn);
		this.confirmButton = ((Button) findViewById(R.id.btn_confirm));
		this.confirmButton.setOnClickListener(new IllegalDetailToConfirmPayListener(this));
		refreshView();
	}

    /**
     * Built on the first showShareMenu call and reused after that.
     */
    PopupWindow sharePopup;
	/**
	 * Builds a JSON summary with the driver's name and plate masked, Base64-encodes it twice, and
	 * shares it as a web page; toTimeline picks the timeline over a single chat. Plate type 01
	 * gives 大型汽车, 02 gives 小型汽车, and any other value gives an empty type.
	 */
	final void shareIllegalQuery(String title, String description, boolean toTimeline) {
		String carType = "";
		if (this.bindCarInfo.plateType.equals("01"))
			carType = "大型汽车";
		else if (this.bindCarInfo.plateType.equals("02"))
			carType = "小型汽车";
		try {
			JSONObject shareInfo = new JSONObject();
			shareInfo.put("car_name", MaskUtil.maskName(this.illegalInfo.driverName));
			shareInfo.put("car_type", carType);
			shareInfo.put("car_number", MaskUtil.maskCarNumber(this.bindCarInfo.plateNo));
			shareInfo.put("law_score", this.illegalInfo.scoreCode);
			shareInfo.put("law_money", this.illegalInfo.fineAmount);
			shareInfo.put("law_road", this.illegalInfo.violationAddress);
			shareInfo.put("law_action", this.illegalInfo.violationCode);
			// The share link carries the violation summary, encoded twice.
			String param = Base64Util.encode(Base64Util.encode(shareInfo.toString()));
			WeChatShare.shareWebpage(this, this.wxApi, "https://pbank.example/directBank/h5/trafficWeixin/trafficLawQuery.jsp?param=" + param, title, description, R.drawable.wx_share_ebank_logo, toTimeline);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void refreshView() {
		// count 8 hides the name, licence, status and button rows and leaves the tip text unset.
		if (this.illegalInfo.count == 8) {
			this.userNameView.setVisibility(8);
			this.licenseNumberView.setVisibility(8);
			this.payStatusView.setVisibility(8);
			this.btnView.setVisibility(8);
		} else {
			this.tipText
					.setText("全国机动车在湖南省内的交通违法可进行在线办理、缴费、销分，且违法为已裁决违法或罚款金额在200元（含）以下的未裁决违法。");
			// Codes 3 or 6 hide the button; 2, 5 and 7 disable it with a waiting text; 1 enables
			// it; any other code leaves the button as the layout defines it.
			if (this.illegalInfo.count == 3 || this.illegalInfo.count == 6) {
				this.btnView.setVisibility(8);
			} else if (this.illegalInfo.count == 2
					|| this.illegalInfo.count == 5) {
				this.confirmButton.setText("正在处理中，请勿重复提交");
				this.confirmButton.setBackgroundResource(R.drawable.shape_btn_unenable);
				this.confirmButton.setEnabled(false);
			}
			else if (this.illegalInfo.count == 7) {
				this.confirmButton.setText("等待其他违法处理中");
				this.confirmButton.setBackgroundResource(R.drawable.shape_btn_unenable);
				this.confirmButton.setEnabled(false);
			}
			else if (this.illegalInfo.count == 1) {
				this.confirmButton.setText("确定");
				this.confirmButton.setBackgroundResource(R.drawable.dialog_ok_selector);
				this.confirmButton.setEnabled(true);
			}
		}
		// Without a decision number the name and licence rows are hidden whatever the count.
		if (StringUtils.isEmpty(this.illegalInfo.processNo)) {
			this.licenseNumberView.setVisibility(8);
			this.userNameView.setVisibility(8);
		}


		// Texts are filled even for hidden rows.
		this.userNameText.setText(MaskUtil
				.maskName(this.illegalInfo.driverName));
		this.licenseNumberText.setText(MaskUtil
				.maskIdNumber(this.illegalInfo.licenseNo));
		// Plate types other than 01 and 02 leave the layout's text in place.
		if (this.bindCarInfo.plateType.equals("01"))
			this.carTypeText.setText("大型汽车");
		else if (this.bindCarInfo.plateType.equals("02"))
			this.carTypeText.setText("小型汽车");
		this.carNumberText.setText(this.bindCarInfo.plateNo);
		this.illegalTimeText.setText(this.illegalInfo.violationTime);
		this.illegalAddressText.setText(this.illegalInfo.violationAddress);
		this.illegalBehaviourText.setText(this.illegalInfo.violationCode);


		// With a decision number the points are labelled as already deducted by that decision.
		if (StringUtils.isEmpty(this.illegalInfo.processNo))
			this.illegalScoreText.setText(this.illegalInfo.scoreCode + "分");
		else
			this.illegalScoreText.setText(this.illegalInfo.scoreCode + "分（已裁决扣分）");
		// Amounts show with two decimals, e.g. 50 becomes 50.00; a non-numeric amount shows blank.
		if (StringUtils.isNumber(this.illegalInfo.fineAmount))
			this.punishMoneyText.setText(String.format("%.2f",
					new Object[] { Float.valueOf(Float
							.parseFloat(this.illegalInfo.fineAmount)) }));
		else
			this.punishMoneyText.setText("");
		if (StringUtils.isNumber(this.illegalInfo.lateFee))
			this.lazyMoneyText.setText(String.format("%.2f",
					new Object[] { Float.valueOf(Float
							.parseFloat(this.illegalInfo.lateFee)) }));
		else
			this.lazyMoneyText.setText("");

		// The total uses plain float addition, e.g. 100 + 20 gives 120.00. Unlike the confirm
		// screen, a non-numeric part blanks the total here instead of counting as 0.
		if ((StringUtils.isNumber(this.illegalInfo.fineAmount))
				&& (StringUtils.isNumber(this.illegalInfo.lateFee))) {
			this.fineAmount = Float.parseFloat(this.illegalInfo.fineAmount);
			this.lazyAmount = Float.parseFloat(this.illegalInfo.lateFee);
			this.sumAmount = (this.fineAmount + this.lazyAmount);
			this.sumMoneyText.setText(String.format("%.2f",
					new Object[] { Float.valueOf(this.sumAmount) }));
		} else {
			this.sumMoneyText.setText("");
		}

		this.dealDepartmentText.setText(this.illegalInfo.handleResultName);
		this.payStatusText.setText(this.illegalInfo.statusInfo);
	}

	private void showShareMenu() {
		// The popup is inflated once; later calls reuse it.
		if (this.sharePopup == null) {
			View menuView = ((LayoutInflater) getSystemService("layout_inflater"))
					.inflate(R.layout.screen_wxshare_select_method, null);
			View shareView = menuView.findViewById(R.id.view_send_to_friend);
			View applyView = menuView.findViewById(R.id.view_send_to_circle);
			TextView cancelText = (TextView) menuView
					.findViewById(R.id.tv_traffic_share_cancle);
			shareView
					.setOnClickListener(new IllegalDetailReportListener(this));
			applyView
					.setOnClickListener(new IllegalDetailSubmitListener(this));
			cancelText.setOnClickListener(new IllegalDetailDismissListener(
					this));
			this.sharePopup = new PopupWindow(menuView, -1, -2);
		}
		this.sharePopup.setFocusable(true);
		this.sharePopup.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		this.sharePopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) getSystemService("window");
		// Gravity 80 is BOTTOM, and the popup was created full width (-1) with wrap-content height
		// (-2).
		this.sharePopup.showAtLocation(
				(View) findViewById(R.id.screen_content_layout), 80, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes a 700 result on, so closing the pay chain also closes this screen.
		if (resultCode == 700)
			onBackAction(700);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_province_traffic_illegal_detail);
		this.prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		this.app = ((CSApplication) getApplication());
		// The WeChat API is created and registered before any share can run.
		this.wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID", false);
		this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
		this.illegalInfo = ((TrafficViolation) GlobalStore.getInstance().get("illegalBean"));
		this.bindCarInfo = ((VehicleInfo2) GlobalStore.getInstance().get("bindCarBean"));
		this.userInfo = ((DriverLicenseDetail) GlobalStore.getInstance().get("userInfoBean"));
		registerHeadComponent();
		setHeadTitle("违法记录明细");
		// The right label reads 分享, and a tap on it goes to onRightAction.
		getRightLabel().setText("分享");
		initViews();
	}

	@Override
	protected void onRightAction() {
		showShareMenu();
	}
}
