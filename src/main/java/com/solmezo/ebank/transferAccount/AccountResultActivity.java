/*
 * Shows the outcome of a transfer from intent extras. On success it shows the payee, masked
 * account, bank and amount, with the second button labelled for periodic payment. On failure it
 * hides those rows and shows the failure message, with the second button labelled to transfer
 * again. onCreate reads the extras and GlobalStore's payCardBean before setupViews, which picks
 * the layout once. Going back, from the header or the device key, always calls onBackAction(214),
 * which is a result code AccountConfirmActivity handles.
 */
package com.solmezo.ebank.transferAccount;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.GlobalStore;

public class AccountResultActivity extends BankBaseActivity {

	
	private View itemsLayout;
	
	private ImageView resultIcon;
	
	private TextView tipText;
	
	private TextView failMsgText;
	
	private TextView receiverNameText;
	
	private TextView receiverNumberText;
	
	private TextView bankNameText;
	
	private TextView moneyText;
	
	private Button backButton;
	
	private Button otherButton;

	String receiverNumber;
	String receiverName;
	String payMoney;
	String bankName;
	boolean isSuccess;
	/**
	 * Read from GlobalStore, where AccountConfirmActivity stores it before opening this screen
	 * after a successful transfer.
	 */
	BankCard payCardBean;
	
	private String failMsg;
	private CSApplication application;
	private String payCardNumber;
	String bankNo;
	private void setupViews()
	{
		itemsLayout = (View) findViewById(R.id.v_all_item);
		resultIcon = (ImageView) findViewById(R.id.img_success);
		receiverNameText = (TextView) findViewById(R.id.tv_receiver_name);
		receiverNumberText =(TextView) findViewById(R.id.tv_receiver_number);
		bankNameText = (TextView) findViewById(R.id.tv_open_bank_name);
		moneyText = (TextView) findViewById(R.id.tv_transfer_money);
		failMsgText = (TextView) findViewById(R.id.tv_fail_msg);
		tipText = (TextView) findViewById(R.id.tv_tip);
		backButton = (Button) findViewById(R.id.btn_back);
		otherButton = (Button) findViewById(R.id.btn_other);
		
		// isSuccess decides every label and visibility here; nothing in this class changes them
		// later.
		if (isSuccess){
			tipText.setText("转账成功");
			resultIcon.setBackgroundResource(R.drawable.info_success_ic);
			receiverNameText.setText(receiverName);
			receiverNumberText.setText(MaskUtil.formatAccountNo(receiverNumber));
			bankNameText.setText(bankName);
			// Same rule as the confirm screen: below 1, a "0" is put in front of formatMoney's
			// output. payMoney is parsed only on the success path, where the caller always passes
			// it; on failure it is never parsed.
			if (Double.parseDouble(payMoney) < 1){
				moneyText.setText("0" + AppUtils.formatMoney(payMoney) + "元");
			} else {
				moneyText.setText(AppUtils.formatMoney(payMoney) + "元");
			}
			failMsgText.setVisibility(View.GONE);
			otherButton.setText("添加到周期付");
		} else {
			tipText.setText("转账失败");
			resultIcon.setBackgroundResource(R.drawable.info_fail_ic);
			itemsLayout.setVisibility(View.GONE);
			receiverNameText.setVisibility(View.GONE);
			receiverNumberText.setVisibility(View.GONE);
			bankNameText.setVisibility(View.GONE);
			moneyText.setVisibility(View.GONE);
			failMsgText.setVisibility(View.VISIBLE);
			failMsgText.setText(failMsg);
			otherButton.setText("再转一次");
		}
		
		backButton.setOnClickListener(new ResultBackClickListener(this));
		otherButton.setOnClickListener(new ResultNextClickListener(this));
	}
	
	@Override
	protected void onCreate(final Bundle state)
	{
		super.onCreate(state);
		
		// View
		setContentView(R.layout.screen_account_result);
		
		application = (CSApplication) getApplication();
		payCardBean  = (BankCard)    GlobalStore.getInstance().get("payCardBean");
		
		// request data
		receiverNumber  = getIntent().getStringExtra("receiverNumber");
		receiverName 	  = getIntent().getStringExtra("receiverName");
		payMoney = getIntent().getStringExtra("payMoney");
		bankName = getIntent().getStringExtra("bankName");
		failMsg = getIntent().getStringExtra("failMsg");
		payCardNumber = getIntent().getStringExtra("payCardNumber");
		bankNo = getIntent().getStringExtra("bankNo");
		// A missing isSuccess extra counts as success, so the success layout runs and payMoney
		// must then be present and numeric.
		isSuccess = getIntent().getBooleanExtra("isSuccess", true);
		
		// Head
		registerHeadComponent();
		setHeadTitle("转账");
		getRightPanel().setVisibility(View.GONE);

		setupViews();
	}
	
	@Override
	public void onBackAction()
	{
		// Both back paths go through onBackAction(214), so the caller sees the same code either
		// way.
		onBackAction(214);
	}
	
	@Override
	public void onBackPressed()
	{
		onBackAction(214);
	}

	/**
	 * This screen sends no requests, so replies are ignored.
	 */
	@Override
	protected void onNetworkAction(final int requestCode, final BaseResponse response)
	{
		
	}

}
