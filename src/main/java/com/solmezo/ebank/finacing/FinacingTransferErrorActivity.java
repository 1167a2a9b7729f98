/*
 * Shows a transfer failure message taken from the "msg" extra. The "flag" extra decides where back
 * navigation returns. "input" reopens FinacingInputActivity and "output" reopens
 * FinacingOutputActivity, both with FLAG_ACTIVITY_CLEAR_TOP, so the activities above an existing
 * instance are cleared. Any other flag runs only the base back action.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class FinacingTransferErrorActivity extends BankBaseActivity{
	Button againButton;
	private TextView msgView;
	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_transfer_error);
		registerHeadComponent();
		setHeadTitle("转账失败");
		initViews();
	}
	
	private void initViews() {
		flag = getIntent().getStringExtra("flag");//标示
		againButton = (Button)findViewById(R.id.btn_again);
		msgView = (TextView)findViewById(R.id.tf_msg);
		msgView.setText(getIntent().getStringExtra("msg"));
		againButton.setOnClickListener(new TransferErrorBackListener(this));
	}

	@Override
	public void onBackAction() {
		super.onBackAction();
		// flag comes from the "flag" extra and must be non-null here.
		if(flag.equals("input")){
			Intent intent = new Intent(this,FinacingInputActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else if(flag.equals("output")){
			Intent intent = new Intent(this,FinacingOutputActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Hardware back runs the default back handling first and then the same routing as the
		// header back action.
		super.onBackPressed();
		onBackAction();
	}
}
