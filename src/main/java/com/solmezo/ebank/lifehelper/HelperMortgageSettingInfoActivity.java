/*
 * Collects the settings for a monthly mortgage repayment plan and passes them on for confirmation,
 * or edits or deletes an existing plan. The intent extra "flag" picks the mode: "0" starts an
 * empty form, and "1" loads the plan stored in GlobalStore under "helperQueryListBean" and locks
 * every field. Cards and receivers chosen on other screens come back as result codes plus
 * GlobalStore entries, and onActivityResult copies them into the plain string fields. Server
 * replies arrive in onNetworkAction, keyed by request code: a device-list reply sets userType, a
 * reserved-phone reply opens the confirm screen, and modify and delete replies open
 * HelperResultActivity. Result 212 unwinds back through all of these screens.
 */
package com.solmezo.ebank.lifehelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.AutoPaySign;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.response.MobileNoResponse;
import com.solmezo.ebank.response.NextPayResponse;
import com.solmezo.ebank.response.NoDataResponse;
import com.solmezo.ebank.ui.adapter.DateSelectAdapter;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.views.TradePwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 还贷助手还贷信息设置页面
 * 
 */
public class HelperMortgageSettingInfoActivity extends BankBaseActivity {
	/**
	 * 用于显示付款账号
	 */
	private TextView payCardText;
	/**
	 * 用于显示收款账号
	 */
	private TextView receiverCardText;
	/**
	 * 用于显示还款日期
	 */
	TextView payDateText;
	/**
	 * 输入还款金额
	 */
	EditText payAmountEdit;

	/**
	 * 选中的用作付款的银行卡
	 */
	private BankCard payCard;
	/**
	 * 选择的收款卡
	 */
	private CardApplyInfo receiverCard;

	/**
	 * 根据设备查询结果确定的用户类型
	 */
	String userType;

	/**
	 * 下一页需要使用的参数，付款卡号
	 */
	private String payCardNumber;

	/**
	 * 下一页需要使用的参数,收款卡号
	 */
	private String receiverCardNumber;

	/**
	 * 下一页需要使用的参数,收款人名称
	 */
	private String receiverName;

	/**
	 * 下一页需要使用的参数,开户银行名称
	 */
	private String bankName;

	/**
	 * 下一页需要使用的参数,收款方银行内账号
	 */
	private String remitParty;

	/**
	 * 银行预留手机号
	 */
	private String mobilePhone;

	/**
	 * 下一页需要使用的参数,还款日期
	 */
	String dateText;

	/**
	 * Assigned only in onCreate when flag is "1". Its fields fill the form in initViews and supply
	 * the remark, sign id, phone and pay frequency that requestModify and requestDelete send.
	 */
	private AutoPaySign helperQueryBean;

	/**
	 * 选择还款日期的列表适配器
	 */
	DateSelectAdapter dateAdapter;
	/**
	 * Raw repayment date code, such as "05", sent as Pay_date and as the "date" extra. dateText
	 * holds its display form.
	 */
	String payDate;

	/**
	 * Assigned only by showPasswordDialog. requestModify and requestDelete read the entered
	 * password from it, so that dialog must have been shown before either one runs.
	 */
	private TradePwdPopup passwordDialog;

	/**
	 * 点击修改的标示
	 */
	private String flag = "0";

	/**
	 * AES密钥
	 */
	private String pinKey = StringUtils.randomString(32);
	
	/**
	 * 应用实例，提供账户信息及加密所需数据
	 */
	CSApplication cryptoApp;

