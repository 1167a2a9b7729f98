/*
 * Final screen of new-card activation, with a use-now button. Every back path, both the header
 * back action and the system back key, leaves with result code 300 so that the earlier activation
 * screens close in turn.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;

public class NewCardActivationFinishActivity extends BankBaseActivity {
	private CSApplication app;
	private UserInfo userInfo;
	Button useNowButton;
	

	private void initViews() {
		useNowButton = (Button) findViewById(R.id.btn_cardactivation_usenow);
		useNowButton.setOnClickListener(new NewCardActivationFinishListener(this));

	}

	@Override
	public void onBackAction() {
		onBackAction(300);
	}
	@Override  
	   public void onBackPressed() {  
	        // Replaces the default back handling; super.onBackPressed is never called.
	        this.onBackAction(300);  
	        return;  
	    }  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		userInfo = app.getAccountInfo();
		setContentView(R.layout.screen_newcard_activation_finish);
		registerHeadComponent();
		setHeadTitle("新卡激活");
		initViews();
	}

}
