/*
 * Shows one card's card-free payment settings. onCreate reads the card and the signing info from
 * GlobalStore, and initViews shows the bank name, encryptedCardNo and both limits. The protocol
 * link opens a local agreement page. The adjust button hands the same objects on through
 * GlobalStore and waits for a result, and result code 5 then leads to onBackAction(300).
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.EnterpriseAccount;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.bravobex.studio.module.GlobalStore;

/**
 * 无卡支付设置界面
 * 
 */
public class NoCardPayDetailActivity extends BankBaseActivity implements
		View.OnClickListener {

	private TextView bankNameView;
	private TextView cardNoView;
	private TextView singlePayView;
	private TextView dayPayView;
	private TextView protocolView;
	private Button adjustButton;
	private BankCard card;
	/**
	 * Read from GlobalStore under "ncpInfo"; its depositLimit is shown as the single limit and its
	 * withdrawLimit as the daily limit.
	 */
	private EnterpriseAccount ncpInfo;

	private void initViews() {
		bankNameView = (TextView) findViewById(R.id.tv_bankname);
		cardNoView = (TextView) findViewById(R.id.tv_cardno4);
		singlePayView = (TextView) findViewById(R.id.single_pay);
		dayPayView = (TextView) findViewById(R.id.day_pay);
		protocolView = (TextView) findViewById(R.id.protocol);
		adjustButton = (Button) findViewById(R.id.adjust);

		bankNameView.setText(card.bankName);
		cardNoView.setText(card.encryptedCardNo);
		singlePayView.setText("单笔限额："+ncpInfo.depositLimit+"元");
		dayPayView.setText("单日累计限额："+ncpInfo.withdrawLimit+"元");

		protocolView.setOnClickListener(this);
		protocolView.setTag(1);
		adjustButton.setOnClickListener(this);
		adjustButton.setTag(2);
	}

	private void openProtocol() {
		Intent intent = new Intent(this, ProtocolsActivity.class);
		intent.putExtra("title", "长沙银行无卡支付协议");
		intent.putExtra("url", "file:///android_asset/nocardpayagreementprotocol.html");
		startActivity(intent);
	}

	private void openAdjust() {
		// Both objects are stored again under the same keys before the adjust screen starts with
		// request code 1.
		GlobalStore.getInstance().put("card", card);
		GlobalStore.getInstance().put("ncpInfo", ncpInfo);
		startActivityForResult(new Intent(this, AdjustNoCardPayActivity.class),1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_nocardpaydetail);
		registerHeadComponent();
		setHeadTitle("银联无卡支付"); 
		card = (BankCard) GlobalStore.getInstance().get("card");
		ncpInfo=(EnterpriseAccount)GlobalStore.getInstance().get("ncpInfo");
		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as the cancelled code from a plain back press, leaves this
		// screen open.
		if (resultCode == 5) {
           onBackAction(300);
		}
	}

	@Override
	public void onClick(View v) {
		// Tags 1 and 2 from initViews choose between the protocol page and the adjust screen.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:
			openProtocol();
			break;
		case 2:
			openAdjust();
			break;

		}
	}

}
