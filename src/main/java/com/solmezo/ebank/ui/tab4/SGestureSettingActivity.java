/*
 * Shows the gesture password settings as two switches and a reset row, driven by two
 * SharedPreferences strings. onResume reloads both values each time the screen comes to the front
 * and then calls refreshViews. refreshViews sets the switch images, shows or hides the gesture
 * section and attaches the click listeners.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class SGestureSettingActivity extends BankBaseActivity {

	String gestureStatus = "0";
	ImageView showSwitch;
	private RelativeLayout setPwdLayout;
	private View gestureLayout;

	SharedPreferences prefs;
	/** 开启是否显示手势密码状态 */
	String gestureShowLine;
	private ImageView openSwitch;


	/**
	 * showSwitch is found in onCreate, which runs before onResume, so it is set by the time this
	 * runs. A show-line value of "1" turns that switch on. A gesture status of "0" turns the main
	 * switch off and hides gesture_layout, and any other value shows it.
	 */
	private void refreshViews() {
		if (gestureShowLine.equals("1")) {
			showSwitch.setImageResource(R.drawable.switch_on);
		} else {
			showSwitch.setImageResource(R.drawable.switch_off);
		}


		gestureLayout = findViewById(R.id.gesture_layout);

		openSwitch = (ImageView) findViewById(R.id.img_open);

		if (gestureStatus.equals("0")) {
			openSwitch.setImageResource(R.drawable.switch_off);
			gestureLayout.setVisibility(View.GONE);
		} else {
			openSwitch.setImageResource(R.drawable.switch_on);
			gestureLayout.setVisibility(View.VISIBLE);
		}

		openSwitch.setOnClickListener(new SGestureSwitchListener(this));

		showSwitch.setOnClickListener(new SGestureLineToggleListener(this));


		setPwdLayout = (RelativeLayout) findViewById(R.id.setpwdlayout);
		setPwdLayout.setOnClickListener(new SGestureResetListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_sgesture_reset_success);
		showSwitch = (ImageView) findViewById(R.id.img_show);
		registerHeadComponent();
		setHeadTitle("手势密码");
	}

	@Override
	protected void onResume() {
		super.onResume();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		// When nothing is stored, the gesture is off ("0") and the line is shown ("1").
		gestureStatus = prefs.getString("USER_GESTURE_STATUS_NEW", "0");
		gestureShowLine = prefs.getString("GESTURE_IS_SHOW_LINE", "1");
		refreshViews();
	}
}
