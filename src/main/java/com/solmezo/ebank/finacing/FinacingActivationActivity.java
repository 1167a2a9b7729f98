/*
 * Runs a three-page activation flow: card details with an SMS code, then a six-digit password,
 * then a result page. onCreate builds the pager, and initPager ends by calling startActivation,
 * which sends the first SMS code. Each reply arrives in onNetworkAction under its own result code.
 * A verified code (999993) moves to page 1 and requests an encryption key (2020); an activation
 * reply (999904) moves to page 2 and refreshes the card list (77782). submitActivation sends
 * nothing until the 2020 reply has set cipherKeyReady.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.FundHomeInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountResponse3;
import com.solmezo.ebank.response.CardInfoResponse;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@note 激活芙蓉宝
 */
public class FinacingActivationActivity extends BankBaseActivity {
	
	private CSApplication app;
	private BannerPagerAdapter pagerAdapter;
	UnScrollViewPager pager;
	private TextView idNumText;
	EditText cardNumEdit, phoneEdit, codeEdit;
	private Button getCodeButton;
	private Button nextStepButton, setPwdNextButton;
	PassGuardEdit pwdEdit, repwdEdit;
	private Button useNowButton;

	private UserInfo userInfo;
	
	/**
	 * Initial key given to both password fields in initSetPwdPage; a 2020 reply with result code 1
	 * replaces it on both fields.
	 */
	private String cipherKey = "abcdefghijklmnopqrstuvwxyz123456";
	/**
	 * Gate for submitActivation; it becomes true only after the 2020 reply with result code 1 has
	 * installed a new cipherKey.
	 */
	private boolean cipherKeyReady = false;
	private int pageIndex = 0;
	/**
	 * A new random 16-character value is created on each startActivation, and requestVerifyCode
	 * reuses it, so verification always pairs with the latest send. Being static, it is shared by
	 * every instance of this activity.
	 */
	private static String sessionKey;
	private int counter = 0;
	
	private View.OnClickListener nextClickListener = new ActivationNextButtonListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new ActivationPageListener(this);
	TextView inputCardTab;
	TextView setPwdTab;
	TextView okTab;
	View line1;
	View line2;
	ImageView inputCardIcon;
	ImageView setPwdIcon;
	ImageView okIcon;
	
	
	/**
	 * Sent encrypted as cardNo by submitActivation and passed as the "cardno" extra to
	 * FinacingMainActivity on a successful 999906 reply.
	 */
	String cardNo;
	String pendingCardNo;
	/**
	 * submitActivation calls referrer.equals, so this must be non-null before that runs; an empty
	 * string leaves the referrer field out of the request.
	 */
	String referrer;
	/**
	 * 创建激活Page
	 */
	private void initInputCardPage(View view) {
		// userInfo is first assigned here, so requestVerifyCode, startActivation and
		// onNetworkAction depend on initPager having run.
		userInfo = app.getAccountInfo();
		idNumText = (TextView) view.findViewById(R.id.tv_finacinginput_idnum);
		idNumText.setText(MaskUtil.maskIdNumber(userInfo.idNo));
		cardNumEdit = (EditText) view.findViewById(R.id.et_finacinginput_cardnum);
		phoneEdit = (EditText) view.findViewById(R.id.et_finacinginput_phone);
		codeEdit = (EditText) view.findViewById(R.id.et_finacinginput_code);
		getCodeButton = (Button) view.findViewById(R.id.btn_finacinginput_getcode);
		getCodeButton.setOnClickListener(new ActivationNextClickListener(this));
		nextStepButton = (Button) view.findViewById(R.id.btn_finacinginput_nextstep);
		nextStepButton.setOnClickListener(nextClickListener);
	}

	/**
	 * Checks the entered code against the same mobile number, type "0000" and sessionKey used by
	 * the last send; a success reply (999993) advances the pager to the password page.
	 */
	void requestVerifyCode(String smsCode) {
		BankClient.getInstance().verifySmsCode(this, app,
				userInfo.mobileNo, smsCode, "0000", sessionKey, true, this); // 验证码类型 0000
	}

