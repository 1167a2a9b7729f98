/*
 * Builds the settings screen, where each row of the layout gets a click listener built with this
 * activity, and the exit row's label follows whether the application session is valid. Update
 * checks, logout and trade-password lookups go through the shared BankClient with this activity
 * passed as callback. Replies arrive in onNetworkAction, where an integer tag chooses which
 * response type to cast to. Both logout paths clear the session flag, the stored account info and
 * the HTTP client before leaving the screen. Dialogs built here pass their button actions to more
 * listener objects that also hold this activity.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.task.TaskException;
import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.AppUpdate;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DetailsResponse;
import com.solmezo.ebank.response.EmptyCxResponse10;
import com.solmezo.ebank.response.StatusResponse;
import com.solmezo.ebank.ui.home.ContainerActivity;
import com.solmezo.ebank.ui.screen.FlashGuideActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.service.DownloadService;

import java.util.ArrayList;

public class SystemSettingActivity extends BankBaseActivity {

	private TextView exitText;
	BankCard bcsAccount;
	CSApplication app;

	private SharedPreferences prefs;
	private String gestureStatus = "0";

	/**
	 * Returns the first element whose trimmed cardType equals "BCSEBANK". It returns null when no
	 * element matches or the list is empty, and because each element is cast to BankCard, the list
	 * must hold only cards.
	 */
	BankCard findBcsAccount(ArrayList accountList) {
		BankCard bcsAccount = null;
		for (int i = 0; i < accountList.size(); i++) {
			if (((BankCard) accountList.get(i)).cardType.trim().equals(
					"BCSEBANK")) {
				bcsAccount = (BankCard) accountList.get(i);
				break;
			}
		}
		return bcsAccount;
	}

	private void bindViews() {

		View loginPwdGroup = findViewById(R.id.layout_login_pwd);
		loginPwdGroup
				.setOnClickListener(new SystemSettingLoginPwdListener(this));

		View loginGestureGroup = findViewById(R.id.layout_gesture_pwd);
		loginGestureGroup
				.setOnClickListener(new SystemSettingGestureEntryListener(this));

		View gestureGroup = findViewById(R.id.layout_login_tradepwd);
		gestureGroup.setOnClickListener(new SystemSettingChangeTradePwdListener(this));

		View checkUpdate = findViewById(R.id.layout_atm_resetpwd);
		checkUpdate.setOnClickListener(new SystemSettingResetTradePwdListener(this));
		
		View updateGroup = findViewById(R.id.layout_check_update);
		updateGroup.setOnClickListener(new SystemSettingActionCListener(this));
		
		View flashGuide = findViewById(R.id.layout_about_ebank);
		flashGuide.setOnClickListener(new SystemSettingActionDListener(this));

		View loginGroup = findViewById(R.id.layout_exit);
		exitText = (TextView) findViewById(R.id.tv_exit);
		loginGroup.setOnClickListener(new SystemSettingLogoutListener(this));

		TextView tvVersion = (TextView) findViewById(R.id.tv_version);
		tvVersion.setText("v" + AppUtil.getVersionName(SystemSettingActivity.this));
		// Sets the exit label once here; onResume sets it again, so the label reflects a login or
		// logout made on another screen.
		updateLoginButton();
	}

	final void checkUpdate() {
		BankClient.getInstance().queryQp(this.getApplicationContext(), true, this);
	}

	final void downloadApk(String url) {
		Intent intent = new Intent(this, DownloadService.class);
		intent.putExtra("url", url);
		intent.putExtra("name", getResources().getString(R.string.app_name));
		// The service gets the download URL, the app name from resources and a fixed description
		// as extras; the toast only reports that the download started.
		intent.putExtra("descrip", "e钱庄");
		startService(intent);
		showToast("正在下载...");
	}


	final void sendDeviceId() {
		String versionCode = String.valueOf(AppUtil.getVersionCode(this));
		BankClient.getInstance().checkVersion(versionCode, true, this);
	}


	final void openFlashGuide() {
		Intent intent = new Intent(this, FlashGuideActivity.class);
		intent.putExtra("exit", false);
		this.startActivity(intent);
	}

	private void updateLoginButton() {
		// Session state lives in the shared CSApplication, so the label is worked out from it each
		// time rather than stored here.
		if (!app.isSessionValid()) {
			exitText.setText("e钱庄登录");
		} else {
			exitText.setText("退出账号");
		}
	}

	final void logout() {
		// Clears the session flag and account info before dropping the HTTP client, then leaves
		// the screen; the tag 2000 network branch runs the same steps.
		app.setSessionValid(false);
		app.setAccountInfo((UserInfo) null);
		BankClient.getInstance().clearHttpClient();
		onBackAction();
	}

	protected void showUpdateDialog(final AppUpdate ver, final boolean exit) {
		final MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setOkButton("更新", new SystemSettingBindCardListener(this, ver));
		// When exit is true, the cancel button is labelled to quit instead of cancel, and the same
		// flag is passed to the finish listener.
		dialog.setCancelButton(exit ? "退出" : "取消",
				new SystemSettingFinishListener(this, exit));
		dialog.setMessage(ver.desc);
		dialog.setTitle("更新提示");
		dialog.show(getWindow().getDecorView(), -1, -1);
	}

	protected void showExitDialog(String errorMsg) {
		final MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setBackgroundRes(R.drawable.round_border_new);
		dialog.setOkButton("退出", new SystemSettingDialogListener(this));
		dialog.setCancelButton("取消", new SystemSettingEmptyListener(this));
		dialog.setMessage(errorMsg);
		dialog.setTitle("温馨提示");
		dialog.show(getWindow().getDecorView(), -1, -1);
	}

	protected void showSetGestureDialog(String msg, int i) {
		final MessageDialog dialog3 = new MessageDialog(SystemSettingActivity.this);
		dialog3.setMessageGravity(Gravity.CENTER);
		dialog3.setOkButton("马上设置", new SystemSettingTransPwdListener(this));
		dialog3.setCancelButton("以后再说", null);
		dialog3.setTitle("温馨提示");
		dialog3.setMessage(msg);
		dialog3.setBackgroundRes(R.drawable.round_border_style);
		// The dialog is shown only while the activity is not finishing, so nothing is attached to
		// a window that is closing.
		if (!isFinishing()) {
			dialog3.show(getWindow().getDecorView(), -1, -1);
		}
	}

	protected void showReapplyDialog(String msg, String retMsg) {
		final MessageDialog dialog3 = new MessageDialog(SystemSettingActivity.this);
		dialog3.setMessageGravity(Gravity.CENTER);
		dialog3.setCancelButton("以后再说", null);
		dialog3.setOkButton("重新申请", new SystemSettingFindTradePwdListener(this));
		dialog3.setTitle("温馨提示");
		dialog3.setMessage(msg);
		dialog3.setBackgroundRes(R.drawable.round_border_style);
		if (!isFinishing()) {
			dialog3.show(getWindow().getDecorView(), -1, -1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// If request 200 returns result 200, ContainerActivity opens and this screen closes; for
		// any other request, result 250 goes back. The result-100 check is a separate if that runs
		// for every request code, so request 200 with result 100 fails the inner test and still
		// goes back.
		if (requestCode == 200) {
			if (resultCode == 200) {
				startActivity(ContainerActivity.class);
				finish();
			}
		} else if (resultCode == 250) {
			onBackAction();
		}
		if (resultCode == 100) {
			onBackAction();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_system_setting);
		registerHeadComponent();
		setHeadTitle("系统设置");
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		// The gesture status defaults to "0" when the preference has never been written.
		gestureStatus = prefs.getString(
				"USER_GESTURE_STATUS_NEW", "0");
		bindViews();
	}

	@Override
	protected void onErrorAction(int paramInt, TaskException error) {
		// Only tag 2000 is handled on error: the HTTP client is cleared and the screen closed,
		// while the session flag and account info are left unchanged.
		if (paramInt == 2000) {
			BankClient.getInstance().clearHttpClient();
			finish();
		}
	}

	@Override
	protected void onNetworkAction(int paramInt, BaseResponse response) {
		if (paramInt == 1000) {
			DetailsResponse versionResp = (DetailsResponse) response;
			// For this tag, result code 1 means the details can be used. If needUp equals "1", the
			// update dialog opens with exit false, so the user can cancel rather than quit; any
			// other value reports the app as current. needUp must not be null here.
			if (versionResp.getResultCode() == 1) {
				String needUp = versionResp.details.needUp;
				if (needUp.equals("1")) {
					showUpdateDialog(versionResp.details, false);
				} else {
					showToast("当前已是最新版本");
				}
			} else {
				showToast(versionResp.getResultMessage());
			}
		} else if (paramInt == 2000) {
			EmptyCxResponse10 logoutResp = (EmptyCxResponse10) response;
			// The message is shown only when the result code is 1, but the session is cleared and
			// the screen left whatever the code.
			if (logoutResp.getResultCode() == 1) {
				showToast(logoutResp.getResultMessage());
			}
			app.setSessionValid(false);
			app.setAccountInfo((UserInfo) null);
			BankClient.getInstance().clearHttpClient();
			onBackAction();
		}
		// This is a separate if, so it runs after the chain above, and here success is result code
		// 0 rather than 1.
		if (paramInt == 999960) {
			StatusResponse applyResp = (StatusResponse) response;
			if (applyResp.getResultCode() == 0) { // 查询成功
				String status = applyResp.getBodyStatus();
				// Status "9" or "0" opens a screen for result with request code 100, "1" opens the
				// reset-code screen, and "2" shows the rejection reason with a reapply button. Any
				// other status does nothing, and status must not be null.
				if (status.equals("9")) {
					startActivityForResult(FindTradePwdActivity.class, 100);
				} else if (status.equals("1")) {
					startActivity(FindTradePwdResetCodeActivity.class);
				} else if (status.equals("2")) {
					String errorMsg2 = "您提交的找回交易密码申请已被拒绝，不通过原因为："
							+ applyResp.getRetMsg();
					showReapplyDialog(errorMsg2, "");
				} else if (status.equals("0")) {
					startActivityForResult(FindTradePwdWaitActivity.class, 100);
				}
			} else {
				showAlertDialog(applyResp.getResultMessage());
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		updateLoginButton();
	}
}
