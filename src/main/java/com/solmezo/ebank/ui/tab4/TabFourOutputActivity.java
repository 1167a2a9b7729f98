/*
 * Sends a transfer from the account's first "BCSEBANK" card to a card the user picks, then opens a
 * success screen. The picked card arrives through GlobalStore when a picker returns result 210,
 * and a password popup collects the password under a 32-character random key. Before sending, the
 * first six digits of the picked card are looked up in two local tables, a BIN table and then a
 * card table, to find a bank number. A reply with tag 888884 and result code 0 opens
 * FinacingTransferSuccessActivity; other codes show the server message.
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
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.finacing.FinacingTransferSuccessActivity;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.ui.views.TradePwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class TabFourOutputActivity extends BankBaseActivity {

	private BankCard bcsAccount;
	private Button submitButton;
	String amount;
	private BankCard selectedCard;
	EditText moneyEdit;
	TextView cardNoView;
	private UserInfo transferInfo;
	private TradePwdPopup passwordDialog;
	private String randomKey;
	private ArrayList accountList;
	private CardBinDao accountQuery;
	private CardDao cardQuery;
	String note;
	private CSApplication app;
	private ImageView cardPickIcon;
	
	private void bindViews() {
		
		// Made once per screen; the popup's cipher key and the key sent with the transfer are this
		// same value.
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
		
		moneyEdit = (EditText) findViewById(R.id.et_tabfour_output_money);
		AppUtils.addAmountWatcher(moneyEdit);
		cardNoView = (TextView) findViewById(R.id.et_tabfour_output_cardno);
		submitButton = (Button) findViewById(R.id.btn_tabfour_output);
		
		submitButton.setOnClickListener(new TabFourOutputSubmitListener(this));
		cardPickIcon = (ImageView) findViewById(R.id.img_tabfour_output_cardno);
		cardPickIcon.setOnClickListener(new TabFourOutputSelectCardListener(this));
		cardNoView.setOnClickListener(new TabFourOutputSelectCardAltListener(this));
	}
	
	private String generateRandomKey() {
		return StringUtils.randomString(32);
	}
	
	private String getBankCode(String cardNo) {
		BankCard card = findAccountByCardNo(cardNo);
		// Returns "" when no card matches, so the transfer is still sent, with an empty bank code.
		return card == null ? "" : card.bankNo;
	}
	
	final void showPasswordDialog() {
		passwordDialog = new TradePwdPopup(this, new TabFourOutputDialogListener(this));
		passwordDialog.setCipherKey(randomKey);
		passwordDialog.show(this.getWindow().getDecorView(), Gravity.CENTER);
	}
	
	final void submitTransfer() {
		// Needs selectedCard, bcsAccount and passwordDialog to be set first, and amount to hold
		// the amount text, which is parsed again when a success reply arrives.
		String phone = app.getPhone();
		String payeedCardNo = selectedCard.cardNo;
		String bankNo = "";
		// the card BIN is the first six digits of the card number
		String bankPre = payeedCardNo;
		// A card number of six or fewer characters is used whole; "6222021234567890", for example,
		// gives "622202".
		if(payeedCardNo.length() > 6){
			bankPre = payeedCardNo.substring(0, 6);
		}
		bankNo = getBankCode(bankPre);
		BankClient.getInstance().transferMoney(
				getApplicationContext(), //
				app, //
				"01",//
				bcsAccount.cardNo, //
				payeedCardNo, //
				bankNo, //
				selectedCard.bankName, //
				passwordDialog.getPassword(),//
				randomKey, //
				transferInfo.mobileNo, //
				amount, //
				transferInfo.custName,//
				"", //
				phone, //
				true, //
				TabFourOutputActivity.this);
	}
	
	/**
	 * Runs two lookups: the BIN table gives a bank number, and the first card stored for that bank
	 * is returned. Only the first row of each query is used, and null comes back when either query
	 * finds nothing.
	 */
	public BankCard findAccountByCardNo(String cardNo) {
		BankCard card=null;
		ArrayList bins=accountQuery.queryByBinNo(cardNo);
		if (bins.size() > 0) {
			BankCard bin = (BankCard) bins.get(0);
			ArrayList cards = cardQuery.queryCardsByBankNo(bin.bankNo);
			if (cards.size() > 0) {
				card = (BankCard) cards.get(0);
			}
		}
		return card;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 210 takes the card from GlobalStore under "card" and shows its encryptedCardNo;
		// result 300 goes back. Both are checked whatever the request code.
		if (resultCode == 210) {
			selectedCard = (BankCard) GlobalStore.getInstance().get("card");
			cardNoView.setText(selectedCard.encryptedCardNo);
		} else if (resultCode == 300) {
			onBackAction();

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_tabfour_output);
		registerHeadComponent();
		setHeadTitle("转出");
		app=(CSApplication)getApplication();
		transferInfo=app.getAccountInfo();
		accountList=transferInfo.cardList;
		accountQuery = new CardBinDao(this);
		cardQuery = new CardDao(this);
		bindViews();
	}

	@Override
	protected void onNetworkAction(int paramInt, BaseResponse response) {
		if(paramInt==888884){
			TransferResponse transferResp = (TransferResponse) response;
			if(transferResp.getResultCode()==0){
				Intent intent = new Intent(this, FinacingTransferSuccessActivity.class);
				intent.putExtra("receiveCardNo", selectedCard.cardNo);
				// The amount is parsed as a double and formatted with two decimals, so "12.5"
				// becomes "12.50"; non-numeric text makes Double.parseDouble throw
				// NumberFormatException.
				intent.putExtra("transAmount", String.format("%.2f", Double.valueOf(Double.parseDouble(amount))));
				intent.putExtra("receivedName", selectedCard.accountName);
				this.startActivityForResult(intent, 100);
			}
			else{
				showAlertDialog(transferResp.getResultMessage());
			}
		}
	}
}
