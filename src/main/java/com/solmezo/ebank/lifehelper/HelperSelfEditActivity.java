/*
 * Screen for setting up a scheduled transfer plan: the user fills in a plan name, amount, paying
 * and receiving cards, frequency and date, and the screen sends them to
 * HelperMortgageConfirmOtherActivity. onCreate reads extras for two prefilled, locked entry modes
 * (isFromTransfer and isFromDetails), sets the default date to tomorrow, sends the selectPlanName
 * request and then builds the views. Replies chain through onNetworkAction: a successful 999002
 * reply fills the plan-name list and calls requestTransferRecords, 93011 sets transferType, and a
 * valid reserved phone in a 1021 reply leads to goToConfirm. Picker screens hand their picks back
 * through GlobalStore keys, which onActivityResult reads by result code.
 */
package com.solmezo.ebank.lifehelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.model.ParamInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.response.MobileNoResponse;
import com.solmezo.ebank.response.Msg999002Handler;
import com.solmezo.ebank.ui.adapter.BillTypeAdapter;
import com.solmezo.ebank.ui.adapter.CarTypeAdapter;
import com.solmezo.ebank.ui.adapter.DateSelectAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.wheel.WheelDialog;
import com.bravobex.studio.ui.wheel.WheelDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class HelperSelfEditActivity extends BankBaseActivity {

	TextView transferTimesText;
	TextView transferDateText;
	EditText planNameEdit;
	Button nextButton;

	PopupWindow payCardPopup;
	DateSelectAdapter dateAdapter;
	WheelDialog dateWheelDialog;
	Calendar transferCalendar;
	BillTypeAdapter payCardAdapter;
	private CarTypeAdapter frequencyAdapter;

	/**
	 * Null until a 93011 reply arrives, then "10" or "11"; onActivityResult treats null like "11",
	 * since "10".equals(null) is false.
	 */
	String transferType;
	CSApplication application;
	private CardApplyInfo receiverCardBean;
	private ImageView receiverCardImage;
	private BankCard payCardBean;

	private TextView payCardText;
	private EditText payMoneyEdit;

	/**
	 * Replaced by the param list of a successful 999002 reply; goToConfirm searches it by
	 * paraValue to find a code for the typed plan name.
	 */
	private ArrayList remarkList = new ArrayList();
	private ParamInfo remarkBean;

	private Boolean remarkMatched = false;

	private View payMoneyView;

	/**
	 * Filled from the intent only in the transfer and details modes, and read only by initViews in
	 * those modes; goToConfirm uses its own local copy taken from the field on screen.
	 */
	private String payMoney;
	private String receiverCardNumber;
	private String receiverName;
	private String receiverBankName;
	private String payCardNumber;
	private String mobilePhone;
	private String bankNo;

	String planType;
	String signMark;
	String payFrequency;
	private View payCardView;
	private View receiverNumberView;
	/**
	 * Entry modes read in onCreate. A new pay card coming back as result 209 clears isFromDetails,
	 * so goToConfirm and requestCertification then use payCardBean instead of payCardNumber.
	 */
	private boolean isFromTransfer = false;
	private boolean isFromDetails = false;
	private TextView receiverCardText;

	/**
	 * Builds the channel, OS type and app version JSON and sends it through selectPlanName with
	 * this activity as the callback; a JSON error is only printed.
	 */
	private void requestAppInfo() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("channelCode", "EBANK");
			jsonObject.put("osType", "ADR");
			jsonObject.put("appVersion", AppUtil.getAppVersion(this));
			BankClient.getInstance().selectPlanName(jsonObject.toString(), true,
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after onCreate has read the extras, because both prefilled modes take payMoney,
	 * payCardBean and the card numbers from the fields here.
	 */
	private void initViews() {
		payMoneyView = findViewById(R.id.v_pay_money);
		receiverNumberView = findViewById(R.id.v_receiver_number);
		planNameEdit = (EditText) findViewById(R.id.ed_plan_name);
		payCardText = (TextView) findViewById(R.id.tv_pay_card);
		receiverCardText = (TextView)findViewById(R.id.tv_receiver_card);
		payMoneyEdit = (EditText) findViewById(R.id.et_pay_money);
		AppUtils.addAmountWatcher(payMoneyEdit);
		transferTimesText = (TextView) findViewById(R.id.tv_transfer_times);
		transferDateText = (TextView) findViewById(R.id.tv_transfer_date);
		payCardView = findViewById(R.id.view_select_pay_card);
		receiverCardImage = (ImageView)findViewById(R.id.img_select_receiver_card);
		// Transfer mode locks the amount and both card selectors, shows the masked card numbers in
		// grey and fixes the plan name text.
		if(isFromTransfer) {
			payMoneyEdit.setEnabled(false);
			receiverNumberView.setEnabled(false);
			payCardView.setEnabled(false);
			receiverCardImage.setEnabled(false);
			if(payMoney.length() > 1) {
				payMoneyEdit.setText(payMoney.substring(1));
			}
			payMoneyEdit.setText(payMoney);
			payCardText.setText(MaskUtil.maskCardNo(payCardBean.cardNo));
			receiverCardText.setText(MaskUtil.maskCardNo(receiverCardNumber));
			payCardText.setTextColor(Color.rgb(177,177,177));
			receiverCardText.setTextColor(Color.rgb(177,177,177));
			planNameEdit.setText("转账");
		}
		if(isFromDetails) {
			payMoneyEdit.setEnabled(false);
			receiverNumberView.setEnabled(false);
			payCardView.setEnabled(false);
			receiverCardImage.setEnabled(false);
			planNameEdit.setText("转账");
			// Drops the first character of payMoney and shows two decimals, so a value whose tail
			// is 12.5 displays as 12.50; a one-character value leaves the amount field empty.
			if(payMoney.length() > 1) {
				payMoneyEdit.setText(String.format("%.2f", Float.parseFloat(payMoney.substring(1))));
			}
			payCardText.setText(MaskUtil.maskCardNo(payCardNumber));
			receiverCardText.setText(MaskUtil.maskCardNo(receiverCardNumber));
			payCardText.setTextColor(Color.rgb(177,177,177));
			receiverCardText.setTextColor(Color.rgb(177,177,177));
		}
		findViewById(R.id.img_select_plan_name).setOnClickListener(
				new SelfEditLogClickListener(this));
		payCardView.setOnClickListener(new SelfEditSelectPayCardClickListener(
				this));
		receiverCardImage.setOnClickListener(new SelfEditReceiverCardClickListener(this));
		frequencyAdapter = new CarTypeAdapter(this);
		findViewById(R.id.view_transfer_times).setOnClickListener(new SelfEditClearClickListener(this));
		findViewById(R.id.view_transfer_date).setOnClickListener(
				new SelfEditPeriodClickListener(this));
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new SelfEditConfirmClickListener(this));
		payCardAdapter = new BillTypeAdapter(this);
	}

	/**
	 * The popup is built on the first call and reused afterwards; its list shows payCardAdapter,
	 * which holds the 999002 param list, and a tap goes to SelfEditBankItemClickListener.
	 */
	final void showPayCardPopup() {
		if (payCardPopup == null) {
			Log.i("Tag", ">>>>>>>>>>>>1111");
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = inflater.inflate(
					R.layout.screen_code_select_card, null);
			ListView listView = (ListView) contentView.findViewById(R.id.list);
			listView.setDividerHeight(0);
			listView.setAdapter(payCardAdapter);
			listView.setOnItemClickListener(new SelfEditBankItemClickListener(this));
			payCardPopup = new PopupWindow(contentView,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Focusable plus outside-touchable plus a background drawable together let a touch outside
		// the popup dismiss it.
		payCardPopup.setFocusable(true);
		payCardPopup.setOutsideTouchable(true);
		payCardPopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Anchored below the plan name field, shifted 15 px right and 10 px down.
		payCardPopup
				.showAsDropDown(findViewById(R.id.ed_plan_name), 15, 10);

	}

	/**
	 * Builds a new adapter with the two fixed choices on every call, so opening the dialog again
	 * never doubles the items; touching outside does not close it, leaving the choice to
	 * SelfEditPeriodItemClickListener, which receives the dialog.
	 */
	final void showFrequencyDialog() {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams llParams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView lv = new ListView(this);
		frequencyAdapter = new CarTypeAdapter(this);
		frequencyAdapter.addItem("仅此一次");
		frequencyAdapter.addItem("每月一次");
		lv.setAdapter(frequencyAdapter);

		linearLayout.addView(lv, llParams1);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择转账频率")
				.setView(linearLayout).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		lv.setOnItemClickListener(new SelfEditPeriodItemClickListener(this,
				dialog));
	}

	final void showTransferDateListDialog() {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		// Weight 1 lets the list take the spare height, so the back button added below stays on
		// screen.
		LinearLayout.LayoutParams llParams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		LinearLayout.LayoutParams llParams2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		llParams2.setMargins(20, 20, 20, 20);
		ListView lv = new ListView(this);
		Button btnOk = new Button(this);
		btnOk.setText("返回");
		btnOk.setBackground(getResources().getDrawable(
				R.drawable.dialog_ok_selector));
		btnOk.setPadding(10, 10, 10, 10);
		btnOk.setTextColor(getResources().getColor(R.color.color_white));
		// dateAdapter is a field recreated on every open, so it always belongs to the dialog just
		// shown.
		dateAdapter = new DateSelectAdapter(this);
		lv.setAdapter(dateAdapter);
		linearLayout.addView(lv, llParams1);
		linearLayout.addView(btnOk, llParams2);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择日期")
				.setView(linearLayout).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// Both listeners get this call's dialog instance, because every call creates a new one.
		lv.setOnItemClickListener(new SelfEditItemClickListener(this, dialog));
		btnOk.setOnClickListener(new SelfEditDialogCancelListener(this, dialog));
	}

	/**
	 * The wheel starts at transferCalendar, which onCreate sets to one day after the current date;
	 * a confirmed choice goes to SelfEditDateClickListener.
	 */
	final void showTransferDateWheelDialog() {
		dateWheelDialog = new WheelDialogBuilder(this).setPositiveButton("确定",
				new SelfEditDateClickListener(this)).setTitle("转账日期")
				.setNegativeButton("取消", null).setCalendar(transferCalendar)
				.create();
		dateWheelDialog.show();
	}

	/**
	 * Checks the fields in screen order and stops at the first failure with a toast; it returns
	 * true only when every check passes.
	 */
	final boolean validateInput() {
		boolean result = false;
		String planName = planNameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(planName)) {
			showToast("计划名称不能为空");
		} else {
			// Amount bounds: 0.005 fails the 0.01 minimum, 50000 passes, and 50000.01 fails
			// because as a float it is still above 50000.
			String payMoney = payMoneyEdit.getText().toString().trim();
			if (StringUtils.isEmpty(payMoney)) {
				showToast("定期支出金额不能为空");
			} else if (Double.parseDouble(payMoney) < 0.01) {
				showToast("输入金额不能为0");
			} else if (Float.parseFloat(payMoney) > 50000f) {
				showToast("该卡本次最多可转出50000.00元");
			} else {
				String payCard = payCardText.getText().toString().trim();
				if (StringUtils.isEmpty(payCard)) {
					showToast("请选择付款账户");
				} else {
					// The pay and receive cards are compared as the texts shown on screen, not as
					// raw card numbers.
					String receiverCard = receiverCardText.getText().toString().trim();
					if (StringUtils.isEmpty(receiverCard)) {
						showToast("请选择收款账户");
					} else if(payCard.equals(receiverCard)) {
						showToast("付款账户与收款账户不能相同");
					} else {
						String transferTimes = transferTimesText.getText()
								.toString().trim();
						if (StringUtils.isEmpty(transferTimes)) {
							showToast("请选择转账频率");
						} else {
							String transferDate = transferDateText.getText()
									.toString().trim();
							if (StringUtils.isEmpty(transferDate)) {
								showToast("请选择转账日期");
							} else {
								result = true;
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Collects the screen values, resolves the remark code for the plan name and starts the
	 * confirm screen with request code 212.
	 */
	private void goToConfirm() {
		String planName = planNameEdit.getText().toString().trim();
		String payMoney = payMoneyEdit.getText().toString().trim();
		String payCard = payCardText.getText().toString().trim();
		String transferTimes = transferTimesText.getText().toString().trim();
		String transferDate = transferDateText.getText().toString().trim();
		// remarkList stays empty until a successful 999002 reply.
		remarkMatched = false;
		for (Object o : remarkList) {
			ParamInfo remarkBean = (ParamInfo) o;
			if (planName.equals(remarkBean.paraValue)) {
				// remarkMatched is reset before each search, so only the current name counts.
				remarkMatched = true;
				this.remarkBean = remarkBean;
				break;
			}
		}
		// The chosen pay card is also placed in GlobalStore under payCardBean before the intent is
		// built.
		GlobalStore.getInstance().put("payCardBean", payCardBean);
		Intent intent = new Intent(this,
				HelperMortgageConfirmOtherActivity.class);
		intent.putExtra("turnEdPlanName", planName);
		intent.putExtra("payMoney", payMoney);
		if (isFromTransfer) {
			intent.putExtra("isFromTransfer", isFromTransfer);
			intent.putExtra("bankNo", bankNo);
		}
		if(isFromDetails) {
			intent.putExtra("payCardNumber", payCardNumber);
		} else {
			// Outside details mode payCardBean must already be set, either from the transfer-mode
			// GlobalStore entry or from a 209 result.
			intent.putExtra("payCardNumber", payCardBean.cardNo);
		}
		intent.putExtra("receiverCardNumber", receiverCardNumber);
		intent.putExtra("turnTvTransferTimes", transferTimes);
		intent.putExtra("turnTvTransferDate", transferDate);
		intent.putExtra("mobilePhone", mobilePhone);
		intent.putExtra("receiverName", receiverName);
		intent.putExtra("bankName", receiverBankName);
		intent.putExtra("Pay_freq", payFrequency);
		if (remarkMatched) {
			intent.putExtra("Remark_code", remarkBean.paraCode);
		} else {
			// A plan name typed by the user that matches no remark entry is sent with the fixed
			// code zdy.
			intent.putExtra("Remark_code", "zdy");
		}
		startActivityForResult(intent, 212);
	}

	/**
	 * Goes on only when custNo is non-empty; it then sends operationType 01 with blank start and
	 * end dates through searchBindMobile.
	 */
	private void requestTransferRecords() {
		String customerNo = application.getAccountInfo().custNo;
		if (StringUtils.isEmpty(customerNo)) {
			showToast("客户编号不能为空");
		} else {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("operationType", "01");
				jsonObject.put("StartDate", "");
				jsonObject.put("EndDate", "");
				BankClient.getInstance().searchBindMobile(
						jsonObject.toString(), true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final void requestCertification() {
		String customerNo = application.getAccountInfo().idNo;
		// The value checked here is idNo, not a customer number, and an empty one stops the
		// request with a toast.
		if (StringUtils.isEmpty(customerNo)) {
			showToast("客户编号不能为空");
		} else {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject
						.put("channelCode", "EBANK");
				jsonObject.put("osType", "ADR");
				jsonObject.put("appVersion", AppUtil.getAppVersion(this));
				jsonObject.put("idNo", customerNo);
				if(isFromDetails) {
					jsonObject.put("cardNo", payCardNumber);
				} else {
					jsonObject.put("cardNo", payCardBean.cardNo);
				}
				// certifyType is always 738 in details mode; otherwise it follows
				// payCardBean.cardType: BCS gives 738, BCS_P gives 735, BCSEBANK gives 799, and
				// any other type sends no certifyType.
				if(isFromDetails) {
					jsonObject.put("certifyType", "738");
				} else {
					if ("BCS".equals(payCardBean.cardType)) {
						jsonObject.put("certifyType", "738");
					}
					if ("BCS_P".equals(payCardBean.cardType)) {
						jsonObject.put("certifyType", "735");
					}

					if ("BCSEBANK".equals(payCardBean.cardType)) {
						jsonObject.put("certifyType", "799");
					}
				}
				jsonObject.put("rocket",
						AppUtils.buildRequestId(application, "U", "01"));
				// The plain request goes inside postObject under data, encrypted by
				// AppUtils.encryptRequest with the application's phone value, which is also stored
				// under aesKey in GlobalStore.
				JSONObject postObject = new JSONObject();
				GlobalStore.getInstance().put("aesKey", application.getPhone());
				postObject.put("data", AppUtils.encryptRequest(jsonObject, application.getPhone()));
				BankClient.getInstance().getReservedTelephone(
						postObject.toString(), true, this);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, so any returning screen that sets 209 to 212 is
		// handled the same way.
		if (resultCode == 209) {
			payCardBean = (BankCard) GlobalStore.getInstance().get("payCardBean");
			payCardText.setText(payCardBean.encryptedCardNo);
			// Clearing isFromDetails makes later steps use the newly picked payCardBean.
			isFromDetails = false;
		} else if (resultCode == 210) {
			// transferType is set by the 93011 reply. "10" takes the added
			// receiver's name, and anything else uses the logged-in customer's name.
			if ("10".equals(transferType)) {
				receiverName = (String) GlobalStore.getInstance().get(
						"addreceiverName");
			} else {
				receiverName = application.getAccountInfo().custName;
			}
			receiverBankName = (String) GlobalStore.getInstance().get(
					"addreceiverBankName");
			receiverCardNumber = (String) GlobalStore.getInstance().get(
					"addCardNo");
			receiverCardText.setText(MaskUtil.maskCardNo(receiverCardNumber));
		} else if (resultCode == 211) {
			receiverCardBean = (CardApplyInfo) GlobalStore.getInstance().get("receiverCardInfo");
			receiverCardText.setText(MaskUtil.maskCardNo(receiverCardBean.cardNo));
			receiverName = receiverCardBean.receiverName;
			receiverCardNumber = receiverCardBean.cardNo;
			receiverBankName = receiverCardBean.branchName;
		} else if(resultCode == 212) {
			// goToConfirm uses 212 as its request code, and a 212 result is forwarded as
			// onBackAction(212).
			onBackAction(212);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_helper_selfedit_home);
		application = (CSApplication) getApplication();
		// The extras must be read before initViews, which fills the locked fields from them.
		isFromTransfer = getIntent().getBooleanExtra("isFromTransfer", false);
		isFromDetails = getIntent().getBooleanExtra("isFromDetails", false);
		if(isFromTransfer) {
			payCardBean = (BankCard) GlobalStore.getInstance().get("payCardBean");
			receiverCardNumber = getIntent().getStringExtra("receiverNumber");
			payMoney = getIntent().getStringExtra("payMoney");
			receiverName = getIntent().getStringExtra("receiverName");
			bankNo = getIntent().getStringExtra("bankNo");
			receiverBankName = getIntent().getStringExtra("bankName");
		}
		if(isFromDetails) {
			payCardNumber = getIntent().getStringExtra("payCardNumber");
			receiverCardNumber = getIntent().getStringExtra("receiverCardNumber");
			payMoney = getIntent().getStringExtra("payMoney");
			receiverName = getIntent().getStringExtra("receiverName");
		}
		// The default date is tomorrow; created on the last day of a month, it rolls over to the
		// first of the next month.
		transferCalendar = Calendar.getInstance();
		transferCalendar.add(Calendar.DATE, 1);
		registerHeadComponent();
		setHeadTitle("支出计划");
		getRightPanel().setVisibility(View.GONE);
		requestAppInfo();
		initViews();
	}

	@Override
	protected void onNetworkAction(int requestCode, BaseResponse response) {
		super.onNetworkAction(requestCode, response);
		// Handles reply codes 999002 (the list matched against plan names), 93011 (bound devices)
		// and 1021 (reserved phone); other codes reach only the superclass.
		if (requestCode == 999002) {
			Msg999002Handler result = (Msg999002Handler) response;
			if (result.getStatus() == 0) {
				// One list feeds both the popup adapter and the remark lookup in goToConfirm, and
				// success continues the chain with requestTransferRecords.
				ArrayList personList = result.paramList;
				payCardAdapter.addItems(personList);
				remarkList = personList;
				requestTransferRecords();
			} else {
				showToast(result.getMessage() + "! ");
			}
		} else if (requestCode == 93011) {
			AccountListResponse result = (AccountListResponse) response;
			// "10" when this device is among the bound devices, "11" otherwise
			if (result.getStatus() == 1) {
				String deviceId = AppUtil.getDeviceId(this);
				if (0 == result.deviceList.size()) {
					this.transferType = "11";
				} else {
					// For the devices A and B with this device being B, A sets "11", then B sets
					// "10" and stops the loop; an empty list or a status other than 1 gives "11".
					for (DeviceInfo device : (ArrayList<DeviceInfo>) result.deviceList) {
						if (deviceId.equals(device.getDeviceId())) {
							this.transferType = "10";
							break;
						} else {
							this.transferType = "11";
						}
					}
				}
			} else {
				this.transferType = "11";
			}
		} else if (requestCode == 1021) {
			MobileNoResponse result = (MobileNoResponse) response;
			// Only a non-blank number that passes isMobileNo reaches goToConfirm, which passes
			// mobilePhone on to the confirm screen.
			if (result.getStatus() == 0) {
				mobilePhone = result.getMobileNo();
				if (StringUtils.isBlank(mobilePhone)) {
					showToast("银行预留手机为空,请到柜台办理！");
				} else {
					if(!StringUtils.isMobileNo(mobilePhone)) {
						showToast("银行预留号码不是手机号码，请到柜台办理！");
					} else {
						goToConfirm();
					}
				}
			} else {
				showToast(result.getMessage());
			}
		}
	}
}
