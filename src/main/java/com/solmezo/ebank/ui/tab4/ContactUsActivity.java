/*
 * Contact screen. Tapping the phone text or the phone icon runs its own listener, and callPhone
 * places a call to ApiConfig.servicePhone. The back action is routed through the base class with
 * code 202.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.network.ApiConfig;

public class ContactUsActivity extends BankBaseActivity {
	private TextView phoneText;
	private ImageView phoneIcon;

	private void initViews() {
		phoneText = (TextView) findViewById(R.id.tv_contactus_phone);
		phoneIcon = (ImageView) findViewById(R.id.img_contactus_phone);
		phoneText.setOnClickListener(new ContactUsCallListener(this));
		phoneIcon.setOnClickListener(new ContactUsPhoneListener(this));
	}

	final void callPhone() {
		// ACTION_CALL dials straight away without opening the dialer first, so the app needs the
		// CALL_PHONE permission.
		startActivity(new Intent(Intent.ACTION_CALL, Uri
				.parse("tel:"+ApiConfig.servicePhone)));
	}

	@Override
	public void onBackAction() {
		// Going back uses the base class's onBackAction with code 202 instead of the default.
		onBackAction(202);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_tabfour_contactus);
		registerHeadComponent();
		setHeadTitle("联系我们");
		initViews();
	}
}
