/*
 * Confirms a card-to-account transfer in three network round trips. The screen first shows the
 * amount, payee and expected arrival time, and sends an SMS code as soon as the views are ready.
 * It then checks the typed code and the 6-character password, and finally submits an encrypted
 * transfer and opens AccountResultActivity. Each step is started from onNetworkAction when the
 * previous reply has result code 0, told apart by request codes 999992, 999993 and 93010. The
 * intent extras read in onCreate must be set before setupViews, which parses payMoney and fires
 * the first request. The transNonce made by the SMS send is reused when the code is verified.
 */
package com.solmezo.ebank.transferAccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.ChineseAmountFormatter;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class AccountConfirmActivity extends BankBaseActivity {

	private EditText  verifyCodeInput;
	private Button    verifyButton;
	PassGuardEdit    passwordInput;
	Button        confirmButton;
	/**
	 * Attached to passwordInput in setupViews; the watcher class is given this activity.
	 */
	private TextWatcher  amountTextWatcher = new ConfirmInputWatcher(this);
	private TextView       timeText;
	private TextView      phoneText;

	// view
	private TextView        receiverNameText;
	private TextView        receiverNumberText;
	private TextView        bankNameText;
	private TextView        netPointText;
	private View        netPointLayout;

	// request data
	private String		   payCardNumber ;
	private String 		   payMoney ;
	private String 		   bankNo ;
	private String       receiverNumber ;
	private String       receiverName ;
	private String          routeId ;
	private String          netPointCode ;
	private String          bankName ;
	private String          netPointName ;
	private String          mobilePhone ;
	private String          mobileNo ;
	private String          remark ;
	private boolean             netPointVisible ;
	private BankCard  payCardBean ;
	/**
	 * A random 16-character value made on every SMS send in requestVerifyCode and passed again to
	 * verifySmsCode, so a code is always checked against the most recent send.
	 */
	private String          transNonce;
	/**
	 * Read from the signMark extra; in submitTransfer the value "11" selects transferType "01"
	 * before the bank name is looked at.
	 */
	private String          signMark;

	private TextView        upperAmountText;
	private TextView        lowAmountText;
	/**
	 * A random 32-character key made once per activity instance. It is set as the password field's
	 * cipher key and also sent as AESpin in the transfer body, so both uses read this same field.
	 */
	private String           aesKey = StringUtils.randomString(32);
	private CSApplication application;

	// view object
	private void setupViews()
	{
		lowAmountText = (TextView)   findViewById(R.id.tv_transfer_money_low);
		upperAmountText = (TextView)   findViewById(R.id.tv_transfer_money_upper);
		receiverNameText = (TextView)   findViewById(R.id.tv_receiver_name);
		receiverNumberText = (TextView)   findViewById(R.id.tv_receiver_number);
		bankNameText = (TextView)   findViewById(R.id.tv_open_bank_name);
		netPointText = (TextView)   findViewById(R.id.tv_open_net_point);
		verifyCodeInput = (EditText)  findViewById(R.id.et_verify_code);
		verifyButton = (Button)   findViewById(R.id.btn_verify);
		passwordInput = (PassGuardEdit)  findViewById(R.id.transe_password);
		confirmButton = (Button)   findViewById(R.id.btn_confirm);
		netPointLayout = (View)       findViewById(R.id.v_open_net_point);
		timeText = (TextView)   findViewById(R.id.tv_time);
		phoneText = (TextView)   findViewById(R.id.tv_phone);

		// setup
		passwordInput.addTextChangedListener(amountTextWatcher);

		// payMoney must parse as a number, or parseDouble throws and the screen fails to set up.
		// Amounts below 1 get a "0" put in front of formatMoney's output, and amounts of 1 or more
		// are shown as formatted: for example 0.5 takes the first branch and 12 the second.
		if (Double.parseDouble(payMoney) < 1){
			lowAmountText.setText("0" + AppUtils.formatMoney(payMoney) + "元");
		} else {
			lowAmountText.setText(AppUtils.formatMoney(payMoney) + "元");
		}
		// The same amount is also shown written out by ChineseAmountFormatter.
		upperAmountText.setText(ChineseAmountFormatter.toChineseAmount(Double.parseDouble(payMoney)));
		receiverNameText.setText(receiverName);
		receiverNumberText.setText(MaskUtil.formatAccountNo(receiverNumber));
		bankNameText.setText(bankName);
		netPointText.setText(netPointName);

		// The branch row is shown only when the caller passed netPointIsVisible as true; a missing
		// extra counts as false.
		if (!netPointVisible){
			netPointLayout.setVisibility(View.GONE);
		} else {
			netPointLayout.setVisibility(View.VISIBLE);
		}

		confirmButton.setEnabled(false);
		confirmButton.setBackgroundResource(R.drawable.shape_btn_unenable);

		// A route id of "BEPS" in any letter case gets the two-working-day arrival text. Any other
		// value, and a null or empty route id, gets the five-minute text.
		if (!StringUtils.isEmpty(routeId)){
			if (routeId.equalsIgnoreCase("BEPS")){
				timeText.setText("预计两个工作日到账，收款时间取决于收款银行");
			} else {
				timeText.setText("预计5分钟内到账，收款时间取决于收款银行");
			}
		} else {
			timeText.setText("预计5分钟内到账，收款时间取决于收款银行");
		}

		phoneText.setText("验证码已发送至银行卡预留手机号（" + MaskUtil.maskPhone(mobilePhone) + "）");
		// The password field takes at most 6 characters, the same figure checkVerifyCodeAndPin
		// requires from getOutput3() before it will verify.
		passwordInput.setMaxLength(6);
		passwordInput.setEncrypt(true);
		passwordInput.setButtonPress(true);
		passwordInput.setCipherKey(aesKey);
		passwordInput.a(true);
		passwordInput.setLongClickable(false); 
        // ApiConfig.enabled picks which of the two PassGuardEdit reorder constants the field uses.
        if (ApiConfig.enabled){
            passwordInput.setReorder(PassGuardEdit.b);
        } else {
            passwordInput.setReorder(PassGuardEdit.a);
        }
		passwordInput.setPublicKey("30818902818100DF7AD158660B8786045603B27C6411B54F6CF6CED1DDE10DEFA9184809BD1404E48EC386E97F945FA5FA2C3C2468F4BDED4403406FDDCC688B93A92E2A9FCE917CB12AA66A4FBFDBC0FED5BE7AA6D03EA35D6ADAA4FF44618538DA68C3EC722F8B4093B63B4AA1CF1E263938335FABA9CD42E1E18EA55C4F99DBD3DC26C0BCCDD9CE3275AA");
		passwordInput.c();
		verifyButton.setOnClickListener(new ConfirmSubmitClickListener(this));
		confirmButton.setOnClickListener(new ConfirmCancelClickListener(this));
		// Sends the first SMS code right away, so the countdown and transNonce exist before the
		// user can verify.
		requestVerifyCode();
	}

	// action calls
	final void requestVerifyCode()
	{
		// When the account info has no customer number, nothing is sent and no countdown starts.
		if (StringUtils.isEmpty(application.getAccountInfo().custNo)){
			this.showToast("客户编号不能为空");
            return;
		}
		try {
			// request body
			final JSONObject body = new JSONObject();
			// The SMS request carries the masked card number and the amount as JSON text.
			body.put("cardno",MaskUtil.maskCardNo(payCardNumber));
			body.put("amt", payMoney);

			// start timer
			VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
			// A fresh nonce replaces the old one on every send, after the countdown on
			// verifyButton has started. If building the JSON body throws, the catch only prints
			// the trace, so neither the countdown nor the request happens.
			transNonce = StringUtils.randomString(16);
			// The reply comes back to onNetworkAction under request code 999992.
			BankClient.getInstance().sendSmsCode(this, application, mobilePhone, transNonce, "T0001", "SM06", body.toString(), "N", true, this);
		} catch (final Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Second step. It checks that a code was typed, that a customer number exists and that
	 * getOutput3() is exactly 6, then asks the server to verify the code with the saved
	 * transNonce; the reply arrives under 999993. Each failed check shows a toast and returns
	 * without sending anything.
	 */
	final void checkVerifyCodeAndPin()
	{	


		final String verifyCode = verifyCodeInput.getText().toString();
		if (StringUtils.isEmpty(verifyCode)){
			this.showToast("请输入验证码");
			return;
		} if (StringUtils.isEmpty(application.getAccountInfo().custNo)){
			this.showToast("客户编号不能为空");
			return;
		}

		if (passwordInput.getOutput3() != 6){
			this.showToast("请输入正确的密码");
			return;
		} else {
			BankClient.getInstance().verifySmsCode(this, application, mobilePhone, verifyCode, "T0001", transNonce, true, this);
		}
	}

	/**
	 * Final step, reached only from a successful 999993 reply. It builds the transfer JSON,
	 * encrypts it with AppUtils.encryptRequest keyed by the application's phone, and sends it
	 * wrapped as {"data": ciphertext}; the reply arrives under 93010.
	 */
	private void submitTransfer()
	{
		final String custNo = application.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custNo)){
			this.showToast("用户号不能为空");
			return;
		}
		try {
			final JSONObject body = new JSONObject();
			body.put("custId", custNo);
			// transferType is "01" when signMark is "11", "02" for one fixed bank name, and "03"
			// for every other bank. A null signMark throws here, the catch prints it, and no
			// transfer is sent.
			if (signMark.equals("11")){
            	body.put("transferType", "01");
            } else if (bankName.equals("示例金融")){
            	body.put("transferType", "02");
            } else {
            	body.put("transferType", "03");
            }
			body.put("toAcc", receiverNumber);
			body.put("fromAcc", payCardNumber);
            body.put("toBankId", bankNo);
			body.put("toBankName", bankName);
			// The field's getOutput1() is sent as pin, next to the aesKey that the same field was
			// given as its cipher key.
			body.put("pin", passwordInput.getOutput1());
			body.put("AESpin", aesKey);
			body.put("mobileNo", mobilePhone);
			body.put("amt", payMoney);
			body.put("mobileNo", mobileNo);
			body.put("addComm", "1");
			body.put("rocket", AppUtils.buildRequestId(application,"U","01"));
			body.put("recvName", receiverName);
			body.put("RouteId", routeId);
			body.put("bankAccount", netPointCode);
			body.put("Remark", remark);
			body.put("ip", "");
			body.put("location", "0-0");
			body.put("phoneModel", android.os.Build.MODEL);
			body.put("systemVersion", "ADR--" + android.os.Build.MODEL);
			body.put("androidId", AppUtil.getAndroidId(this));
			body.put("IMEI", AppUtil.getImei(this));
			body.put("MAC", AppUtil.getMac(this));
			body.put("IDFA", "");
			body.put("clientVersion", AppUtil.getClientVersion(this));
			body.put("phoneUniqueKey", "ADR" + AppUtil.getImei(this));
			// SKEY signs the card number, amount, receiver number and mobileNo joined in that
			// order. For example, card "1", amount "2", receiver "3" and mobileNo "4" give the
			// input "1234".
			body.put("SKEY", ApiConfig.buildSignature(payCardNumber+payMoney+receiverNumber+mobileNo,""));
			final String ciphertext = AppUtils.encryptRequest(body,application.getPhone());
			final JSONObject bodys = new JSONObject();
			bodys.put("data", ciphertext);
			BankClient.getInstance().transferCard(bodys.toString(),true,  this);
		} catch (final Exception ex){
			ex.printStackTrace();
		}
	}

	@Override // Result from other screen.
	protected void onActivityResult(final int requestCode, final int result, final Intent data)
	{
		// A result of 214 or 216 from the result screen is passed to onBackAction with the same
		// code; any other result leaves this screen open.
		if (result == 214){
			onBackAction(214);
		} if (result == 216){
			onBackAction(216);
		}

	}

	@Override
	protected void onCreate(final Bundle state)
	{
		super.onCreate(state);

		// View
		setContentView(R.layout.screen_account_confirm);

		// API objects
		application = (CSApplication) getApplication();

		// request data
		mobilePhone  = getIntent().getStringExtra("mobilePhone");
		// All extras must be read before setupViews at the end of onCreate, because setupViews
		// formats payMoney and uses mobilePhone for the first SMS request.
		payCardNumber = getIntent().getStringExtra("payCardNumber");
		payMoney   = 	  getIntent().getStringExtra("payMoney");
		bankNo  = 	getIntent().getStringExtra("bankNo");
		bankName   = 	 getIntent().getStringExtra("bankName");
		receiverNumber  = getIntent().getStringExtra("receiverNumber");
		receiverName 	  = getIntent().getStringExtra("receiverName");
		routeId   =         getIntent().getStringExtra("routeId");
		netPointCode = 	   getIntent().getStringExtra("netPointCode");
		netPointName   =   getIntent().getStringExtra("netPointName");
		signMark   =   getIntent().getStringExtra("signMark");
		mobileNo   =   getIntent().getStringExtra("mobileNo");
		netPointVisible     = getIntent().getBooleanExtra("netPointIsVisible", false);
		remark   =   getIntent().getStringExtra("content");
		// The paying card object comes from GlobalStore rather than the intent, and is put back
		// there before the result screen opens.
		payCardBean  = (BankCard)    GlobalStore.getInstance().get("payCardBean");

		// Head
		registerHeadComponent();
		setHeadTitle("转账");
		getRightPanel().setVisibility(View.GONE);

		setupViews();
	}

	@Override
	protected void onNetworkAction(final int requestCode, final BaseResponse response)
	{
		// 999992 is the SMS send reply. In test mode the returned code is shown in a dialog and
		// typed into the code field; otherwise a toast confirms the send.
		if (requestCode == 999992){
			final SmsResponse msg = (SmsResponse) response;
			if (msg.getResultCode() == 0){
				if (ApiConfig.testMode){
					this.showAlertDialog(msg.getSmsNo());
					verifyCodeInput.setText(msg.getSmsNo());
				} else {					
					this.showToast("验证码已发送");
				}
			} else {
				this.showToast(msg.getResultMessage());
			}
		}  else if (requestCode == 999993){ // verify sms
			final VerKeyResponse msg = (VerKeyResponse) response;
			// A verified code moves straight on to submitTransfer; a failed one only shows the
			// server message, so the user can try again.
			if (msg.getResultCode() == 0){
				submitTransfer();
			} else {
				this.showToast(msg.getResultMessage());
			}
		} else if (requestCode == 93010){
			final TransferResponse msg = (TransferResponse) response;
			// Both outcomes open AccountResultActivity with request code 214. Success passes the
			// transfer details; failure passes only isSuccess false and the server message.
			if (msg.getResultCode() == 0){
				GlobalStore.getInstance().put("payCardBean", payCardBean);
				final Intent intent = new Intent(this, AccountResultActivity.class);
				intent.putExtra("receiverNumber", receiverNumber);
				intent.putExtra("receiverName", receiverName);
				intent.putExtra("payMoney", payMoney);
				intent.putExtra("isSuccess", true);
				intent.putExtra("bankName", bankName);
				intent.putExtra("payCardNumber", payCardNumber);
				intent.putExtra("bankNo", bankNo);
				startActivityForResult(intent, 214);
			} else {
				final Intent intent = new Intent(this, AccountResultActivity.class);
				intent.putExtra("isSuccess", false);
				intent.putExtra("failMsg", msg.getResultMessage());
				startActivityForResult(intent, 214);
			}
		}
	}


}