	/**
	 * Binds the form views and, in edit mode, fills them from helperQueryBean. It then wires up or
	 * disables the selectors, chooses the confirm handler, and sends the device-list query that
	 * sets userType.
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		payCardText = (TextView) findViewById(R.id.tv_helper_pay_card);
		receiverCardText = (TextView) findViewById(R.id.tv_helper_receiver_card);
		payDateText = (TextView) findViewById(R.id.tv_helper_pay_date);
		payAmountEdit = (EditText) findViewById(R.id.et_helper_pay_amount);
		payAmountEdit.setEnabled(true);
		AppUtils.addAmountWatcher(payAmountEdit);
		// Edit mode copies the stored plan into the same fields a new plan would fill, so the
		// modify request and the result screen can read them without caring which mode set them.
		if (flag.equals("1")) {
			payCardNumber = helperQueryBean.payAccount;
			receiverCardNumber = helperQueryBean.account;
			receiverName = helperQueryBean.accountName;
			bankName = helperQueryBean.bank;
			remitParty = helperQueryBean.revDirectParty;
			payDate = helperQueryBean.payDate;
			// Short codes become display text. For "05", compareTo("10") is negative, substring(1)
			// gives "5", and the result is "每月5日". "15" gives "每月15日". Codes longer than two
			// characters are shown as they are.
			if (payDate.length() <= 2) {
				if (payDate.compareTo("10") < 0) {
					dateText = "每月" + payDate.substring(1) + "日";
				} else {
					dateText = "每月" + payDate + "日";
				}
			} else {
				dateText = payDate;
			}
			payCardText.setText(MaskUtil.maskCardNo(helperQueryBean.payAccount));
			receiverCardText.setText(MaskUtil.maskCardNo(helperQueryBean.account));
			payDateText.setText(dateText);
			// Normalises the stored amount to two decimals, for example "1500" becomes "1500.00".
			// This is the text the modify request later sends as Pay_amount.
			payAmountEdit.setText(String.format(
					"%.2f",
					Float.parseFloat(helperQueryBean.payAmount)));
			payCardText.setTextColor(Color.GRAY);
			receiverCardText.setTextColor(Color.GRAY);
			payDateText.setTextColor(Color.GRAY);
			payAmountEdit.setTextColor(Color.GRAY);
			payCardText.setGravity(Gravity.RIGHT);
			receiverCardText.setGravity(Gravity.RIGHT);
			payDateText.setGravity(Gravity.RIGHT);
			payAmountEdit.setGravity(Gravity.RIGHT);
			// In edit mode the amount is grey and read-only. Network failure branches later call
			// setEnabled(true) on it again.
			payAmountEdit.setEnabled(false);
		}

		// Each selector row is disabled in edit mode instead of getting a listener, so the card
		// and date of an existing plan can't be picked again here.
		View payCardView = findViewById(R.id.view_helper_select_pay_card);
		if (flag.equals("1")) {
			payCardView.setEnabled(false);
		} else {
			payCardView
					.setOnClickListener(new SelectPayCardClickListener(this));
		}

		View receiverCardView = findViewById(R.id.view_helper_select_receiver_card);
		if (flag.equals("1")) {
			receiverCardView.setEnabled(false);
		} else {
			receiverCardView
					.setOnClickListener(new SelectReceiverCardClickListener(
							this));
		}

		View payDateView = findViewById(R.id.view_helper_select_pay_date);
		if (flag.equals("1")) {
			payDateView.setEnabled(false);
		} else {
			payDateView
					.setOnClickListener(new TransferDateClickListener(this));
		}

		// New plans get SubmitSettingClickListener and edited plans get
		// ChangeSettingClickListener. The label tells the user which of the two paths the button
		// takes.
		Button confirmButton = (Button) findViewById(R.id.btn_helper_confirm);
		if (flag.equals("0")) {
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText("确定");
			confirmButton
					.setOnClickListener(new SubmitSettingClickListener(this));
		} else {
			confirmButton.setText("确定修改");
			confirmButton.setOnClickListener(new ChangeSettingClickListener(
					this));
		}
		// Runs in both modes because onActivityResult reads userType when a receiver card comes
		// back with result code 210.
		queryHelperList();
	}

	/**
	 * 弹出输入银行卡密码框，根据不同的情况,具体操作
	 * 
	 * @param action 密码输入后要执行的操作
	 */
	final void showPasswordDialog(String action) {

		// Every call builds a new popup and replaces the previous one. The action string ("delete"
		// from onRightAction) goes to SettingActionClickListener, which decides what happens after
		// the password is entered.
		passwordDialog = new TradePwdPopup(
				this, new SettingActionClickListener(this, action));
		passwordDialog.setCipherKey(pinKey);
		passwordDialog.setHead("请输入付款账户的取款密码");
		passwordDialog.show(getWindow().getDecorView(),
				Gravity.CENTER);
	}

