/*
 * Shows the legal statement screen with the header's right panel hidden and hands submit-button
 * taps to LegalStatementClickListener.
 */
package com.solmezo.ebank.provicepolice;

import android.os.Bundle;
import android.widget.Button;

import cn.com.solmezo.R;

public class ProvinceTrafficLegalStatementActivity extends PTrafficBaseActivity {
	private void bindSubmitButton() {
		((Button) findViewById(R.id.btn_submit))
				.setOnClickListener(new LegalStatementClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_province_traffic_legle_statement);
		registerHeadComponent();
		setHeadTitle("法律声明");
		getRightPanel().setVisibility(8);
		// Must follow setContentView, because the button lookup needs the layout.
		bindSubmitButton();
	}
}
