/*
 * Displays the text passed in the "result" extra under the scan-result title.
 */
package com.solmezo.ebank.receiverAndScan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.bravobex.studio.module.StringUtils;

public class CodeShowMessageActivity extends BankBaseActivity{
	private TextView tv_message;
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_code_show_message);
		message = this.getIntent().getStringExtra("result");
		registerHeadComponent();
		setHeadTitle("扫描结果");
		getRightPanel().setVisibility(View.GONE);
		initViews();
	}


	private void initViews() {
		tv_message = (TextView) findViewById(R.id.tv_message);
		// An empty or missing result leaves the layout's own text in place.
		if (!StringUtils.isEmpty(message))
			tv_message.setText(message);
	}
}
