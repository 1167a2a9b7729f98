/*
 * Takes an amount to pay to a receiver whose details arrive as JSON in the "json" extra.
 * confirmPayment validates the input and hands the amount to the CardPaymentActivity base through
 * showDefaultCard. The onPayAction override signs, encrypts and sends the transfer request.
 * onNetworkAction handles the reply for flag 93010: on success it opens CodePaySuccessActivity,
 * and on failure it shows a message dialog. Result code 204 from the success screen is passed on
 * from onActivityResult.
 */
package com.solmezo.ebank.receiverAndScan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.client.CardPaymentActivity;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeInputMoneyActivity extends CardPaymentActivity{
	private TextView tv_receiver_name;
	private EditText et_pay_money;
	private SharedPreferences prefs;
	private CSApplication application;
	/**
	 * Payer fields are reloaded from the account in validateInput. Receiver fields are set once by
	 * readIntentData and stay null for any key it could not read.
	 */
	private String customerName,customerIdCard,customerMobile;
	private String receiverCardNo,receiverName,toBankName,toBankId,mobileNo,payMoney;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_code_pay_money);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		application = (CSApplication) getApplication();
		UserInfo userInfo = application.getAccountInfo();
		customerIdCard = userInfo.idNo;
		customerName = userInfo.custName;
		customerMobile = userInfo.mobileNo;
		registerHeadComponent();
		setHeadTitle("输入付款金额");
		getRightPanel().setVisibility(View.GONE);
		
		// readIntentData runs before initViews so that receiverName is known when the heading is
		// set.
		readIntentData();
		initViews();
	}
	
	 
	private void initViews() {
		tv_receiver_name = (TextView) findViewById(R.id.tv_receiver_name);
		et_pay_money = (EditText) findViewById(R.id.et_pay_money);
		AppUtils.addAmountWatcher(et_pay_money);
		// The heading with the masked receiver name is set only when a name was read.
		if (!StringUtils.isEmpty(receiverName))
			tv_receiver_name.setText("您正在向" + MaskUtil.maskName(receiverName)
					+ "付款");
		((Button) findViewById(R.id.btn_confirm_pay)).setOnClickListener(
				new NextStepClickListener(this));
	}
	/**
	 * Only input that passes validation is stored as the amount. It then sets the base flow's tip,
	 * hides BCSEBANK cards and shows the default card.
	 */
	final void confirmPayment() {
		boolean result = validateInput();
		if (result) {
			this.setPayMoney(et_pay_money.getText().toString());
			this.setTip("扫一扫付款");
			this.setShowBCSEBANK(false);
			this.showDefaultCard();
		}
	}
	
	/**
	 * A missing key throws JSONException at that key. Fields read before it keep their values and
	 * later ones stay null, so validateInput then refuses an empty receiver name or card number.
	 */
	private void readIntentData(){
		String json = this.getIntent().getStringExtra("json");
		try {
			JSONObject j = new JSONObject(json);
			receiverCardNo =j.getString("trans_dest_acct_id");
			receiverName = j.getString("receiver_name");
			toBankName=j.getString("cdtBranchName");
			toBankId=j.getString("cdtBranchId");
			mobileNo=j.getString("mobileNo");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Runs the checks in order and toasts only the first failure. The last check formats the
	 * amount to two decimals, so 0.001 becomes 0.00 and is refused, while 0.01 passes.
	 */
	private boolean validateInput() {
		payMoney = et_pay_money.getText().toString();
		UserInfo userInfo = application.getAccountInfo();
		customerIdCard = userInfo.idNo;
		customerName = userInfo.custName;
		customerMobile = userInfo.mobileNo;
		
		if (StringUtils.isEmpty(payMoney)) {
			showToast("请输入付款金额");
		} else if (StringUtils.isEmpty(customerName)) {
			showToast("付款姓名不能为空");
		} else if (StringUtils.isEmpty(customerIdCard)) {
			showToast("客户身份证不能为空");
		} else if (StringUtils.isEmpty(receiverName)) {
			showToast("收款姓名不能为空");
		} else if (StringUtils.isEmpty(receiverCardNo)) {
			showToast("收款卡号不能为空");
		}else if (String.format("%.2f", Float.parseFloat(payMoney)).equals("0.00")) {
			showToast("付款金额不能为0");
		} else {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true as soon as any card has type BCS, ignoring case. Returns false when there is no
	 * account info or no such card.
	 */
	final boolean hasBcsCard() {
		UserInfo userInfo = application.getAccountInfo();
		if (userInfo != null) {
			for(BankCard card : (ArrayList<BankCard>) userInfo.cardList){
				if(card.cardType.equalsIgnoreCase("BCS")){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * OK goes to CardInfoClickListener and cancel goes to a listener that does nothing. The dialog
	 * is shown only while the activity is not finishing.
	 */
	final void showAddCardDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setMessage("小e发现您还未加挂星河金融借记卡,赶紧去添加吧");
		dialog.setTitle("温馨提示");
		dialog.setIconRes(R.drawable.alert_ic);
		dialog.setBackgroundRes(R.drawable.round_border_new);
		dialog.setOkButton("确定", new CardInfoClickListener(this));
		dialog.setCancelButton("取消", new NoopClickListener(this));
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), -1, -1);
		}
	}
	
	/**
	 * Shows a dialog with one button, which runs BackClickListener.
	 */
	protected void showMessageDialog(String msg) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setOkButton("返回", new BackClickListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage(msg);
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), -1, -1);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 204 is the code CodePaySuccessActivity sends back on every back action. This screen
		// passes the same code on, so both screens leave together.
		if (resultCode == 204) {
			onBackAction(204);
		}
	}

	@Override
	protected void onNetworkAction(int flag, BaseResponse result) {
		super.onNetworkAction(flag, result);
		if (flag == 93010) {
			TransferResponse vpayResponse = (TransferResponse) result;
			// A return code of 0 counts as success. The two permission messages below map to the
			// same text about signing up for transfers; any other message is shown as it is.
			if (vpayResponse.getRetCode() == 0) {
				Intent intent = new Intent(this, CodePaySuccessActivity.class);
				intent.putExtra("payMoney", payMoney);
				// Started for result so that its 204 comes back to onActivityResult.
				startActivityForResult(intent, 204);
			} else {
				String retMsg = vpayResponse.getRetMsg();
				if (retMsg.contains("无授权设备或授权设备不符,请使用网银授权设备进行转账")) {
					showMessageDialog("您的账户还未进行非同名转账签约。若您为星河金融专业版网银客户，可在网银中完成转账签约后可支持非同名转账！");
				}else if(retMsg.contains("无权限做该类型交易")){
					showMessageDialog("您的账户还未进行非同名转账签约。若您为星河金融专业版网银客户，可在网银中完成转账签约后可支持非同名转账！");
				} else {
					showMessageDialog(vpayResponse.getRetMsg());
				}
			} 
			return;
		}
	}

	@Override
	public void onPayAction() {
		UserInfo userInfo = application.getAccountInfo();
		String custNo = userInfo.custNo;
		
		if(StringUtils.isEmpty(custNo)){
			showToast("用户号不能为空");
		}else{
			if(getCard().plainCardNo.equals(receiverCardNo)){
				showToast("收款卡号不能和付款卡号相同");
			}else{
				try {
					JSONObject json = new JSONObject();
					json.put("custId", custNo);
					json.put("transferType", "02");
					json.put("toAcc", receiverCardNo);
					json.put("fromAcc", getCard().plainCardNo);
					json.put("toBankId", toBankId);
					json.put("toBankName", toBankName);
					json.put("pin", getPwdStr());
					json.put("AESpin", getPubKey());
					json.put("mobileNo", customerMobile);
					json.put("amt", payMoney);
					// This second put under the same key replaces customerMobile, so the request
					// carries the receiver's mobile. customerMobile still goes into the SKEY
					// input.
					json.put("mobileNo", mobileNo);
					json.put("addComm", "1");
					json.put("rocket", AppUtils.buildRequestId(application, "U","01"));
					json.put("recvName", receiverName);
					
					json.put("flag", "RichScan");
					
					
					json.put("ip", "");
					json.put("location", "0-0");
					json.put("phoneModel", Build.MODEL);
					json.put("systemVersion", "ADR--" + Build.MODEL);
					json.put("androidId", AppUtil.getAndroidId(CodeInputMoneyActivity.this));
					json.put("IMEI", AppUtil.getImei(CodeInputMoneyActivity.this));
					json.put("MAC", AppUtil.getMacAddress(CodeInputMoneyActivity.this));
					json.put("IDFA", "");
					json.put("clientVersion", AppUtil.getAppVersion(CodeInputMoneyActivity.this));
					json.put("phoneUniqueKey","ADR" + AppUtil.getImei(CodeInputMoneyActivity.this));
					// The signature input joins payer card, amount, receiver card and payer mobile
					// with no separators. For example, 111, 5.00, 222 and 133 give 1115.00222133.
					String inStr = getCard().plainCardNo+payMoney+receiverCardNo+customerMobile;
					String skey = ApiConfig.buildSignature(inStr, "");
					json.put("SKEY", skey);
					// The signed object is encrypted with the phone and sent as the single data
					// field of the outer JSON.
					String data = AppUtils.encryptRequest(json, application.getPhone());
					JSONObject json2 = new JSONObject();
					json2.put("data", data);
					BankClient.getInstance().transferCard(json2.toString(), true, this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
	}
}
