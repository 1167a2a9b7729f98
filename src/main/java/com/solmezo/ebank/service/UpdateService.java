/*
 * Refreshes the locally cached card-range, card-list and finance-product tables, then syncs device
 * info, as a chain driven by request callbacks. Each start command that carries an intent spawns a
 * thread that sends the two card queries with the versions last saved in shared preferences.
 * Replies reach dispatchResponse by action id. The card-list reply triggers the product query, and
 * the product reply triggers the device sync. A successful reply under action 74184 clears the
 * first-time flag and stores two values on the application object.
 */
package com.solmezo.ebank.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.network.http.task.TaskException;
import com.lib.net.request.RequestCallback;
import com.network.http.task.Task;
import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.database.FinanceProductDao;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardListResponse;
import com.solmezo.ebank.response.DefaultResponse;
import com.solmezo.ebank.response.FundListResponse;
import com.solmezo.ebank.response.SysDateResponse;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class UpdateService extends Service implements RequestCallback {

	/**
	 * Built in the constructor with the no-argument Handler constructor, so it is bound to the
	 * looper of the thread that creates the service.
	 */
	private Handler messageHandler;

	/**
	 * A new 16-character random string is made for each device sync; the same value is sent in the
	 * request and stored in GlobalStore under "ak".
	 */
	private String randomKey;

	/**
	 * Set in onCreate; the 74184 reply writes its token and mobile values here.
	 */
	private CSApplication app;

	/**
	 * Card-list, card-range and product stores are created in onCreate and are replaced wholesale
	 * by their replies, never updated row by row.
	 */
	private CardDao cardListStore;

	private CardBinDao cardBinStore;

	private FinanceProductDao sheetStore;

	public UpdateService() {
		super();
		this.messageHandler = new UpdateMessageHandler(this);
	}

	/**
	 * Each call starts a new thread, so each start command that has an intent begins its own
	 * refresh.
	 */
	private void startUpdateThread() {
		Thread updateThread = new Thread(new LoadTablesRunnable(this));
		updateThread.start();
	}

	/**
	 * Both queries send the version saved after the last successful insert, or "0" if none was
	 * ever saved. This service is both the context and the callback, so replies come back through
	 * onFinished.
	 */
	final void requestCardTables() {
		System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
		SharedPreferences sharedPreferences = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		String CARD_BIN_VER = sharedPreferences.getString("CARD_BIN_VER", "0");
		BankClient.getInstance().queryCardBinList(this, CARD_BIN_VER, true, this);
		String CARD_LIST_VER = sharedPreferences.getString("CARD_LIST_VER", "0");
		BankClient.getInstance().queryBankInfo(this, CARD_LIST_VER, true, this);
	}

	/**
	 * Sends "Y" until a successful 74184 reply stores false under Is_First_GetTime; after that it
	 * sends "N".
	 */
	private void requestConfig() {
		SharedPreferences sharedPreferences = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		boolean flag = sharedPreferences.getBoolean("Is_First_GetTime", true);
		String firstTimeFlag = flag ? "Y" : "N";
		// The key is generated before the request and published globally, so the value stored
		// under "ak" always matches the one just sent.
		this.randomKey = StringUtils.randomString(16);
		GlobalStore.getInstance().put("ak", this.randomKey);
		BankClient.getInstance().syncDeviceInfo(this, this.app, firstTimeFlag, this.randomKey, true, this);
	}

	/**
	 * The body uses fixed values. If building or sending it throws, the exception is only printed,
	 * and the device sync never runs because requestConfig is reached only from the product reply.
	 */
	private void requestChannelInfo() {
		try {
			JSONObject reqObj = new JSONObject();
			reqObj.put("idtftp", "A");
			reqObj.put("idtfno", "");
			reqObj.put("CHANNELTYPE", "02");
			BankClient.getInstance().queryWealthProduct(reqObj.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as when the system restarts the service without redelivering one, skips
		// the refresh and only returns the base result.
		if (intent == null) {
			int startReturn = super.onStartCommand(intent, flags, startId);
			return startReturn;
		} else {
			startUpdateThread();
			int startReturn = super.onStartCommand(intent, flags, startId);
			return startReturn;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.app = (CSApplication) this.getApplication();
		System.out.println("加载表");
		this.cardListStore = new CardDao(this);
		this.cardListStore.createTable();
		this.cardBinStore = new CardBinDao(this);
		this.cardBinStore.createTable();
		this.sheetStore = new FinanceProductDao(this);
		this.sheetStore.createTable();
	}

	@Override
	public void onFinished(Task flag, BaseResponse result) {

		dispatchResponse(flag.getId(), result);
	}

	@Override
	public void onError(TaskException error) {
		System.out.println("onError");
	}

	@Override
	public void onProgress(Task flag, int progress) {
		System.out.println("onProgress");
	}

	@Override
	public void showConnectionProgress(Task flag) {
		System.out.println("showConnectionProgress");
	}

	@Override
	public void closeConnectionProgress(Task flag) {
		System.out.println("closeConnectionProgress");
	}

	/**
	 * Each branch casts the response to the type its action is expected to carry. Action ids with
	 * no branch are ignored.
	 */
	protected void dispatchResponse(int action, BaseResponse response) {
		if (action == 90444) {// 查询银行卡卡bin表
			DefaultResponse result = (DefaultResponse) response;
			int result_code = result.getResultCode();
			// A non-zero result code or an empty card list leaves the old table and the saved
			// version untouched.
			if (result_code == 0 && result.cardList.size() > 0) {
				// The table is dropped and then recreated so that no stale rows survive the insert
				// of the full new list.
				this.cardBinStore.dropTable();
				this.cardBinStore.createTable();
				boolean saved = this.cardBinStore.insertAll(result.cardList);
				// The version is saved only after the insert reports success, so after a failed
				// insert the next run asks again with the old version. commit writes
				// synchronously.
				if (saved) {
					SharedPreferences sharedPreferences = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("CARD_BIN_VER", result.version);
					editor.commit();
				}
			}
		} else if (action == 90442) {// 查询银行卡列表信息
			CardListResponse result = (CardListResponse) response;
			int result_code = result.getResultCode();
			if (result_code == 0 && result.cardList.size() > 0) {
				this.cardListStore.dropTable();
				this.cardListStore.createTable();
				boolean saved = this.cardListStore.insertCards(result.cardList);
				if (saved) {
					SharedPreferences sharedPreferences = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("CARD_LIST_VER", result.version);
					editor.commit();
				}
			}
			// Runs whatever the card-list outcome, so the product query always follows a card-list
			// reply.
			this.requestChannelInfo();
		} else if (action == 3030) {// 查询理财产品
			FundListResponse result = (FundListResponse) response;
			// Here success is result code 1, not the 0 the other branches check. On success the
			// product table is replaced even when funds is empty.
			if (result.getResultCode() == 1) {
				this.sheetStore.dropTable();
				this.sheetStore.createTable();
				this.sheetStore.insertAll(result.funds);
			}
			// Runs whatever the product result, so the device sync always follows a product reply.
			this.requestConfig();
		} else if (action == 74184) {// 刷新时间
			SysDateResponse result = (SysDateResponse) response;
			int result_code = result.getResultCode();
			if (result_code == 0) {
				SharedPreferences sp = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("Is_First_GetTime", false);
				editor.commit();
				// The reply's sysDate and rocKey fields go into setToken and setMobile as they
				// stand.
				this.app.setToken(result.sysDate);
				this.app.setMobile(result.rocKey);
			}
		}
	}

	@Override
	public boolean checkNetworkState() {
		return true;
	}

}
