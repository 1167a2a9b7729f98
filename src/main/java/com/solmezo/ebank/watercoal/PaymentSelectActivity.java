/*
 * Collects and validates the details of one utility payment, then hands them to the next step.
 * Setup reads the selected area and the area list that WaterPowerCoalBusinessActivity left in
 * GlobalStore. It labels the month before the current one and shows the month row only for the two
 * cities tested by name. The area picker opens with request 100, and result 220 reloads the area.
 * submitPayment stores a BusinessInfo under "payBean" and opens InfopayDealActivity with request
 * 300, and result 300 is handed on through onBackAction(300).
 */
package com.solmezo.ebank.watercoal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BusinessInfo;
import com.solmezo.ebank.model.CityArea;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class PaymentSelectActivity  extends BankBaseActivity {

	private TextView agreementText, companyText;
	private ArrayList areaList;
	private RelativeLayout monthLayout;
	Button nextButton;
	private EditText remarkInput, consNoInput;
	private CheckBox agreeCheckBox;
	private ImageView serviceImage;
	private ImageView lineImage;
	TextView monthText;
	private Calendar calendar;
	private CityArea selectedArea;
	private CSApplication app;
	/**
	 * Month and year are unpadded decimal strings of the device date, with the month counted from
	 * 1; bizType is the business code from the launching intent.
	 */
	String currentMonth, currentYear, bizType;
	private SharedPreferences prefs;

	/**
	 * Counts each character in U+4E00..U+9FA5 as 2 and every other one as 1, so "ab电费" gives
	 * 1+1+2+2 = 6; the sum is already whole, so Math.ceil changes nothing. A null argument throws
	 * NullPointerException.
	 */
	public static double getDisplayLength(String str) {
		double valueLength = 0;
		for (int i = 0; i < str.length(); i++) {
			String temp = str.substring(i, i + 1);
			if (temp.matches("[\u4e00-\u9fa5]")) {
				valueLength += 2.0;
			} else {
				valueLength += 1.0;
			}
		}
		return Math.ceil(valueLength);
	}

	/**
	 * Builds year, 年, month, 月 from decimal strings: month "5" keeps the year and gives 4, while
	 * month "1" takes the year minus one and 12. A non-numeric month other than "1" throws
	 * NumberFormatException.
	 */
	public static String getPreviousMonth(String year, String month) {
		String previousMonth = "";

		if (!month.equals("1")) {
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append(year).toString();
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append("年").toString();
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append(Integer.valueOf(month).intValue() - 1).toString();
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append("月").toString();
		} else if (Integer.valueOf(month).intValue() > 0) {
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append(Integer.valueOf(year).intValue() - 1).toString();
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append("年").toString();
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append("12").toString();
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append("月").toString();
		} else {
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append(Integer.valueOf(year).intValue() - 1).toString();
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append("年").toString();
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append(11 - Integer.valueOf(month).intValue()).toString();
			previousMonth = new StringBuilder(String.valueOf(previousMonth))
					.append("月").toString();
		}

		return previousMonth;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		serviceImage = (ImageView) findViewById(R.id.img_service_select);
		agreementText = (TextView) findViewById(R.id.agreementtext);
		nextButton = (Button) findViewById(R.id.nextbutton);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
		remarkInput = (EditText) findViewById(R.id.remarknum);
		consNoInput = (EditText) findViewById(R.id.e_cons_no);
		companyText = (TextView) findViewById(R.id.company);

		monthLayout = (RelativeLayout) findViewById(R.id.rl_servicepay_month);
		monthText = (TextView) findViewById(R.id.tv_servicepay_month);
		lineImage = (ImageView) findViewById(R.id.img_line);

		// Calendar counts months from 0, hence the +1; the label then shows the previous month, so
		// a March date displays February.
		calendar = Calendar.getInstance();
		currentMonth = String.valueOf(1 + calendar.get(Calendar.MONTH));
		currentYear = String.valueOf(calendar.get(Calendar.YEAR));

		monthText.setText(getPreviousMonth(currentYear, currentMonth));
		monthText.setOnClickListener(new BillMonthClickListener(this));

		// openPaymentPage in WaterPowerCoalBusinessActivity stores both values before starting
		// this screen; either may be null, and a null area makes submitPayment refuse.
		selectedArea = (CityArea) GlobalStore.getInstance().get("areaBean");
		areaList = (ArrayList) GlobalStore.getInstance().get("areaList");
		bizType = getIntent().getStringExtra("bizType");
		if (selectedArea != null) {
			companyText.setText(selectedArea.getAddtionalAreaName());
			getRightLabel().setText(selectedArea.getCityName());
		} else {
			getRightLabel().setText("长沙");
		}

		agreementText.setOnClickListener(new AgreementLinkClickListener(this));

		nextButton.setOnClickListener(new PaymentBackClickListener(this));

		agreeCheckBox
				.setOnCheckedChangeListener(new PaymentAgreementCheckListener(
						this));
		companyText.setOnClickListener(new PaymentSubmitClickListener(this));
		serviceImage.setOnClickListener(new PaymentConfirmClickListener(this));

		// The same two-city test also appears in submitPayment and onActivityResult, so a change
		// to the city list must be made in all three places.
		if ((getRightLabel().getText().toString().trim().equals("上海市") || getRightLabel()
				.getText().toString().trim().equals("杭州市"))) {
			monthLayout.setVisibility(View.VISIBLE);
			lineImage.setVisibility(View.VISIBLE);
		} else {
			monthLayout.setVisibility(View.GONE);
			lineImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the chooser with request 200 only when PayBeanUtils finds more than one entry for the
	 * company text, handing the matches over under "addtioncomList"; zero or one match, or a null
	 * area list, does nothing.
	 */
	final void openCompanyChooser() {
		String companyName = companyText.getText().toString().trim();
		ArrayList resultCompanys = areaList == null ? new ArrayList()
				: PayBeanUtils.filterByCodeOwner(companyName, areaList);
		if (resultCompanys.size() > 1) {
			Intent selectAddComActivity = new Intent(this,
					AddtionalPayComChooseActivity.class);
			GlobalStore.getInstance().put("addtioncomList", resultCompanys);
			startActivityForResult(selectAddComActivity, 200);
		}
	}

	/**
	 * 打开服务协议
	 */
	final void openProtocol(String title, String url) {
		Intent protocolAcivity = new Intent(this,
				PaymentProtocolsActivity.class);
		protocolAcivity.putExtra("title", title);
		protocolAcivity.putExtra("url", url);
		startActivity(protocolAcivity);

	}

	/**
	 * Maps D1, D4 and D3 to the header title, gives an empty title for any other code or null, and
	 * also refreshes the bizType field from the intent.
	 */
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
	 * Checks run in order and the first failure shows a toast and returns: customer number, then
	 * user number, then a remark over 16 display units (eight CJK characters give 16 and pass, a
	 * ninth makes 18), then a missing area or empty company text.
	 */
	final void submitPayment() {
		if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
			return;
		}

		String consNo = consNoInput.getText().toString();
		if (StringUtils.isEmpty(consNo)) {
			showToast("用户号不能为空");
			return;
		}

		String remark = remarkInput.getText().toString();
		if ((!StringUtils.isEmpty(remark)) && (getDisplayLength(remark) > 16.0D)) {
			showToast("用户备注不超过8个中文字符！");
			return;
		}

		if (selectedArea == null
				|| StringUtils.isEmpty(companyText.getText().toString())) {
			showToast("请选择缴费单位");
			return;
		}

		BusinessInfo bean = new BusinessInfo();
		bean.setBizAccount(consNo);
		bean.setBizType(bizType);
		bean.setCallback(selectedArea);
		bean.setNote(remark);

		Intent infoAcivity;
		// 上海、杭州需要选择缴费月份
		String token;
		// Month-row cities send the month label normalised by AppUtils.normalizeDate; every other
		// city sends the fixed "000000".
		if ((getRightLabel().getText().toString().trim().equals("上海市"))
				|| (getRightLabel().getText().toString().trim().equals("杭州市"))) {
			token = AppUtils.normalizeDate(monthText.getText().toString()
					.trim());
		} else {
			token = "000000";
		}
		bean.setToken(token);
		// The bean reaches InfopayDealActivity through GlobalStore, not the intent, so it must be
		// stored before the activity starts.
		GlobalStore.getInstance().put("payBean", bean);
		infoAcivity = new Intent(this, InfopayDealActivity.class);
		infoAcivity.putExtra("bizType", bizType);
		infoAcivity.putExtra("flag", "payment");
		startActivityForResult(infoAcivity, 300);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("PaymentActivity:----------->" + resultCode);
		// Result 220 reloads the area from GlobalStore and redraws company, city and the month
		// row; result codes other than 220 and 300 change nothing here.
		if (resultCode == 220) {
			selectedArea = ((CityArea) GlobalStore.getInstance().get("areabean"));
			companyText.setText(selectedArea.getAddtionalAreaName());
			getRightLabel().setText(selectedArea.getCityName());

			if ((getRightLabel().getText().toString().trim().equals("上海市"))
					|| (getRightLabel().getText().toString().trim()
							.equals("杭州市"))) {
				monthLayout.setVisibility(View.VISIBLE);
				lineImage.setVisibility(View.VISIBLE);
			} else {
				monthLayout.setVisibility(View.GONE);
				lineImage.setVisibility(View.GONE);
			}
		}

		if (resultCode == 300) {
			onBackAction(300);
		}
	}

	/**
	 * Both back paths start WaterPowerCoalBusinessActivity with FLAG_ACTIVITY_CLEAR_TOP and the
	 * current bizType before the base handling, so activities above an existing instance in the
	 * task are cleared and the list screen gets its business code back.
	 */
	@Override
	public void onBackAction() {
		Intent goBackIntent = new Intent(this,
				WaterPowerCoalBusinessActivity.class);
		goBackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		goBackIntent.putExtra("bizType", bizType);
		startActivity(goBackIntent);

		super.onBackAction();

	}

	@Override
	public void onBackPressed() {
		Intent goBackIntent = new Intent(this,
				WaterPowerCoalBusinessActivity.class);
		goBackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		goBackIntent.putExtra("bizType", bizType);
		startActivity(goBackIntent);

		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The right label gets a default city here that initViews overwrites when a stored area
		// exists.
		app = (CSApplication) getApplication();

		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_service_paywater);

		registerHeadComponent();
		setHeadTitle(getTitleByBizType());
		getRightLabel().setText("长沙");

		initViews();
	}

	@Override
	protected void onRightAction() {
		super.onRightAction();

		// With no business code the screen hands back result 300; otherwise areaList is
		// republished under "areaList" so the picker can reuse it instead of requesting the list
		// again.
		if (bizType == null) {

			onBackAction(300);
		} else {
			Intent selectAreaActivity = new Intent(this,
					SelectBusinessAreaActivity.class);
			selectAreaActivity.putExtra("bizType", bizType);
			GlobalStore.getInstance().put("areaList", areaList);
			startActivityForResult(selectAreaActivity, 100);
		}
	}
}