	/**
	 * 创建设置密码Page
	 */
	private void initSetPwdPage(View view) {
		pwdEdit = (PassGuardEdit) view.findViewById(R.id.et_finacingsetpwd_pwd);
		// Both password fields get the same setup: at most six characters, encrypted output, and a
		// reorder mode chosen by ApiConfig.enabled.
		pwdEdit.setMaxLength(6);
		pwdEdit.setEncrypt(true);
		pwdEdit.setButtonPress(true);
		pwdEdit.a(true);
		if (ApiConfig.enabled) {
			pwdEdit.setReorder(PassGuardEdit.b);
		} else {
			pwdEdit.setReorder(PassGuardEdit.a);
		}pwdEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		pwdEdit.c();
		pwdEdit.setCursorVisible(false);
		// This is the initial key; the 2020 handler later sets the fetched key on both fields.
		pwdEdit.setCipherKey(cipherKey);
		pwdEdit.setFocusable(true);
		pwdEdit.setFocusableInTouchMode(true);
		repwdEdit = (PassGuardEdit) view
				.findViewById(R.id.et_finacingsetpwd_repwd);
		repwdEdit.setMaxLength(6);
		repwdEdit.setEncrypt(true);
		repwdEdit.setButtonPress(true);
		repwdEdit.a(true);
		if (ApiConfig.enabled) {
			repwdEdit.setReorder(PassGuardEdit.b);
		} else {
			repwdEdit.setReorder(PassGuardEdit.a);
		}repwdEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		repwdEdit.c();
		repwdEdit.setCursorVisible(false);
		repwdEdit.setCipherKey(cipherKey);
		repwdEdit.setFocusable(true);
		repwdEdit.setFocusableInTouchMode(true);
		setPwdNextButton = (Button) view
				.findViewById(R.id.btn_finacingsetpwd_next);
		// The same nextClickListener object also serves the next button on the first page.
		setPwdNextButton.setOnClickListener(nextClickListener);
	}

