/*
 * Sends a transfer between a card the user picks and the account's first "BCSEBANK" card. The
 * picked card comes back through GlobalStore after a picker returns result 210, and a password
 * popup collects the card password under a 32-character random key. submitTransfer sends
 * everything through BankClient, and a result code of 0 for tag 888884 counts as success and
 * closes the screen.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.ui.views.TradePwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class TabFourInputActivity extends BankBaseActivity {

	EditText moneyEdit;
	TextView cardNoView;
	private BankCard bcsAccount;
	private Button submitButton;
	private ImageView cardPickIcon;
	private UserInfo transferInfo;
	private TradePwdPopup passwordDialog;
	private BankCard inputCard;
	private String randomKey;
	private ArrayList accountList;
	private CSApplication app;
	String orderNo;
	String remark;
	
	private void bindViews() {
		// The key is made once per screen, and the same value goes to the password popup and is
		// sent with the transfer.
		randomKey = generateRandomKey();
		// Keeps the first card whose trimmed type is "BCSEBANK"; if there is none, bcsAccount
		// stays null.
		for (int i = 0; i < accountList.size(); i++) {
			final BankCard card = (BankCard) accountList.get(i);
			if (card.cardType.trim().equals("BCSEBANK")) {
				bcsAccount = card;
				break;
			}
		}
		
		moneyEdit = (EditText) findViewById(R.id.et_tabfour_input_money);
		AppUtils.addAmountWatcher(moneyEdit);
		cardNoView = (TextView) findViewById(R.id.et_tabfour_input_cardno);
		submitButton = (Button) findViewById(R.id.btn_tabfour_input);
		submitButton.setOnClickListener(new TabFourInputSubmitListener(this));
		cardNoView.setOnClickListener(new TabFourInputSelectCardListener(this));
		cardPickIcon = (ImageView) findViewById(R.id.img_tabfour_input_cardno);
		cardPickIcon.setOnClickListener(new TabFourInputCardPickerListener(this));
	}
	
	private String generateRandomKey() {
		return StringUtils.randomString(32);
	}
	
	final void showPasswordDialog() {
		passwordDialog = new TradePwdPopup(this,new TabFourInputDialogListener(this));
		passwordDialog.setHead("请输入银行卡密码");
		passwordDialog.setCipherKey(randomKey);
		passwordDialog.show(this.getWindow().getDecorView(), Gravity.CENTER);
	}
	
	final void submitTransfer() {
		// Needs bcsAccount, inputCard from the picker and passwordDialog from showPasswordDialog
		// to be set first, or a NullPointerException follows. The picked card's number goes in the
		// argument slot where TabFourOutputActivity puts the BCSEBANK card number, and the
		// BCSEBANK number goes in the next slot, so the two screens pass this pair in opposite
		// order.
		String payeedBankNo = bcsAccount.bankNo;
		String payeeAccNo = inputCard.cardNo;
		String phone = app.getPhone();
		BankClient.getInstance().transferMoney(
				getApplicationContext(), //
				app, //
				"01",//
				payeeAccNo, //
				bcsAccount.cardNo, //
				payeedBankNo, //
				bcsAccount.bankName, //
				passwordDialog.getPassword(),//
				randomKey, //
				transferInfo.mobileNo, //
				remark, //
				transferInfo.custName,//
				"", //
				phone, //
				true, //
				TabFourInputActivity.this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 210 is handled whatever the request code: the chosen card is read from
		// GlobalStore under "card", and its encryptedCardNo is displayed.
		if(resultCode==210) {
			inputCard=(BankCard) GlobalStore.getInstance().get("card");
			cardNoView.setText(inputCard.encryptedCardNo);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_tabfour_input);
		registerHeadComponent();
		setHeadTitle("转入");
		app=(CSApplication)getApplication();
		transferInfo=app.getAccountInfo();
		// The card list comes from the account info held by CSApplication, so that info must be
		// present before this screen opens.
		accountList=transferInfo.cardList;
		bindViews();
	}

	@Override
	protected void onNetworkAction(int paramInt, BaseResponse response) {
		if(paramInt==888884){
			TransferResponse transferResp = (TransferResponse) response;
			if(transferResp.getResultCode()==0){
				// Goes back first, then shows the success toast.
				onBackAction();
				showToast("转入成功");
			}
			else{
				showAlertDialog(transferResp.getResultMessage());
			}
		}
	}
}