	/**
	 * 跳转到确认页面
	 */
	private void goToConfirm() {
		// payCard must already be set through result code 209. The card object travels through
		// GlobalStore under "payCardBean", and the scalar values travel as extras. Request code
		// 212 lets the confirm screen's result come back to onActivityResult.
		GlobalStore.getInstance().put("payCardBean", payCard);
		Intent intent = new Intent(HelperMortgageSettingInfoActivity.this,
				HelperMortgageConfirmActivity.class);
		intent.putExtra("payCardNumber", payCard.cardNo);
		intent.putExtra("payMoney", payAmountEdit.getText().toString()
				.trim());
		intent.putExtra("date", payDate);
		intent.putExtra("receiverCardNumber", receiverCardNumber);
		intent.putExtra("receiverName", receiverName);
		intent.putExtra("dateStr", dateText);
		intent.putExtra("mobilePhone", mobilePhone);
		intent.putExtra("bankName", bankName);
		startActivityForResult(intent, 212);
	}

	/**
	 * 还贷助手还贷计划修改
	 */
	final void requestModify() {
		// Only meaningful in edit mode: helperQueryBean is read without a check and is assigned
		// only when flag is "1". A blank customer number stops the request with a toast.
		String customeNo = cryptoApp.getAccountInfo().custNo;
		if (StringUtils.isEmpty(customeNo)) {
			showToast("客户编号不能为空");
			return;
		}
		try {
			String termNo = "ADR" + AppUtil.getDeviceId(this);
			JSONObject params = new JSONObject();
			params.put("channelCode", "EBANK");
			params.put("osType", "ADR");
			params.put("appVersion", AppUtil.getVersionName(this.getApplicationContext()));
			params.put("TermNo", termNo);
			params.put("Remark_code", "fangdai");
			params.put("Remark", helperQueryBean.remark);
			params.put("Sign_id", helperQueryBean.signId);
			params.put("Phone_no", helperQueryBean.phone);
			params.put("Pay_acno", payCardNumber);
			params.put("Acno", receiverCardNumber);
			params.put("Acname", receiverName);
			params.put("Acbank", bankName);
			params.put("RevdirectParty", remitParty);
			params.put("Pay_date", payDate);
			params.put("Pay_amount", payAmountEdit.getText()
					.toString().trim());
			params.put("Pay_freq", helperQueryBean.payFreq);
			// This is the text the user typed in the popup made by showPasswordDialog. pinKey is
			// sent next to it, and it is the same key that was given to that popup.
			params.put("Pwd", passwordDialog.getPassword());
			params.put("asePin", pinKey);
			params.put("rocket",
					AppUtils.buildRequestId(cryptoApp, "U", "01"));

			JSONObject request = new JSONObject();
			// The account's phone is both stored under "aesKey" and used as the key for
			// encryptRequest, so the whole params object travels only as the encrypted "data"
			// value.
			GlobalStore.getInstance().put("aesKey", cryptoApp.getPhone());
			request.put("data",
					AppUtils.encryptRequest(
							params, cryptoApp.getPhone()));

			BankClient.getInstance().modifyPlan(request.toString(), true, this);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 删除还贷助手计划
	 */
	final void requestDelete() {
		// Unlike a modify, only the plan's sign id identifies what to delete, together with the
		// password, pinKey and the request id.
		String customeNo = cryptoApp.getAccountInfo().custNo;
		if (StringUtils.isEmpty(customeNo)) {
			showToast("客户编号不能为空");
			return;
		}
		try {
			String termNo = "ADR" + AppUtil.getDeviceId(this);
			JSONObject params = new JSONObject();
			params.put("channelCode", "EBANK");
			params.put("osType", "ADR");
			params.put("appVersion", AppUtil.getVersionName(this));
			params.put("TermNo", termNo);
			params.put("Sign_id", helperQueryBean.signId);
			params.put("Pwd", passwordDialog.getPassword());
			params.put("asePin", pinKey);
			params.put("rocket",
					AppUtils.buildRequestId(cryptoApp, "U", "01"));

			JSONObject request = new JSONObject();
			GlobalStore.getInstance().put("aesKey", cryptoApp.getPhone());
			request.put("data",
					AppUtils.encryptRequest(
							params, cryptoApp.getPhone()));

			BankClient.getInstance().cancelPlan(request.toString(), true, this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查用户输入
	 * 
	 * @return 输入有效时返回true
	 */
	final boolean checkInput() {
		// The checks run in order and the first failure shows its toast and returns false. The
		// same-account check compares the displayed texts, so it depends on both views showing
		// card numbers in the same form.
		if (StringUtils.isEmpty(payCardText.getText().toString())) {
			showToast("请选择付款账号");
		} else if (StringUtils.isEmpty(receiverCardText.getText().toString())) {
			showToast("请输入收款账号");
		} else if (payCardText.getText().toString()
				.equals(receiverCardText.getText().toString())) {
			showToast("付款账户与收款账户不能相同");
		} else if (StringUtils.isEmpty(payDateText.getText().toString())) {
			showToast("请选择还款日期");
		} else if (StringUtils.isEmpty(payAmountEdit.getText().toString())) {
			showToast("请输入金额");
		} else if (Float.parseFloat(payAmountEdit.getText().toString()) == 0) {
			showToast("输入金额不能为0");
		} else if (Float.parseFloat(payAmountEdit.getText().toString()) > 50000.00f) {
			showToast("该卡本次最多可转出50000.00元");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 显示时间选择框
	 */
	@SuppressLint("NewApi")
	final void showDatePicker() {
		// Builds the date picker in code: a vertical layout in which the list takes the remaining
		// height (weight 1), with a back button below it that has 20-pixel margins.
		LinearLayout layoutRoot = new LinearLayout(this);
		layoutRoot.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams paramList = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LinearLayout.LayoutParams paramButton = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramButton.setMargins(20, 20, 20, 20);

		// 时间选择
		ListView listBody = new ListView(this);

		// 按钮
		Button btnConfirm = new Button(this);
		btnConfirm.setText("返回");
		btnConfirm.setBackground(getResources().getDrawable(
				R.drawable.dialog_ok_selector));
		btnConfirm.setPadding(10, 10, 10, 10);
		btnConfirm.setTextColor(getResources().getColor(R.color.color_white));

		dateAdapter = new DateSelectAdapter(this);
		listBody.setAdapter(dateAdapter);

		layoutRoot.addView(listBody, paramList);
		layoutRoot.addView(btnConfirm, paramButton);

		AlertDialog dialogDate = new AlertDialog.Builder(this)
				.setTitle("请选择日期").setView(layoutRoot).create();
		// Touching outside the dialog doesn't close it, so only the back button or the item
		// listener can end the choice.
		dialogDate.setCanceledOnTouchOutside(false);
		dialogDate.show();
		// Both listeners are attached after show() and are given the dialog instance. dateAdapter
		// is kept in a field, so the selected entry can be reached through the activity.
		listBody.setOnItemClickListener(new FrequencyItemClickListener(this,
				dialogDate));
		btnConfirm.setOnClickListener(new DialogCancelClickListener(this,
				dialogDate));
	}

	/**
	 * 查询设备列表，用于确定用户类型
	 */
	private void queryHelperList() {
		// Unlike the other requests, this query is sent as plain JSON without encryption. It has
		// fixed operation type "01" and empty start and end dates.
		String customeNo = cryptoApp.getAccountInfo().custNo;
		if (StringUtils.isEmpty(customeNo)) {
			showToast("客户编号不能为空");
			return;
		}
		try {
			JSONObject params = new JSONObject();
			params.put("operationType", "01");
			params.put("StartDate", "");
			params.put("EndDate", "");
			BankClient.getInstance().searchBindMobile(params.toString(), true,
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询银行预留手机号
	 */
	final void queryCertifyType() {
		// Checks the account's ID number, then sends it with payCard.plainCardNo, so a pay card
		// must have been chosen (result code 209) first.
		String certifyNo = this.cryptoApp.getAccountInfo().idNo;
		if (StringUtils.isEmpty(certifyNo)) {
			showToast("客户编号不能为空");
			return;
		}
		try {
			JSONObject params = new JSONObject();
			params.put("channelCode", "EBANK");
			params.put("osType", "ADR");
			params.put("appVersion", AppUtil.getVersionName(this));
			params.put("idNo", certifyNo);
			params.put("cardNo", payCard.plainCardNo);
			// Each known cardType maps to its own certifyType code. Any other type leaves the key
			// out of the request entirely.
			if ("BCS".equals(payCard.cardType)) {
				params.put("certifyType", "738");
			}
			if ("BCS_P".equals(payCard.cardType)) {
				params.put("certifyType", "735");
			}
			if ("BCSEBANK".equals(payCard.cardType)) {
				params.put("certifyType", "799");
			}
			params.put("rocket",
					AppUtils.buildRequestId(cryptoApp, "U", "01"));

			// Encrypted exactly like the modify and delete requests. The catch below swallows
			// every failure without a toast.
			JSONObject request = new JSONObject();
			GlobalStore.getInstance().put("aesKey", this.cryptoApp.getPhone());
			request.put("data",
					AppUtils.encryptRequest(
							params, this.cryptoApp.getPhone()));

			BankClient.getInstance().getReservedTelephone(request.toString(),
					true, this);

		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择付款卡
		if (resultCode == 209) {
			payCard = (BankCard) GlobalStore.getInstance().get(
					"payCardBean");
			payCardNumber = payCard.cardNo;
			payCardText.setText(payCard.encryptedCardNo);
		} else if (resultCode == 210) {
			// The receiver name depends on the device check. userType "10" means the current
			// device was in the list, and then the typed name is used. Otherwise the account
			// holder's own name is used.
			receiverCardNumber = (String) GlobalStore
					.getInstance().get("addCardNo");
			if (userType.equals("10")) {
				receiverName = (String) GlobalStore
						.getInstance().get("addreceiverName");
			} else {
				receiverName = cryptoApp.getAccountInfo().custName;
			}
			bankName = (String) GlobalStore
					.getInstance().get("addreceiverBankName");
			receiverCardText.setText((MaskUtil.maskCardNo(receiverCardNumber)));
		} else if (resultCode == 211) {
			// A receiver picked from the saved list also sets remitParty to its card number. The
			// 210 branch leaves remitParty unchanged.
			receiverCard = (CardApplyInfo) GlobalStore
					.getInstance().get("receiverCardInfo");
			receiverCardText.setText((MaskUtil.maskCardNo(receiverCard.cardNo)));
			receiverName = receiverCard.receiverName;
			receiverCardNumber = receiverCard.cardNo;
			bankName = receiverCard.branchName;
			remitParty = receiverCard.cardNo;
		} else if (resultCode == 212) {
			// 212 means a later screen finished the flow, so this screen passes the same code back
			// to the base onBackAction(int).
			onBackAction(212);
		}
		// 从确认页面返回的其他结果
		else if (requestCode == 212) {
			// Any other return from a screen started with request 212, such as backing out of
			// confirmation, makes the amount editable again.
			payAmountEdit.setEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_helper_mortgage_setting_info);
		// Must run before initViews, because queryHelperList reads the account info from
		// cryptoApp.
		this.cryptoApp = (CSApplication) getApplication();
		registerHeadComponent();
		this.setHeadTitle("还房贷");
		
		// Only "0" and "1" are handled. The right panel ("删除") shows only when editing, and
		// helperQueryBean is loaded only then.
		flag = getIntent().getStringExtra("flag");
		if (flag.equals("0")) {
			getRightPanel().setVisibility(View.GONE);
		} else if (flag.equals("1")) {
			helperQueryBean = (AutoPaySign) GlobalStore
					.getInstance().get("helperQueryListBean");
			getRightPanel().setVisibility(View.VISIBLE);
			getRightLabel().setText("删除");
		}
		initViews();
	}

	@Override
	protected void onNetworkAction(int requestCode, BaseResponse response) {
		// userType becomes "10" when some device's number equals this device id, "11" when the
		// list has devices but none match, and "12" for an empty list or any status other than 1.
		// For example, with devices A and B where B matches, the loop sets "11" and then "10".
		if (requestCode == 93011) {
			AccountListResponse res = (AccountListResponse) response;
			String currentPwdCode;
			switch (res.getStatusCode()) {
			case 1:
				currentPwdCode = AppUtil.getDeviceId(this);
				ArrayList<DeviceInfo> infos = (ArrayList<DeviceInfo>) res.deviceList;
				if (infos.size() != 0) {
					for (DeviceInfo deviceInfo : infos) {
						if (currentPwdCode.equals(deviceInfo.getDeviceNo())) {
							userType = "10";
							break;
						} else {
							userType = "11";
						}
					}
				} else {
					userType = "12";
				}
				break;
			default:
				userType = "12";
				break;

			}
		} else if (requestCode == 1021) {
			// A status of 0 with a valid mobile number opens the confirm screen, and the number
			// goes along as an extra. A blank number, an invalid number, or an error status shows
			// a toast and re-enables the amount.
			MobileNoResponse res = (MobileNoResponse) response;
			if (res.getStatusCode() == 0) {
				mobilePhone = res.getMobileNo();
				if (com.solmezo.ebank.crypto.StringUtils.isBlank(mobilePhone)) {
					showToast("银行预留手机为空,请到柜台办理！");
					payAmountEdit.setEnabled(true);
				} else if (!StringUtils.isMobileNo(mobilePhone)) {
					showToast("银行预留号码不是手机号码，请到柜台办理！");
					payAmountEdit.setEnabled(true);
				} else {
					// With an expired session the user is sent to login with request code 100.
					// This handler has no branch for that code.
					if (this.cryptoApp.isSessionValid()) {
						goToConfirm();
					} else {
						startActivityForResult(UserLoginActivity.class, 100);
					}
				}
			} else {
				showToast(res.getMessage());
				payAmountEdit.setEnabled(true);
			}
		} else if (requestCode == 999001) {
			// A successful modify reply opens the result screen with askType "change", using the
			// values this form currently holds.
			NextPayResponse res = (NextPayResponse) response;
			if (res.getStatusCode() == 0) {
				Intent intent = new Intent(HelperMortgageSettingInfoActivity.this,
						HelperResultActivity.class);
				intent.putExtra("payCardNumber", payCardNumber);
				intent.putExtra("payMoney", payAmountEdit
						.getText().toString().trim());
				intent.putExtra("date", payDate);
				intent.putExtra("bankName", bankName);
				intent.putExtra("receiverCardNumber", receiverCardNumber);
				intent.putExtra("receiverName", receiverName);
				intent.putExtra("dateStr", dateText);
				intent.putExtra("askType", "change");
				startActivityForResult(intent, 212);
			} else {
				showToast(res.getMessage() + "! ");
				payAmountEdit.setEnabled(true);
			}
		} else if (requestCode == 999000) {
			// A successful delete reply opens the same result screen with askType "delete". It is
			// also started with 212, so finishing it unwinds this screen too.
			NoDataResponse res = (NoDataResponse) response;
			if (res.getStatusCode() == 0) {
				Intent intent = new Intent(HelperMortgageSettingInfoActivity.this,
						HelperResultActivity.class);
				intent.putExtra("payCardNumber", payCardNumber);
				intent.putExtra("payMoney", payAmountEdit
						.getText().toString().trim());
				intent.putExtra("date", payDate);
				intent.putExtra("bankName", bankName);
				intent.putExtra("receiverCardNumber", receiverCardNumber);
				intent.putExtra("receiverName", receiverName);
				intent.putExtra("dateStr", dateText);
				intent.putExtra("askType", "delete");
				startActivityForResult(intent, 212);
			} else {
				showToast(res.getMessage() + "! ");
				payAmountEdit.setEnabled(true);
			}
		}
	}

	@Override
	protected void onRightAction() {
		super.onRightAction();
		// The right label exists only in edit mode, so this always asks for the password before a
		// delete.
		showPasswordDialog("delete");
	}
}
