/*
 * Shows the confirm-payment screen for one traffic violation and submits the fine payment.
 * onCreate reads the violation, vehicle and driver-licence beans from GlobalStore and derives the
 * total from the fine and late fee. fillCardAdapter then fills the views and wires the agreement
 * link, checkbox and pay button. submitPayment checks the limits for violations without a decision
 * number, builds the request with an encrypted data block and sends it through BankClient with
 * this activity as callback. onNetworkAction routes the reply to the result, failure or alert
 * screen, and a 700 result from either screen closes this one with the same code.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.DriverLicenseDetail;
import com.solmezo.ebank.model.TrafficViolation;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.model.VehicleInfo2;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ActionResponse;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.math.BigDecimal;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 交通违法接受处罚——缴费页面(确认缴费)
 * 
 */
public class ProvinceTrafficConfirmPayActivity extends PTrafficCardPaymentActivity {

	private TextView minScoreText;
	private TextView punishMoneyText;
	private TextView licenseNumberText;
	private TextView userNameText;
	private TextView sumScoreText;
	Button confirmPayButton;
	private CSApplication app2;
	private TrafficViolation illegalInfo;
	private VehicleInfo2 bindCarInfo;
	private DriverLicenseDetail userInfo;
	private SharedPreferences prefs;
	private TextView agreementLinkText;
	private CheckBox agreeCheckBox;
	private final String agreementContent = "我已阅读并认同本业务的相关声明，并同意接受《e钱庄缴费客户服务协议》";
	private float fineAmount;
	private float overdueAmount;
	/**
	 * Fine plus late fee; it is shown on screen, checked against the 200 limit, sent as totalAmt
	 * and fed into the signature.
	 */
	float totalAmount;

	public ProvinceTrafficConfirmPayActivity() {
	}