	/**
	 * 初始化各Page及步骤指示
	 */
	private void initPager() {
		// Pages are added in the order card input (0), set password (1), result (2); onBackAction
		// and onNetworkAction use these indices in setCurrentItem.
		pager = (UnScrollViewPager) findViewById(R.id.vPager);
		pagerAdapter = new BannerPagerAdapter();
		pager.setAdapter(pagerAdapter);
		View inputCardPage = inflate(R.layout.page_finacing_inputcardnum);
		initInputCardPage(inputCardPage);
		pagerAdapter.addPage(inputCardPage);
		View setPwdPage = inflate(R.layout.page_finacing_setpwd);
		initSetPwdPage(setPwdPage);
		pagerAdapter.addPage(setPwdPage);
		View activationPage = inflate(R.layout.page_finacing_activation);
		initActivationPage(activationPage);
		pagerAdapter.addPage(activationPage);
		pager.setOnPageChangeListener(pageChangeListener);
		inputCardTab = (TextView) findViewById(R.id.tv_finacingactivation_inputcardnum);
		// The step indicator starts on step one: the first tab text is green, its icon is the
		// green circle, and both connecting lines are light gray.
		inputCardTab.setTextColor(Color.parseColor("#8AC84B"));
		setPwdTab = (TextView) findViewById(R.id.tv_finacingactivation_setpwd);
		okTab = (TextView) findViewById(R.id.tv_finacingactivation_ok);
		inputCardIcon = (ImageView) findViewById(R.id.img_finacingactivation_inputcardnum);
		setPwdIcon = (ImageView) findViewById(R.id.img_finacingactivation_setpwd);
		okIcon = (ImageView) findViewById(R.id.img_finacingactivation_ok);
		line1 = (View) findViewById(R.id.view1_finacingactivation);
		line2 = (View) findViewById(R.id.view2_finacingactivation);
		line1.setBackgroundColor(Color.LTGRAY);
		line2.setBackgroundColor(Color.LTGRAY);
		inputCardIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_circle_green));
		// Sends the first SMS code as soon as the screen is built; this needs userInfo and
		// getCodeButton, which initInputCardPage set above.
		startActivation();
	}

	/**
	 * 创建激活结果Page
	 */
	private void initActivationPage(View view) {
		useNowButton = (Button) view.findViewById(R.id.btn_finacingactivation_usenow);
		useNowButton.setOnClickListener(new ActivationConfirmClickListener(this));
	}
	
	/**
	 * 刷新芙蓉宝账户状态
	 */
	private void refreshAccountState(){
		// Stores the phone under "key" before the card-list query; the reply arrives as 77782 and
		// replaces userInfo.cardList.
		GlobalStore.getInstance().put("key", app.getPhone());
		BankClient.getInstance().queryCardList(getApplicationContext(), true, this);
	}

	/**
	 * 请求发送激活验证码
	 */
	final void startActivation(){
		// Without a valid session, this opens the login screen and sends nothing, so sessionKey
		// keeps its previous value.
		if(app.isSessionValid()){
			// The countdown starts before the request, and a successful 999992 reply starts it
			// again.
			VerifyCodeTimer.getInstance().startCountdown(this, getCodeButton);
			sessionKey = StringUtils.randomString(16);
			BankClient.getInstance().sendSmsCode(this, app, userInfo.mobileNo, sessionKey, "0000", "SM11","", "N", true, this);
		} else {
			startActivity(UserLoginActivity.class);
		}

	}
	private void  queryAccount() {
		// The reply arrives as 2020; only result code 1 installs the key.
		BankClient.getInstance().getMcryptKey(true, this);
	}
	
	/*
	 * 请求基金开户行信息
	 */
	protected void requestAppInfo() {
		// Builds the channel, OS type and app version fields as a JSON string for the fund account
		// query.
		JSONObject jsondata = null;
		try {
			jsondata = new JSONObject();
			jsondata.put("channelCode", "EBANK");
			jsondata.put("osType", "ADR");
			jsondata.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
			BankClient.getInstance().queryFundAccnInfo(jsondata.toString(),
					true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 提交激活请求
	 */
	public void submitActivation() {
		// Until the key has arrived, a tap only starts a key fetch and asks the user to retry; a
		// later tap sends the request.
		if (!cipherKeyReady) {
			queryAccount();
			showToast("正在获取加密信息，请稍后重试");
			return;
		}
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("channelCode", "EBANK");
			jsonData.put("osType", "ADR");
			jsonData.put("appVersion",
					AppUtil.getVersionName(getApplicationContext()));
			// The card number goes through CryptoUtils, while the pin is the output of pwdEdit
			// with encryption enabled. repwdEdit is not read here.
			jsonData.put("cardNo",CryptoUtils.encrypt(cardNo));
			if(!referrer.equals("")){
				jsonData.put("referrer",referrer);
			}
			jsonData.put("pin", pwdEdit.getOutput1().toString().trim());
			BankClient.getInstance().activateFundCard(jsonData.toString(),
					true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 不同个界面点击手机返回键回退效果
	 */
	@Override
	public void onBackAction() {
		// Back steps one page backward; on the first page the screen is left through
		// onBackAction(200).
		switch (pager.getCurrentItem()) {
		case 0:
			onBackAction(200);
			break;
		case 1:
			pager.setCurrentItem(0);
			break;
		case 2:
			pager.setCurrentItem(1);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_activation);
		app = (CSApplication) getApplication();
		registerHeadComponent();
		setHeadTitle("激活芙蓉宝");
		initPager();
	}

	/**
	 * 数据返回后处理
	 */
	@Override
	protected void onNetworkAction(int resultCode, BaseResponse response) {
		// Each block tests its own code, so at most one handles a given call.
		if(resultCode == 999904){
			CardInfoResponse cardInfoRsp = (CardInfoResponse) response;
			if(cardInfoRsp.getResultCode() == 0){
				pager.setCurrentItem(2);
				refreshAccountState();
				// The level is compared as a string: "1" becomes "2", while "2" or "3" stay as
				// they are.
				if(userInfo.accountLevel.compareTo("2") < 0){
					userInfo.accountLevel = "2";
				}
			} else {
				showAlertDialog(cardInfoRsp.getMessage());
			}
		}
		
		if(resultCode == 77782){
			CardListResponse4 cardListRsp = (CardListResponse4) response;
			if (cardListRsp.getResultCode() == 0) {
				userInfo.cardList = cardListRsp.cards;
			}else{
				showToast(cardListRsp.getMessage());
			}
		}
		
		if (resultCode == 2020) {
			McryptKeyResponse res = (McryptKeyResponse) response;// 获取加密公钥
			// A successful key reply is result code 1, while the other replies here treat 0 as
			// success.
			if (res.getResultCode() == 1) {
				cipherKey = res.mcryptKey;
				pwdEdit.setCipherKey(cipherKey);
				repwdEdit.setCipherKey(cipherKey);
				cipherKeyReady = true;
			}
		}
		if(resultCode == 999906){
			AccountResponse3 accountResponse = (AccountResponse3) response;
			
			if (accountResponse.getResultCode() == 0) {
				FundHomeInfo info = accountResponse.getAccount();
				// The account info is stored under "FinacingMainBean"; then the main screen opens
				// and this activity finishes.
				GlobalStore.getInstance().put("FinacingMainBean", info);
				Intent intent = new Intent(FinacingActivationActivity.this, FinacingMainActivity.class);
				intent.putExtra("cardno", cardNo);
				startActivityForResult(intent, 200);
				finish();
			} else {
				showAlertDialog(accountResponse.getMessage());
			}
		}
		if (resultCode == 999992) {
			SmsResponse smsRsp = (SmsResponse) response;
			if (smsRsp.getResultCode() == 0) {
				// In test mode the returned code is both shown and filled into codeEdit, so the
				// user need not type it.
				if (ApiConfig.testMode) {
					showAlertDialog(smsRsp.getVerifyCode());
					codeEdit.setText(smsRsp.getVerifyCode());
				} else {
					showToast("验证码已发送");
				}
				VerifyCodeTimer.getInstance().startCountdown(this,getCodeButton);
			} else {
				showToast(smsRsp.getMessage());
			}
		}
		if (resultCode == 999993) {
			VerKeyResponse rsp = (VerKeyResponse) response;
			if (rsp.getResultCode() == 0) {
				// After a successful check, the code button is reset, the pager moves to the
				// password page, and the key fetch starts so the key can arrive before
				// submitActivation runs.
				VerifyCodeTimer.getInstance().restoreButton(this, getCodeButton);
				pager.setCurrentItem(1);
				queryAccount();
			} else {
				showAlertDialog(rsp.getMessage());
			}
		}
	}	
}
