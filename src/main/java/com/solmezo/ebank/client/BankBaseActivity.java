/*
 * Base activity for the bank screens. onCreate registers each instance with ActivityCollector and
 * fetches the AudioManager that onKeyDown reads, and onDestroy unregisters it. Session errors
 * reported through onSessionErrorAction are broadcast and then shown in a dialog whose button
 * opens the login screen. It also offers popup dismissal that restores window opacity, a check for
 * a BCS card and a prompt that leads to adding a card.
 */
package com.solmezo.ebank.client;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.bravobex.studio.activity.HeadActivity;
import com.bravobex.studio.activity.LogActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.ActivityCollector;

public class BankBaseActivity extends HeadActivity {

	protected AudioManager audioManager;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume-down with muted music or ringer opens the log screen when logging is enabled
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && ApiConfig.testMode) {
			int v1 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int v2 = audioManager.getStreamVolume(AudioManager.STREAM_RING);
			if (v2 == 0 || v1 == 0) {
				startActivity(LogActivity.class);
			}
		}
		// The key is always passed on to the superclass, so volume-down keeps its normal effect
		// even when the log screen opens.
		return super.onKeyDown(keyCode, event);

	}

	public void dismissPopupWindow(PopupWindow pw) {
		if (pw != null && pw.isShowing()) {
			pw.dismiss();
			// Opacity is reset to 1 only after a showing popup is dismissed, which undoes any
			// dimming of the window.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 1f;
			getWindow().setAttributes(lp);
		}
	}

	/**
	 * Works as a toggle: a non-null popup is dismissed if it is showing, while null calls
	 * initPopupWindow, which is an empty hook here.
	 */
	public void getPopupWindow(PopupWindow pw) {
		if (pw != null) {
			dismissPopupWindow(pw);
		} else {
			initPopupWindow();
		}
	}

	public void initPopupWindow() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		ActivityCollector.addActivity(this);
	}


	protected void showSessionDialog(String message) {
		MessageDialog msgDialog = new MessageDialog(this);
		msgDialog.setMessageGravity(Gravity.CENTER);
		msgDialog.setBackgroundRes(R.drawable.round_border_new);
		msgDialog.setOkButton("重新登录", new SessionReloginListener(this));
		msgDialog.setTitle("温馨提示");
		msgDialog.setMessage(message);
		// A finishing activity gets no dialog, since its window is being torn down.
		if (!isFinishing())
			msgDialog.show(getWindow().getDecorView(), -1, -1);
	}

	public boolean isHasBCSCard(CSApplication app) {
		UserInfo account = app.getAccountInfo();

		if (account != null) {
			// Each entry is cast to BankCard, and the first whose type equals BCS, ignoring case,
			// returns true; a null account or no match gives false.
			for (Object card : account.cardList) {
				if (((BankCard) card).cardType.equalsIgnoreCase("BCS"))
					return true;
			}
		}
		return false;
	}

	protected void dialogToAddCard() {
		MessageDialog msgDialog = new MessageDialog(this);
		msgDialog.setMessageGravity(Gravity.CENTER);
		msgDialog.setMessage("小e发现您还未加挂示例金融借记卡,赶紧去添加吧");
		msgDialog.setTitle("温馨提示");
		msgDialog.setIconRes(R.drawable.alert_ic);
		msgDialog.setBackgroundRes(R.drawable.round_border_new);
		msgDialog.setOkButton("确定", new AddCardListener(this));
		// The cancel listener's onClick is empty, so cancelling starts nothing.
		msgDialog.setCancelButton("取消", new DismissListener(this));
		if (!isFinishing())
			msgDialog.show(getWindow().getDecorView(), -1, -1);
	}

	@Override
	protected void onNotifyBroadcast(String msg) {
		Intent intent = new Intent("com.ebank.session");
		intent.setAction("com.ebank.session");
		intent.putExtra("msg", msg);
		sendBroadcast(intent);
	}

	@Override
	protected void onSessionErrorAction(BaseResponse atr) {
		// The broadcast goes out before the dialog, so receivers get the message even when the
		// activity is finishing and shows no dialog.
		onNotifyBroadcast(atr.getMessage());
		showSessionDialog(atr.getMessage());
	}
}