	/**
	 * Starts ProtocolsActivity with the given title and url as extras and expects no result back.
	 */
	final void openProtocol(String title, String url) {
		Intent intent = new Intent(this, ProtocolsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	/**
	 * Reads illegalInfo, userInfo and totalAmount, so onCreate must set all three before calling
	 * this.
	 */
	private void fillCardAdapter() {
		this.minScoreText = ((TextView) findViewById(R.id.tv_min_score));
		this.punishMoneyText = ((TextView) findViewById(R.id.tv_punish_money));
		this.licenseNumberText = ((TextView) findViewById(R.id.tv_license_number));
		this.userNameText = ((TextView) findViewById(R.id.tv_user_name));
		this.sumScoreText = ((TextView) findViewById(R.id.tv_sum_score));
		this.confirmPayButton = ((Button) findViewById(R.id.btn_confirm_pay));
		this.agreementLinkText = ((TextView) findViewById(R.id.tv_agreement));
		this.agreeCheckBox = ((CheckBox) findViewById(R.id.check_agree));
		// The last 13 characters (the agreement title) are coloured and clickable.
		SpannableStringBuilder agreementBuilder = new SpannableStringBuilder("我已阅读并认同本业务的相关声明，并同意接受《e钱庄缴费客户服务协议》");
		// Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE; the colour span and the click span cover the same
		// range, so the tappable text is exactly the blue text.
		agreementBuilder.setSpan(
				new ForegroundColorSpan(Color.BLUE), "我已阅读并认同本业务的相关声明，并同意接受《e钱庄缴费客户服务协议》"
						.length() - 13, "我已阅读并认同本业务的相关声明，并同意接受《e钱庄缴费客户服务协议》".length(), 34);
		agreementBuilder.setSpan(
				new ConfirmPayAgreementSpan(this, "我已阅读并认同本业务的相关声明，并同意接受《e钱庄缴费客户服务协议》"), "我已阅读并认同本业务的相关声明，并同意接受《e钱庄缴费客户服务协议》"
						.length() - 13, "我已阅读并认同本业务的相关声明，并同意接受《e钱庄缴费客户服务协议》".length(), 34);
		this.agreementLinkText.setText(agreementBuilder);
		// The click span only receives taps when LinkMovementMethod is set on the view.
		this.agreementLinkText.setMovementMethod(LinkMovementMethod
				.getInstance());
		this.agreeCheckBox
				.setOnCheckedChangeListener(new ConfirmPayAgreeCheckListener(
						this));
		this.confirmPayButton
				.setOnClickListener(new ConfirmPayOnClickListener(this));
		// Without a decision number the violation's own points are shown, e.g. scoreCode 3 shows
		// 3分; with a decision number this screen shows 0分.
		if (StringUtils.isEmpty(this.illegalInfo.processNo))
			this.minScoreText
					.setText(this.illegalInfo.scoreCode + "分");
		else
			this.minScoreText.setText("0分");
		// Two decimals, e.g. a total of 150.5 shows 150.50元.
		this.punishMoneyText.setText(String.format("%.2f", new Object[] { Float
				.valueOf(this.totalAmount) }) + "元");
		// Licence number and name come from userInfo, not from the violation, and are masked
		// before display.
		this.licenseNumberText.setText(MaskUtil
				.maskIdNumber(this.userInfo.licenseNo));
		this.userNameText
				.setText(MaskUtil.maskName(this.userInfo.name));
		this.sumScoreText.setText(this.userInfo.points + "分");
	}

	/**
	 * The dialog is centred (gravity 17) and shown only while the activity is not finishing, so it
	 * is never attached to a closing window.
	 */
	final void findBcsCard() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(17);
		dialog.setMessage("小e发现您还未加挂星河金融借记卡,赶紧去添加吧");
		dialog.setTitle("温馨提示");
		dialog.setIconRes(R.drawable.alert_ic);
		dialog.setBackgroundRes(R.drawable.round_border_new);
		dialog.setOkButton("确定",
				new ConfirmPayOpenCardInfoListener(this));
		dialog.setCancelButton("取消",
				new ConfirmPayNoOpClickListener(this));
		if (!(isFinishing()))
			dialog.show(getWindow().getDecorView(), -1, -1);
	}

	// Returns whether the logged-in account has a linked "BCS" card.
	final boolean hasBcsCard() {
		UserInfo accountInfo = this.app2.getAccountInfo();
		if (accountInfo != null) {
			Iterator cardIterator = accountInfo.cardList.iterator();
			// Returns true at the first card whose cardType equals BCS ignoring case; an empty
			// list or no match ends in false, and a null account also gives false.
			do {
				if (!(cardIterator.hasNext()))
					return false;
			} while (!(((BankCard) cardIterator.next()).cardType.equalsIgnoreCase("BCS")));
			return true;
		}
		return false;
	}

	@Override
	public void submitPayment() {
		// custNo must be non-empty before any other check; points and scoreCode are then parsed as
		// integers.
		if (StringUtils.isEmpty(this.app2.getAccountInfo().custNo))
			showToast("用户号不能为空");
		else {
			int i = Integer.parseInt(this.userInfo.points);
			int j = Integer.parseInt(this.illegalInfo.scoreCode);
			// Both limits apply only when processNo is empty: the total must not exceed 200, so
			// 150 + 60 = 210 is refused; points plus scoreCode must not exceed 11, so 9 + 3 = 12
			// is refused. With a decision number both checks are skipped.
			if ((StringUtils.isEmpty(this.illegalInfo.processNo))
					&& (this.totalAmount > 200.0F))
				showToast("只能缴纳金额不大于200元的罚款");
			else if ((StringUtils.isEmpty(this.illegalInfo.processNo))
					&& (i + j > 11))
				showToast("您的驾驶证可用分数不足");
			else
				try {
					JSONObject request = new JSONObject();
					request.put("xh", this.illegalInfo.serialNo);
					request.put("wfsj", this.illegalInfo.violationTime);
					request.put("wfdz",
							this.illegalInfo.violationAddress);
					request.put("wfxw", this.illegalInfo.violationCode);
					request.put("dsr", this.illegalInfo.driverName);
					request.put("fxjg", this.illegalInfo.organCode);
					request.put("fxjgmc", this.illegalInfo.organName);
					request.put("clsj", this.illegalInfo.handleTime);
					request.put("cljg", this.illegalInfo.handleResult);
					request.put("cljgmc",
							this.illegalInfo.handleResultName);
					request.put("zt", this.illegalInfo.status);
					// cjlb is 1 without a decision number and 2 with one, the same split the
					// checks above use.
					if (StringUtils.isEmpty(this.illegalInfo.processNo))
						request.put("cjlb", "1");
					else
						request.put("cjlb", "2");
					request.put("sl", "1");
					request.put("jrqd", "");
					request.put("quickpayid", "");
					request.put("zdh", this.illegalInfo.ackNo);
					request.put("jkshh", this.illegalInfo.paymentSerial);
					JSONObject payData = new JSONObject();
					payData.put("illRecodeScore",
							this.illegalInfo.scoreCode);
					payData.put("decisionNo",
							this.illegalInfo.processNo);
					payData.put("driveLicenseNo",
							this.illegalInfo.licenseNo);
					payData.put("carNoType", this.bindCarInfo.plateType);
					payData.put("carNo", this.bindCarInfo.plateNo);
					payData.put("engineNo", this.bindCarInfo.engineNo);
					// bankNo and the signature both take the card returned by getSelectedCard.
					payData.put("bankNo", getSelectedCard().cardNo);
					payData.put("fineAmt", this.illegalInfo.fineAmount);
					payData.put("overdueAmt", this.illegalInfo.lateFee);
					// totalAmt is the float's string form, e.g. 210.0, not the two-decimal text
					// shown on screen.
					payData.put("totalAmt",
							new StringBuilder().append(this.totalAmount)
									.toString());
					payData.put("curDriverLicenseNo",
							this.userInfo.licenseNo);
					// The PIN from getPasswordInput and the session key travel only inside the
					// encrypted data block.
					payData.put("pin", getPasswordInput());
					payData.put("aesPin", getSessionKey());
					payData.put("certifyType", "738");
					payData.put("tpstype", "1");
					// skey is built from licence number plus engine number, and card number plus
					// total; changing any of these fields, or the total's string form, changes the
					// signature.
					payData.put("skey", ApiConfig.buildSignature(
							new StringBuilder()
									.append(this.illegalInfo.licenseNo)
									.append(this.bindCarInfo.engineNo)
									.toString(),
							new StringBuilder().append(getSelectedCard().cardNo)
									.append(this.totalAmount).toString()));
					// payData is added only as the output of AppUtils.encryptRequest with the
					// account phone, while the violation fields stay plain in the outer request.
					request.put("data",
							AppUtils.encryptRequest(payData,
									this.app2.getPhone()));
					// The reply arrives in this activity's onNetworkAction.
					BankClient.getInstance().payTrafficPunishment(
							request.toString(), true, this);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result and fail screens are opened with 700, and the detail screen handles 700 the
		// same way, so the whole payment chain closes back together.
		if (resultCode == 700)
			onBackAction(700);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_province_traffic_confirm_pay);
		registerHeadComponent();
		setHeadTitle("接受处罚");
		getRightPanel().setVisibility(8);
		this.prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		this.app2 = ((CSApplication) getApplication());
		// All three beans must already be in GlobalStore under these keys, because every later
		// step dereferences them.
		this.illegalInfo = ((TrafficViolation) GlobalStore.getInstance().get("illegalBean"));
		this.bindCarInfo = ((VehicleInfo2) GlobalStore.getInstance().get("bindCarBean"));
		this.userInfo = ((DriverLicenseDetail) GlobalStore.getInstance().get("userInfoBean"));
		// A non-numeric amount counts as 0, as the detail screen shows it.
		this.fineAmount = StringUtils.isNumber(this.illegalInfo.fineAmount) ? Float.parseFloat(this.illegalInfo.fineAmount) : 0;
		this.overdueAmount = StringUtils.isNumber(this.illegalInfo.lateFee) ? Float.parseFloat(this.illegalInfo.lateFee) : 0;
		// Adding through decimal strings keeps float error out of the sum, e.g. 100.1 and 50.2
		// give exactly 150.3 before the result is turned back into a float.
		this.totalAmount = new BigDecimal(String.valueOf(this.fineAmount)).add(new BigDecimal(String.valueOf(this.overdueAmount))).floatValue();
		fillCardAdapter();
	}

	@Override
	protected void onNetworkAction(int requestId, BaseResponse response) {
		super.onNetworkAction(requestId, response);
		// 13603 is the only request handled here; any other id goes only to the superclass.
		if (requestId == 13603) {
			ActionResponse actionResponse = (ActionResponse) response;
			// A zero result code re-stores the beans for the success screen. Otherwise a POPMSG
			// action shows the server message in place, and any other or empty action opens the
			// fail screen; both screens are opened with request code 700.
			if (actionResponse.getResultCode() == 0) {
				Intent intent = new Intent(this,
						PTrafficPayResultActivity.class);
				GlobalStore.getInstance().put("bindCarBean", this.bindCarInfo);
				GlobalStore.getInstance().put("illegalBean", this.illegalInfo);
				GlobalStore.getInstance().put("userInfoBean", this.userInfo);
				intent.putExtra("isSuccess", true);
				startActivityForResult(intent, 700);
			} else if (!StringUtils.isEmpty(actionResponse.action))
				if (actionResponse.action.equals("POPMSG"))
					showAlertDialog(actionResponse.getMessage());
				else
					startActivityForResult(PTrafficPayFailActivity.class, 700);
			else
				startActivityForResult(PTrafficPayFailActivity.class, 700);
		}
	}
}
