/*
 * Debug screen for the e-bank client that attaches a small listener class to each button, and most
 * of these listeners call back into a package-private method here. onCreate sets up the Baidu
 * location client, reads the session user when the session is valid, and then wires the buttons.
 * Network replies come back through onNetworkAction, keyed by task id. Two branches there rebuild
 * local lookup tables: the card-bin table and the bank card table are each dropped, recreated and
 * refilled, and their version string is saved only when the insert reports success. The
 * preferences file USER_MOBILEPHOEN_SETTING holds the host and both versions.
 */
package com.solmezo.ebank.test;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.solmezo.R;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.client.CSPassWordActivity;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountResponse3;
import com.solmezo.ebank.response.CardListResponse;
import com.solmezo.ebank.response.CardWrapResponse;
import com.solmezo.ebank.response.DataStringResponse;
import com.solmezo.ebank.response.DefaultResponse;
import com.solmezo.ebank.response.DetailResponse2;
import com.solmezo.ebank.response.BindRecordResponse;
import com.solmezo.ebank.response.ProfitResponse;
import com.solmezo.ebank.response.SignDeviceResponse;
import com.solmezo.ebank.service.UpdateService;
import com.solmezo.ebank.totalamt.TotalAmtMainViewActivity;
import com.solmezo.ebank.ui.phoneWebMix.WebViewNoHeadActivity;
import com.solmezo.ebank.ui.screen.BankCardListActivity;
import com.network.http.response.BaseResponse;

import java.util.ArrayList;
import java.util.Calendar;

public class TestActivity extends CSPassWordActivity {
	private EditText hostEditText;
	private CSApplication app;
	/**
	 * Session phone number, set in onCreate only when the session is valid; otherwise it stays
	 * null, and AesKeyListener stores it as is.
	 */
	String userId;
	/**
	 * Null without a valid session; showCardSelectDialog checks it before reading idNo.
	 */
	private UserInfo userAccount;
	/**
	 * Created in onCreate. StartLocationListener starts it, and showCardPasswordDialog stops it
	 * when onStop runs.
	 */
	public LocationClient locationClient = null;
	/**
	 * Built during field initialisation with this activity, then registered on locationClient in
	 * onCreate.
	 */
	public BDLocationListener locationListener = new LocationReceiver(this);


	private String randomKey = com.bravobex.studio.module.StringUtils.randomString(32);

	/**
	 * Wires the screen rather than showing a dialog: it fills the host field and attaches a
	 * listener to each button. Must run after setContentView, as onCreate ensures, because every
	 * view here comes from findViewById on that layout.
	 */
	private void showBalanceDialog() {
		System.out.println("测试2777");

		hostEditText = (EditText)findViewById(R.id.et_ip);
		// The field starts with the current base URL, so saveHost writes back either the edited
		// value or the unchanged one.
		hostEditText.setText(BankClient.baseUrl);
		
		Button phoneGapOpenButton = (Button)findViewById(R.id.btn_phonegap);
		phoneGapOpenButton.setOnClickListener(new OpenSocialWebListener(this));
		
		((Button)findViewById(R.id.btn_virtual)).setOnClickListener(new AccountSettingListener(TestActivity.this));
		
		//虚拟银行入口跳转
		
		((Button)findViewById(R.id.btn_virtual2)).setOnClickListener(new VirtualBankListener(TestActivity.this));

		View gestureLoginButton = findViewById(R.id.button1);
		gestureLoginButton.setOnClickListener(new GestureLoginListener(this));
		
		View gestureSetButton = findViewById(R.id.test);
		gestureSetButton.setOnClickListener(new GestureSetListener(this));

		Button loadingButton = (Button)findViewById(R.id.btn_add);
		loadingButton.setOnClickListener(new NoOpClickListener(this));

		Button loginButton = (Button)findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new NoOpClickListener2(this));

		Button ipOkButton = (Button)findViewById(R.id.btn_ok);
		ipOkButton.setOnClickListener(new SaveHostListener(this));
		
		Button cardinfoButton = (Button)findViewById(R.id.btn_img);
		cardinfoButton.setOnClickListener(new ShowCardInfoListener(this));
		
		
		Button btnBind = (Button)findViewById(R.id.btn_bind);
		btnBind.setOnClickListener(new StartUpdateServiceListener(this));
		
		Button btnGPS = (Button)findViewById(R.id.btn_GSP);
		btnGPS.setOnClickListener(new StartLocationListener(this));
		
		Button btnCardBinUpdate = (Button)findViewById(R.id.btn_bin);
		btnCardBinUpdate.setOnClickListener(new CardBinUpdateListener(this));
		
