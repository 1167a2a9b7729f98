/*
 * Shows a screen of three agreement rows, each given its own click listener in initViews.
 * openProtocol is package-visible; it starts ProtocolsActivity and passes the title and URL as
 * "title" and "url" extras.
 */
package com.solmezo.ebank.billfinacing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;

public class BillFinacingAgreemrntActivity extends BankBaseActivity {

	private RelativeLayout ebankAgreementLayout,
                   riskAgreementLayout,
                   billFinacingLayout;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		ebankAgreementLayout = (RelativeLayout) findViewById(R.id.ebank_agreement);
		ebankAgreementLayout.setOnClickListener(new LoanPledgeAgreementListener(this));
		
		riskAgreementLayout = (RelativeLayout) findViewById(R.id.risk_agreement);
		riskAgreementLayout.setOnClickListener(new RiskDisclosureListener(this));
		
		billFinacingLayout = (RelativeLayout) findViewById(R.id.bill_finacing);
		billFinacingLayout.setOnClickListener(new BillServiceAgreementListener(this));
	}

	/**
	 * 跳转到网页页面方法
	 * @param title
	 * @param url
	 */
	final void openProtocol(String title, String url) {
        // The web screen reads its heading and address from these two extras.
        Intent intent22 = new Intent(this, ProtocolsActivity.class);
        intent22.putExtra("title", title);
        intent22.putExtra("url", url);
        startActivity(intent22);
    }

	
	@Override
	public void onBackAction() {
		// Just delegates to the base back handling.
		super.onBackAction();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initViews, because its findViewById calls look in this content
		// view.
		setContentView(R.layout.screen_bill_agreement);
		registerHeadComponent();
		setHeadTitle("风险揭示书及相关协议");
		initViews();
	}

	
}
