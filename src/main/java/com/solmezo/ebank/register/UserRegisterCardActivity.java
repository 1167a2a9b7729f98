/*
 * Runs a card-based e-banking sign-up as a three-page pager: page 0 takes a login password, its
 * confirmation and an SMS code, page 1 takes a six-digit trade password, and page 2 takes that
 * password again. Submitting page 0 sends a signed registration request. onNetworkAction then
 * chains the replies: a registration success triggers a login with the same encrypted pin, an
 * action-50000 success creates a session key and keeps the cookies, and the customer-info reply
 * saves the user and moves to page 1. Filling page 2 sends the trade password, and later replies
 * fetch the card list and open gesture-password setup. Fields such as encryptedPin, sessionKey,
 * aesKey and cellId carry state between these steps, so the requests depend on this order.
 */
package com.solmezo.ebank.register;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.ChangshaBankRsaEncryptor;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyResponse;
import com.solmezo.ebank.response.AuthResponse;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.EmptyFcResponse;
import com.solmezo.ebank.response.SecureInfoResponse;
import com.solmezo.ebank.response.SessionResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.screen.SetGesturePasswordActivity;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.KeyboardHelper;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterCardActivity extends BankBaseActivity {
	KeyboardHelper helper;
	private CSApplication app;
	private String cardNo;
	private String custName;
	private String idNo;
	private String mobileNo;
	private String referNo;
	private BannerPagerAdapter adapter;
	/**
	 * Random 32-character keys made once per activity instance. Each is shared by a password field
	 * and its confirmation field, and is also sent as AESpin beside the pin it protects: the login
	 * key with registration and login, the trade key with the trade password.
	 */
	public String loginCipherKey = StringUtils.randomString(32);
	public String tradeCipherKey = StringUtils.randomString(32);
	/**
	 * Empty until the first SMS send, then replaced by a fresh 16-character value on every send,
	 * so registration always carries the value from the most recent code request.
	 */
	public String cellId = "";

	/**
	 * Passed to onBackAction(int) when the gesture setup screen returns result 220.
	 */
	private int backActionCode = 210;

	private Button verifyButton;
	private TextView mobileView;
	private TextView phoneRegisterView;
	private PassGuardEdit loginPwdEdit;
	private PassGuardEdit confirmPwdEdit;
	private EditText smsCodeEdit;
	private String smsCode = "";
	/**
	 * Set by submitRegistration and reused by requestLogin as lpd, so the automatic login after
	 * registration needs no second entry.
	 */
	private String encryptedPin;
	/**
	 * sessionKey and aesKey are produced by requestSessionKey and copied into the application in
	 * the action-278 branch.
	 */
	private String sessionKey;
	private String aesKey;
	private UserInfo userInfo;
	UnScrollViewPager pager;
	/**
	 * Must stay declared above the digit arrays: instance initializers run in text order, so a
	 * pwdLength declared below them would still be 0 there and both arrays would be empty.
	 */
	int pwdLength = 6;

	/**
	 * Blanks all pwdLength boxes, then stars one box per entered character; for example "123"
	 * gives stars in boxes 0–2 and blanks in 3–5. A pwd longer than items would overrun the array,
	 * which the fields' max length of 6 prevents.
	 */
	final void maskPassword(String pwd, TextView[] items) {
		int curPwdSize = pwd.length();
		for (int i = 0; i < pwdLength; i++) {
			items[i].setText("");
		}
		for (int i = 0; i < curPwdSize; i++) {
			items[i].setText("*");
		}
	}

	// 页面改变 监听
	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Only page 1 shows the skip label, which onRightAction answers with a confirmation
			// dialog.
			switch (position) {
			case 0:
				getRightLabel().setText("");
				break;
			case 1:
				getRightLabel().setText("跳过");
				break;
			case 2:
				getRightLabel().setText("");
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * Filled by setupTradeConfirmView from page 2, and masked by the watcher while page 2 is
	 * shown.
	 */
	TextView[] loginPwdDigits = new TextView[pwdLength];
	/**
	 * The order of addPage calls fixes the page indices 0, 1 and 2 that every getCurrentItem check
	 * in this class relies on.
	 */
	private void initPages() {
		pager = (UnScrollViewPager) this.findViewById(R.id.vPager);
		pager.setOnPageChangeListener(pageChangeListener);
		// 初始化适配器
		adapter = new BannerPagerAdapter();
		pager.setAdapter(adapter);

		View vLoginPwd = this.inflate(R.layout.page_register_tcard1);
		setupLoginPwdView(vLoginPwd);
		adapter.addPage(vLoginPwd);

		View vTradePwd = this.inflate(R.layout.page_register_tcard2);
		setupTradePwdView(vTradePwd);
		adapter.addPage(vTradePwd);

		View vTradeConfirm = this.inflate(R.layout.page_register_tcard3);
		setupTradeConfirmView(vTradeConfirm);
		adapter.addPage(vTradeConfirm);

		// Sets the label for whichever page is current once all pages exist, using the same
		// choices as the page listener.
		if (pager.getCurrentItem() == 1) {
			getRightLabel().setText("跳过");
		} else if (pager.getCurrentItem() == 0) {
			getRightLabel().setText("");
		} else if (pager.getCurrentItem() == 2) {
			getRightLabel().setText("");
		}
	}

	TextView[] tradePwdDigits = new TextView[pwdLength];
PassGuardEdit tradePwdEdit;
PassGuardEdit tradeConfirmEdit;
/**
 * Builds page 1: six masked digit boxes over a hidden six-digit secure field that feeds the shared
 * watcher.
 */
private void setupTradePwdView(View view) {
        tradePwdDigits[0] = (TextView) view.findViewById(R.id.et_pwd_no1);
        tradePwdDigits[1] = (TextView) view.findViewById(R.id.et_pwd_no2);
        tradePwdDigits[2] = (TextView) view.findViewById(R.id.et_pwd_no3);
        tradePwdDigits[3] = (TextView) view.findViewById(R.id.et_pwd_no4);
        tradePwdDigits[4] = (TextView) view.findViewById(R.id.et_pwd_no5);
        tradePwdDigits[5] = (TextView) view.findViewById(R.id.et_pwd_no6);
		
		tradePwdEdit = (PassGuardEdit) view.findViewById(R.id.et_pwd);
		// The same watcher instance is attached to the page-2 field, so it decides what to do from
		// the current page and not from the field.
		tradePwdEdit.addTextChangedListener(this.textWatcher);
		tradePwdEdit.setCipherKey(tradeCipherKey);
	    // Matches pwdLength, so the watcher's length == pwdLength test means the entry is
	    // complete.
	    tradePwdEdit.setMaxLength(6);
		tradePwdEdit.setEncrypt(true);
		tradePwdEdit.setButtonPress(true);
		tradePwdEdit.a(true);
		tradePwdEdit.setLongClickable(false);

		if (ApiConfig.enabled) {
			tradePwdEdit.setReorder(PassGuardEdit.b);
		} else {
			tradePwdEdit.setReorder(PassGuardEdit.a);
		}
		tradePwdEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		tradePwdEdit.c();
		// Keeps the parent from intercepting down and move events, so dragging on the field does
		// not scroll the pager, and releases on up. The event is passed to the field's own
		// onTouchEvent and its result is returned, so the listener consumes it.
		tradePwdEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return tradePwdEdit.onTouchEvent(event);
			}
		});
	}

	// 交易密码输入时刷新密码位显示，输满后进入下一步
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Example: the sixth digit on page 1 moves to page 2; the sixth digit on page 2 calls
			// submitTradePwd. On page 0 the watcher does nothing, because it is not attached to
			// the login fields.
			if (pager.getCurrentItem() == 1) {
				maskPassword(s.toString(), tradePwdDigits);
				if (s.length() == pwdLength) {
					pager.setCurrentItem(2);
				}
			} else if (pager.getCurrentItem() == 2) {
				maskPassword(s.toString(), loginPwdDigits);
				if (s.length() == pwdLength) {
					submitTradePwd();
				}
			}
		}
	};

	

	/**
	 * Builds page 2 from the same view ids as page 1. It uses the same tradeCipherKey as
	 * tradePwdEdit, so submitTradePwd can compare the two fields' outputs.
	 */
	private void setupTradeConfirmView(View view) {
		loginPwdDigits[0] = (TextView) view.findViewById(R.id.et_pwd_no1);
		loginPwdDigits[1] = (TextView) view.findViewById(R.id.et_pwd_no2);
		loginPwdDigits[2] = (TextView) view.findViewById(R.id.et_pwd_no3);
		loginPwdDigits[3] = (TextView) view.findViewById(R.id.et_pwd_no4);
		loginPwdDigits[4] = (TextView) view.findViewById(R.id.et_pwd_no5);
		loginPwdDigits[5] = (TextView) view.findViewById(R.id.et_pwd_no6);

		tradeConfirmEdit = (PassGuardEdit) view.findViewById(R.id.et_pwd);
		tradeConfirmEdit.addTextChangedListener(this.textWatcher);
		tradeConfirmEdit.setCipherKey(tradeCipherKey);
		tradeConfirmEdit.setMaxLength(6);
		tradeConfirmEdit.setEncrypt(true);
		tradeConfirmEdit.setButtonPress(true);
		tradeConfirmEdit.a(true);
		tradeConfirmEdit.setLongClickable(false);

		if (ApiConfig.enabled) {
			tradeConfirmEdit.setReorder(PassGuardEdit.b);
		} else {
			tradeConfirmEdit.setReorder(PassGuardEdit.a);
		}
		tradeConfirmEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		tradeConfirmEdit.c();
		tradeConfirmEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return tradeConfirmEdit.onTouchEvent(event);
			}
		});
	}

	/**
	 * Builds page 0. It must run after onCreate has read mobileNo, and it ends by requesting an
	 * SMS code.
	 */
	private void setupLoginPwdView(View view) {
		mobileView = (TextView) view.findViewById(R.id.tv_mobile);
		mobileView.setText(MaskUtil.maskMobile(mobileNo));
		
		phoneRegisterView = (TextView) view.findViewById(R.id.phone_register);
		phoneRegisterView.setText(Html.fromHtml("<u>使用手机号注册>></u>"));
		// Finishing returns to whichever screen started this one.
		phoneRegisterView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loginPwdEdit = (PassGuardEdit) view.findViewById(R.id.et_pwd);
		loginPwdEdit.setCipherKey(loginCipherKey);
		// Only the upper limit is set here; the 6-character minimum is checked in
		// submitRegistration.
		loginPwdEdit.setMaxLength(20);
		loginPwdEdit.setEncrypt(true);
		loginPwdEdit.setButtonPress(true);
		loginPwdEdit.setLongClickable(false);

		if (ApiConfig.enabled) {
			loginPwdEdit.setReorder(PassGuardEdit.b);
		} else {
			loginPwdEdit.setReorder(PassGuardEdit.a);
		}
		loginPwdEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		loginPwdEdit.c();
		loginPwdEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return loginPwdEdit.onTouchEvent(event);
			}
		});

		confirmPwdEdit = (PassGuardEdit) view.findViewById(R.id.et_confirm_pwd);
		confirmPwdEdit.setCipherKey(loginCipherKey);
		confirmPwdEdit.setMaxLength(20);
		confirmPwdEdit.setEncrypt(true);
		confirmPwdEdit.setButtonPress(true);
		confirmPwdEdit.setLongClickable(false);

		if (ApiConfig.enabled) {
			confirmPwdEdit.setReorder(PassGuardEdit.b);
		} else {
			confirmPwdEdit.setReorder(PassGuardEdit.a);
		}
		confirmPwdEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		confirmPwdEdit.c();
		confirmPwdEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return confirmPwdEdit.onTouchEvent(event);
			}
		});

		smsCodeEdit = (EditText) view.findViewById(R.id.et_verify);
		// Lets the parent intercept again and returns false, so the EditText keeps its normal
		// touch handling.
		smsCodeEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});

		verifyButton = (Button) view.findViewById(R.id.btn_verify);
		verifyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				sendRegisterRequest();
			}
		});
		Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				submitRegistration();
			}
		});
		// Opening the screen therefore always sends one code request, before the user presses the
		// verify button.
		sendRegisterRequest();
	}

	/**
	 * Generates a new cellId, starts the shared countdown on verifyButton, then asks BankClient to
	 * send the code. The reply arrives in onNetworkAction as an SmsResponse.
	 */
	final void sendRegisterRequest() {
		cellId = StringUtils.randomString(16);
		VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
		BankClient.getInstance().sendSmsCode(this, app, mobileNo,
				cellId, "RG", "SM01", "", "N", true, this);
	}

	/**
	 * Checks run in order: login field empty, confirmation empty, strength level below 2,
	 * getOutput2 value blank or different from the confirmation, then length under 6. Only the
	 * first failing check shows a toast. When all pass, getOutput1 is sent as the pin.
	 */
	final void submitRegistration() {
		int inLen = loginPwdEdit.getOutput3();
		if (inLen == 0) {
			showToast("请输入登录密码");
		} else if (confirmPwdEdit.getOutput3() == 0) {
			showToast("请再次输入密码");
		} else if (loginPwdEdit.getPassLevel()[0] < 2) {
			showToast("密码不符合规则，请输入6-20位数字、字母，至少一位字母，允许特殊字符");
		} else {
			String loginPwd = loginPwdEdit.getOutput2().toString().trim();
			String confirmPwd = confirmPwdEdit.getOutput2().toString().trim();
			if (StringUtils.isEmpty(loginPwd)) {
				showToast("请输入密码");
			} else if (!confirmPwd.equals(loginPwd)) {
				showToast("两次输入的密码不一致");
			} else if (inLen < 6) {
				showToast("登录密码不能小于6位");
			} else {
				// Kept in a field because requestLogin sends it again after a successful
				// registration.
				encryptedPin = loginPwdEdit.getOutput1().toString().trim();
				smsCode = smsCodeEdit.getText().toString().trim();

				try {
					JSONObject body = new JSONObject();
					JSONObject data = new JSONObject();
					data.put("channelCode", "EBANK");
					data.put("osType", "ADR");
					data.put("appVersion", AppUtil.getAppVersion(this));
					data.put("mobileNo", mobileNo);
					data.put("name", custName);
					data.put("idType", "01");
					data.put("idNo", idNo);
					data.put("smsCode", smsCode);
					data.put("pin", encryptedPin);
					data.put("cellid", cellId);
					data.put("cardNo", cardNo);
					data.put("referNo", referNo);
					// The per-instance login key travels with the pin it was used for.
					data.put("AESpin", loginCipherKey);
					data.put("uniKey", "ADR" + AppUtil.getUniqueId(this));
					data.put("mac", AppUtil.getMacAddress(this));

					// The data object is wrapped by buildSignedToken and sent as the single "data"
					// member of the outer body.
					body.put("data", AppUtils.buildSignedToken(
							app, 16, data.toString()));
					BankClient.getInstance().mobileRegister(body.toString(),
							true, this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Intent extras are read before initPages because setupLoginPwdView displays mobileNo and
	 * sends the SMS to it. The mobile number comes from the "tvMobile" extra.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_user_ebank_register);
		registerHeadComponent();
		setHeadTitle("注册e钱庄");
		app = (CSApplication) this.getApplication();
		cardNo = getIntent().getStringExtra("cardNo");
		custName = getIntent().getStringExtra("custName");
		idNo = getIntent().getStringExtra("idNo");
		mobileNo = getIntent().getStringExtra("tvMobile");
		referNo = getIntent().getStringExtra("referNo");
		initPages();
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse resp) {
		// 验证码 response
		if (action == 999992) {
			SmsResponse response = (SmsResponse) resp;
			// In test mode the returned code is shown in a dialog and filled into the field;
			// otherwise only a toast confirms the send.
			if (response.getResultCode() == 0) {
				if (ApiConfig.testMode) {
					showAlertDialog(response.getVerifyCode());
					smsCodeEdit.setText(response.getVerifyCode());
				} else {
					showToast("验证码已发送");
				}
			} else {
				showToast(response.getResultMessage());
			}
		} else if (action == 305) { // 注册结果返回
			// On success, other screens are told the account is open, and a login starts with the
			// stored encrypted pin.
			SessionResponse response = (SessionResponse) resp;
			if (response.getResultCode() == 0) {
				broadcastOpenSuccess();
				requestLogin();
			} else {
				showToast(response.getResultMessage());
			}
		} else if (action == 50000) {
			// Sends the session-key request first, then copies this request's cookies into
			// BankClient.pendingList.
			EmptyFcResponse response = (EmptyFcResponse) resp;
			if (response.getResultCode() == 0) {
				requestSessionKey();
				HttpClient args = response.getRequest().getHttpClient(); // post返回的cookie
				storeCookies(args); // 传输cookie
			} else {
				showAlertDialog(response.getResultMessage());
				hideLoading();
			}
		} else if (action == 278) {
			// Stores the user and both generated keys in the application and saves the user to
			// preferences. It then shows page 1 for the trade password.
			SecureInfoResponse response = (SecureInfoResponse) resp; // 安全信息返回
			if (response.getResultCode() == 0) {
				userInfo = response.info;
				app.setSessionValid(true);
				app.setSessionPending(false);
				app.setAccountNo(sessionKey);
				app.setPhone(aesKey);
				app.setAccountInfo(userInfo);
				if (userInfo.saveToPreferences(this)) {
					System.out.println("用户信息保存成功");
				}
				pager.setCurrentItem(1);
			} else {
				showAlertDialog(response.getResultMessage());
				app.setSessionValid(false);
				hideLoading();
			}
		} else if (action == 306) {
			// If the application already has a card from findBcsCard, queryAte is sent; otherwise
			// the card list is queried. A failure offers the reset/skip dialog instead.
			AuthResponse response = (AuthResponse) resp;
			if (response.getResultCode() == 0) {
				if (app.findBcsCard() != null) {
					BankClient.getInstance().queryAte(getApplicationContext(),
							true, this);
				} else {
					GlobalStore.getInstance().put("key", app.getPhone());
					BankClient.getInstance().queryCardList(this, true, this);
				}
			} else {
				showConfirmDialog(response.getResultMessage(), "重新设置", "暂不设置");
			}
		} else if (action == 77782) {
			// Needs the account info set in the action-278 branch, since the card list is written
			// into it before gesture setup opens.
			CardListResponse4 response = (CardListResponse4) resp;
			if (response.getResultCode() == 0) {
				app.getAccountInfo().cardList = response.cards;
				openGesturePasswordSetup();
			} else {
				showAlertDialog(response.getResultMessage());
				app.setSessionValid(false);
				hideLoading();
			}
		} else if (action == 888862) {
			// Follows the same path as the no-card case of the 306 branch, with an activation
			// toast first.
			EmptyResponse response = (EmptyResponse) resp;
			if (response.getResultCode() == 0) {
				showToast("e账户已激活");
				GlobalStore.getInstance().put("key", app.getPhone());
				BankClient.getInstance().queryCardList(this, true, this);
			} else {
				showAlertDialog(response.getResultMessage());
				app.setSessionValid(false);
				hideLoading();
			}
		}
	}

	private void hideLoading() {
		closeProgressDialog(0);
	}

	/**
	 * Makes a 64-character random sessionKey and sends it RSA-encrypted as ttkey. The key derived
	 * by extractKeyChars becomes aesKey, is published in GlobalStore under "aesKey", and encrypts
	 * ApiConfig.userName into talk.
	 */
	private void requestSessionKey() {
		try {
			sessionKey = StringUtils.randomString(64);
			String encKey = ChangshaBankRsaEncryptor.getInstance(
					app).encrypt(sessionKey);
			aesKey = AppUtils.extractKeyChars(sessionKey);
			GlobalStore.getInstance().put("aesKey", aesKey);
			String talk = AppUtils.encrypt((Application) app, ApiConfig.userName, aesKey);
			JSONObject body = new JSONObject();
			body.put("channelCode", "EBANK");
			body.put("osType", "ADR");
			body.put("appVersion", AppUtil.getAppVersion(this));
			body.put("pullType", "00");
			body.put("ttkey", encKey);
			body.put("talk", talk);
			BankClient.getInstance().pullCustInfo(body.toString(), false, this);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the login body from mobileNo and encryptedPin, so it only works after
	 * submitRegistration has filled encryptedPin. It signs the body the same way as registration
	 * and sends it through mobileLogin.
	 */
	private void requestLogin() {
		try {
			JSONObject body = new JSONObject();
			body.put("channelCode", "EBANK");
			body.put("osType", "ADR");
			body.put("appVersion", AppUtil.getAppVersion(this));
			body.put("loginId", mobileNo);
			body.put("loginType", "00");
			body.put("lpd", encryptedPin);
			body.put("AESpin",
					loginCipherKey);
			body.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			body.put("ak", "");
			body.put("akv", "");
			body.put("uniKey", "ADR" + AppUtil.getUniqueId(this));
			body.put("mac", AppUtil.getMacAddress(this));
			body.put("devName", Build.MODEL);
			Log.i("Tag", "request：" + body.names());
			JSONObject param = new JSONObject();
			param.put("data", AppUtils.buildSignedToken(app, 16,
					body.toString()));
			BankClient.getInstance().mobileLogin(param.toString(), true, this);
		} catch (Exception e) {
		}
	}

	/**
	 * The client must be an AbstractHttpClient, or the cast throws ClassCastException. The cookie
	 * list object is stored in the static BankClient.pendingList.
	 */
	private void storeCookies(HttpClient args) {
		// 保存登录返回的cookie，供后续请求使用
		BankClient.pendingList = ((AbstractHttpClient) args).getCookieStore()
				.getCookies();
		for (Cookie cookie : BankClient.pendingList) {
			String cookieString = cookie.getName()
					+ "; " + "domain=" + cookie.getDomain();
			System.out.println("cookieString :" + cookieString);
		}
	}

	/**
	 * Requires a non-empty trade field, equal getOutput2 values in both trade fields, and a
	 * non-blank getOutput1 pin. Otherwise it shows a toast and sends nothing.
	 */
	final void submitTradePwd() {
		if (tradePwdEdit.getOutput3() == 0) {
			showToast("请输入交易密码");
		} else {
			String newInPin = tradePwdEdit.getOutput2().toString()
					.trim();
			String confirmPin = tradeConfirmEdit.getOutput2()
					.toString().trim();
			if (!newInPin.equals(confirmPin)) {
				showToast("两次输入密码不一致");
			} else {
				String pin = tradePwdEdit.getOutput1().toString()
						.trim();
				if (StringUtils.isEmpty(pin)) {
					showToast("请输入交易密码");
				} else {
					try {
						JSONObject body = new JSONObject();
						JSONObject data = new JSONObject();
						data.put("channelCode", "EBANK");
						data.put("osType", "ADR");
						data.put("appVersion", AppUtil.getAppVersion(this));
						data.put("pin", pin);
						String ak = StringUtils.randomString(16);
						data.put("ak", ak);
						data.put("AESpin", tradeCipherKey);
						// M is the digest of the pin, a "#" separator and ApiConfig.password
						// joined into one string.
						data.put("M", CryptoUtils.digest(pin + "#"
								+ ApiConfig.password));
						body.put("data", AppUtils.buildSignedToken(
								app, 16, data.toString()));
						// The random ak is stored in GlobalStore before the request goes out, so
						// it is already there when the reply is handled.
						GlobalStore.getInstance().put("ak", ak);
						BankClient.getInstance().setTransPassword(
								body.toString(), true, this);
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Because super is not called, the framework's saved view state is not restored into these
	 * pages.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	/**
	 * Clears both trade fields and all twelve digit boxes. The fixed 6 here matches pwdLength and
	 * both arrays' sizes.
	 */
	private void clearPwdInputs() {
		tradePwdEdit.e();
		tradeConfirmEdit.e();
		for (int i = 0; i < 6; i++) {
			tradePwdDigits[i].setText("");
			loginPwdDigits[i].setText("");
		}
	}

	/**
	 * From page 2, goes back to page 1 with every trade entry cleared, so the user must start
	 * again. From any other page the screen finishes.
	 */
	@Override
	public void onBackAction() {
		if (pager.getCurrentItem() == 2) {
			pager.setCurrentItem(1);
			clearPwdInputs();
		} else {
			finish();
		}
	}

	/**
	 * Broadcasts the success message under the action "BROADCASTOFEBANK" to any registered
	 * receiver.
	 */
	private void broadcastOpenSuccess() {
		Intent intent = new Intent("BROADCASTOFEBANK");
		intent.putExtra("data", "您已成功开通网络银行，\n您还可通过身份证或者手机号码进行登录。");
		sendBroadcast(intent);
	}

	/**
	 * On page 1 the skip label asks for confirmation first. super.onRightAction runs on every
	 * page.
	 */
	@Override
	protected void onRightAction() {
		if (pager.getCurrentItem() == 1) {
			showConfirmDialog("小e检测到您还未开通e账户\n是否需要设置", "马上设置", "婉言谢绝");
		} else if (pager.getCurrentItem() != 0) {
			pager.getCurrentItem();
		}
		super.onRightAction();
	}

	/**
	 * Shows a full-window dialog whose OK button gets UserRegisterCardResetListener and whose
	 * cancel button gets UserRegisterCardSubmitListener, both built with this activity.
	 */
	protected void showConfirmDialog(String message, String ok, String cancel) {
		MessageDialog alertDialog = new MessageDialog(this);
		alertDialog.setMessageGravity(Gravity.CENTER);
		alertDialog.setOkButton(ok, new UserRegisterCardResetListener(this));
		alertDialog.setCancelButton(cancel, new UserRegisterCardSubmitListener(this));
		alertDialog.setMessage(message);
		alertDialog.setTitle("温馨提示");
		alertDialog.show(getWindow().getDecorView(),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Opens gesture setup in register mode with request code 200. onActivityResult looks only at
	 * the result code.
	 */
	final void openGesturePasswordSetup() {
		Intent intent = new Intent(this, SetGesturePasswordActivity.class);
		intent.putExtra("isRegister", true);
		startActivityForResult(intent, 200);
	}

	/**
	 * Result 202 closes the progress dialog; result 220 passes backActionCode (210) to
	 * onBackAction(int). Other results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 202) {
			hideLoading();
		} else if (resultCode == 220) {
			onBackAction(backActionCode);
		}
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through the page-aware onBackAction.
		onBackAction();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the shared countdown that sendRegisterRequest started on this activity's button.
		VerifyCodeTimer.getInstance().stopCountdown();
	}
}