		Button btnCardListUpdate = (Button)findViewById(R.id.btn_cardlist);
		btnCardListUpdate.setOnClickListener(new CardListUpdateListener(this));

		View resetGestureButton = findViewById(R.id.test2);
		resetGestureButton.setOnClickListener(new GestureResetListener(this));

		Button openGestureButton = (Button)findViewById(R.id.btn_fpwd);
		openGestureButton.setOnClickListener(new GesturePasswordOpenListener(this));

		Button cardActivationButton = (Button)findViewById(R.id.btn_test_cardactivation);
		cardActivationButton.setOnClickListener(new AesKeyListener(this));

		Calendar.getInstance();
		Button financingApplyButton = (Button)findViewById(R.id.btn_test_finacinglead);
		financingApplyButton.setOnClickListener(new FinancingApplyListener(this));

	}
	
	/**
	 * Sends the device-sign query for the logged-in user, using the account's idNo, the fixed pos
	 * code "01" and the app's phone number. Without a session it only shows a toast and returns.
	 */
	final void showCardSelectDialog(){
		if (userAccount == null) {
			showToast("请先登录");
			return;
		}
		String cardId = userAccount.idNo;
		String posCode = "01";

		String mobilePhoneNo = app.getPhone();

		BankClient.getInstance().queryDeviceSign(getApplicationContext(), cardId, posCode, mobilePhoneNo, app,true, this);

	}
	
	final void startUpdateService(){
		Intent intent = new Intent(TestActivity.this, UpdateService.class);
		startService(intent);
	}
	
	/**
	 * The trimmed text, for example "  host  " becoming "host", takes effect in BankClient.baseUrl
	 * at once and is also saved under APP_HOST. commit writes synchronously, so the value is
	 * stored before onBackAction runs.
	 */
	final void saveHost(){
		BankClient.baseUrl = hostEditText.getText().toString().trim();
		SharedPreferences sp = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.putString("APP_HOST", BankClient.baseUrl);
		spEditor.commit();
		
		onBackAction();
	}
	
	/**
	 * Requests the card-bin list from BankClient, passing version "0" and this activity.
	 */
	final void requestCardBinUpdate(){

		SharedPreferences sp = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		sp.getString("CARD_BIN_VER", "0");

		BankClient.getInstance().queryCardBinList(TestActivity.this,
				"0", true, this);
	}
	
	/**
	 * Requests the bank information list from BankClient, passing version "0" and this activity.
	 */
	final void requestCardListUpdate(){

		SharedPreferences sp = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		sp.getString("CARD_LIST_VER", "0");

		BankClient.getInstance().queryBankInfo(TestActivity.this,
				"0", true, this);
	}
	
	/**
	 * Looks up the fixed prefix "622908" locally and toasts the bank name and number when a card
	 * is found; the card list screen opens whether or not a card matched.
	 */
	final void showCardInfo(){
		BankCard sbi = queryBalance("622908");
		
		if(sbi != null){
			//返回的银行卡信息文字
			showToast(sbi.bankName+" " + sbi.bankNo);
		}

		startActivity(BankCardListActivity.class);
	}
	
	/**
	 * Two-step local lookup: the first card-bin row that matches binNo supplies a bankNo, and the
	 * first card stored under that bankNo is returned. Returns null when either query comes back
	 * empty; any rows after the first are ignored.
	 */
	public BankCard queryBalance(String binNo) {
		CardBinDao cardBinDao = new CardBinDao(TestActivity.this);
		ArrayList binList = cardBinDao.queryByBinNo(binNo);
		if (binList.size() > 0) {
			BankCard card = (BankCard) binList.get(0);
			CardDao cardDao = new CardDao(TestActivity.this);
			ArrayList cardList = cardDao.queryCardsByBankNo(card.bankNo);
			if (cardList.size() > 0) {	
				return (BankCard) cardList.get(0);
			}
		}
		
		return null;
	}
	
	/**
	 * Only shows a fixed confirmation alert.
	 */
	@Override
	public void onPasswordVerified() {
		showAlertDialog("确定后发送报文！");
	}
	
	/**
	 * Opens a page bundled in the app's assets inside WebViewNoHeadActivity, passing the file URL
	 * as the "url" extra.
	 */
	public void loadBankCards(){
		Intent intent = new Intent(this, WebViewNoHeadActivity.class);
		intent.putExtra("url", "file:///android_asset/www/h5/social/socialSerivce.html");
		startActivity(intent);
	}

	/**
	 * Stops the location client only if it has started; the GPS button starts it again. Called
	 * from onStop.
	 */
	public void showCardPasswordDialog() {
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	}
	
	/**
	 * Every request code is handled the same way: only result code 205 is acted on and passed to
	 * onBackAction; any other result stops after the superclass call.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 205)
		{
			onBackAction(resultCode);
		}
	}

	/**
	 * Order matters here. The layout is set before the header and buttons are looked up. The
	 * session fields are filled before any button can read them. The client options are applied
	 * before wiring, so a GPS tap starts an already configured client.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_test);
		registerHeadComponent();
		setHeadTitle("IP设置");
		// The client receives the application context rather than this activity.
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		app = (CSApplication)getApplication();

		if (app.isSessionValid()) {
			userAccount = app.getAccountInfo();
			userId = app.getPhone();
		}
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//打开gps
		option.setCoorType("bd09ll");     //设置坐标类型
		// Address lookup is turned on because LocationReceiver shows getAddrStr from each fix.
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
		
		showBalanceDialog();
	}

	/**
	 * Dispatches replies by task id after the superclass has handled them. Each branch casts the
	 * response to the type it expects for that id, so a wrong pairing fails with
	 * ClassCastException.
	 */
	@Override
	protected void onNetworkAction(int taskId, BaseResponse response) {
		super.onNetworkAction(taskId, response);
		// Shows the bind record message as an alert.
		if (taskId == 1025) {
			BindRecordResponse response2 = (BindRecordResponse) response;
			showAlertDialog(response2.getMessage());
		}else if(taskId == 90444){
			DefaultResponse successResponse = (DefaultResponse)response;
			if(successResponse.getState() == 0){
				if(successResponse.cardList.size() > 0){
					CardBinDao cardBinDao = new CardBinDao(TestActivity.this);
					cardBinDao.dropTable();
					cardBinDao.createTable();
					boolean bSave = cardBinDao.insertAll(successResponse.cardList);
					if(bSave){
						SharedPreferences sp = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
						SharedPreferences.Editor spEditor = sp.edit();
						spEditor.putString("CARD_BIN_VER", successResponse.version);
						spEditor.commit();
					}
				}
			}

			showAlertDialog(successResponse.getMessage());
		}else if(taskId == 90442){
			CardListResponse successResponse = (CardListResponse)response;
			if(successResponse.getState() == 0){
				if(successResponse.cardList.size() > 0){
					CardDao cardDao = new CardDao(TestActivity.this);
					cardDao.dropTable();
					cardDao.createTable();
					boolean bSave = cardDao.insertCards(successResponse.cardList);
					if(bSave){
						SharedPreferences sp = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
						SharedPreferences.Editor spEditor = sp.edit();
						spEditor.putString("CARD_LIST_VER", successResponse.version);
						spEditor.commit();
					}
				}
			}
			
			showAlertDialog(successResponse.getMessage());
		}
		
		if (taskId == 999906) {
			AccountResponse3 returnResponse3 = (AccountResponse3) response;
		}
		
		// This branch and the next two only log the state and the message under the tag "solmezo".
		if (taskId == 999901) {
			ProfitResponse returnResponse9 = (ProfitResponse) response;
			
			Log.i("solmezo", returnResponse9.getState()+"--statuscode");
			Log.i("solmezo", returnResponse9.getMessage()+"--msg");
			
		}
		
		if (taskId == 999907) {
			CardWrapResponse r = (CardWrapResponse) response;
			
			Log.i("solmezo", r.getState()+"--statuscode");
			Log.i("solmezo", r.getMessage()+"--msg");
		}
		
		if (taskId == 999908) {
			DetailResponse2 r = (DetailResponse2) response;
			
			Log.i("solmezo", r.getState()+"--statuscode");
			Log.i("solmezo", r.getMessage()+"--msg");
		}
		
		// On state 0 the data string goes to TotalAmtMainViewActivity as the "data" extra;
		// otherwise the server message is shown as a toast.
		if (taskId == 899990) {
			DataStringResponse dataResponse = (DataStringResponse) response;
			if (dataResponse.getState()== 0) {
				String resultStr = dataResponse.getData();
				Intent intent = new Intent(TestActivity.this, TotalAmtMainViewActivity.class);
				intent.putExtra("data", resultStr);
				startActivity(intent);
			} else {
				showToast(dataResponse.getMessage());
			}
		}
		
		// Prints the sign data and status on success; a non-zero state produces no output.
		if (taskId == 77660) {
			SignDeviceResponse signDeviceResponse = (SignDeviceResponse) response;
			if(signDeviceResponse.getState()==0) {
				System.out.println("---->--->" + signDeviceResponse.getData()+"--"+signDeviceResponse.getSignStatus());
			}
		}
		
	}
	
	/**
	 * Stops location updates each time the screen stops; they resume only when the GPS button is
	 * tapped again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		showCardPasswordDialog();
	}
}
