/*
 * Shows the user's own card as a QR code that a payer can scan. onCreate wires the views, then
 * loadCardList fills the card adapter and loadSelectedCard takes the card from the application,
 * resolves its bank branch from the first six digits and calls showCardInfo. showCardInfo draws
 * the code from buildQrContent, which reads both currCard and currBankCard, so the branch lookup
 * has to run first. The inner payload uses the same keys that
 * CodeInputMoneyActivity.readIntentData reads. When no card is found, a delayed task is posted to
 * the handler and no code is drawn.
 */
package com.solmezo.ebank.receiverAndScan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.ui.adapter.CardAdapter;
import com.solmezo.ebank.util.QrCodeUtil;
import com.bravobex.studio.storage.FileStorage;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.Base64Util;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class CodeGetCodeImageActivity extends BankBaseActivity {
	
	private TextView tv_bank_name,tv_card_no,tv_card_type,tv_go_to_pay;
	private CSApplication application;
	private ImageView img_card_q;
	/**
	 * Runs the SendReadyMessageTask that loadSelectedCard posts when the application has no card
	 * to show.
	 */
	Handler handler = new GetCodeImageHandler(this);
	/**
	 * currCard is the card whose number and owner go into the code, while currBankCard is the
	 * branch record found from its BIN and supplies the bank name and bank number.
	 */
	BankCard currCard;
	private BankCard currBankCard;
	PopupWindow selectCardPopup;
	CardAdapter cardAdapter;
	private SharedPreferences prefs;
	private CardBinDao  cardLocalStore;
	private CardDao cardBranchStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_code_get_code_image);
		application = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		cardLocalStore = new CardBinDao(this);
		cardBranchStore = new CardDao(this);
		registerHeadComponent();
		setHeadTitle("二维码");
		getRightPanel().setVisibility(View.GONE);
		
		initViews();
	}
	private void initViews() {
		tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
		tv_card_no = (TextView) findViewById(R.id.tv_card_no4);
		tv_card_type = (TextView) findViewById(R.id.tv_card_type);		
		img_card_q = (ImageView)findViewById(R.id.img_rqcode);
		tv_go_to_pay = (TextView) findViewById(R.id.tv_go_to_pay);
		tv_go_to_pay.setOnClickListener(new ScanCardClickListener(this));
		// The QR view is a square three quarters of mWidth on each side; for example, an mWidth of
		// 1080 gives 810 by 810.
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(mWidth * 3 / 4, mWidth * 3 / 4);
		img_card_q.setLayoutParams(para);
		findViewById(R.id.view_select_card).setOnClickListener(new CodeRefreshClickListener(this));
		
		
		cardAdapter= new CardAdapter(this);
		loadCardList();
		loadSelectedCard();
		
	}

	/**
	 * Sets the labels, writes the QR bitmap to a fixed file and reads it back into the view. Any
	 * exception is caught and printed, which leaves the earlier image in place.
	 */
	final void showCardInfo(BankCard card) {
		try {
			Bitmap mBitmap = null;
			File qrFile = null;
			// Uses the image directory when it exists. Otherwise getFile creates it.
			if (FileStorage.getInstance().dirExists("/solmezo/img")) {
				qrFile = FileStorage.getInstance().getFile(
						"/solmezo/img/qr.jpg");
			} else {
				qrFile = FileStorage.getInstance()
						.getFile("/solmezo/img/qr.jpg");
			}
			String qrPath = qrFile.getAbsolutePath();
			// BCS cards are labelled by testing the bank name for the marker strings. Types not
			// matched here fall to the last branch, which splits the trimmed name after four
			// characters, so ABCDEFGH shows as ABCD EFGH. A name shorter than four characters
			// throws there, and the catch skips the QR step.
			if (card.cardType.equals("LCK")) {
				tv_bank_name.setText("星河金融 理财卡");
			} else if (card.cardType.equals("BCS")
					&& card.bankName.contains("芙蓉宝")) {
				tv_bank_name.setText("星河金融 芙蓉宝");
			} else if (card.cardType.equals("BCS")
					&& card.bankName.contains("信用") == false) {
				tv_bank_name.setText("星河金融 借记卡");
			} else if (card.cardType.equals("BCS")
					&& card.bankName.contains("信用") == true) {
				tv_bank_name.setText("星河金融 信用卡");
			} else if (card.cardType.equals("BCSDJ")) {
				tv_bank_name.setText("星河金融 信用卡");
			} else {
				tv_bank_name.setText(card.bankName.trim().substring(0,
						4)
						+ " "
						+ card.bankName.trim().substring(4,
								card.bankName.trim().length()));
			}
			tv_card_no.setText(card.encryptedCardNo);
			tv_card_type.setText("借记卡");
							
			// The code is 300 by 300 with the logo from resources and is saved to qrPath. The file
			// is decoded only when createQrCode returns true; otherwise a failure toast is shown
			// and mBitmap stays null, so the view is not changed.
			boolean ifCreate =  QrCodeUtil.createQrCode(buildQrContent(),300, 300, BitmapFactory.decodeResource(getResources(), R.drawable.code_logo), qrPath);
			if(ifCreate){
				mBitmap = BitmapFactory.decodeFile(qrPath);
			}else{
				showToast("二维码生成失败");
			}
			
			if (mBitmap != null) {
				img_card_q.setImageBitmap(mBitmap);
				showToast("二维码生成成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private void loadSelectedCard() {
		currCard = application.findZeroBcsebankCard();
		if (currCard != null) {
			// The first six digits of the plain card number act as the BIN. A number shorter than
			// six characters makes substring throw.
			loadCardByAccount(currCard.plainCardNo.substring(0, 6));
			showCardInfo(currCard);
		} else {
			// With no card available, the task is posted to run after 100 ms instead of drawing a
			// code.
			handler.postDelayed(new SendReadyMessageTask(this),
					100L);
		}
	}
	
	/**
	 * A failed lookup keeps the previous currBankCard. If that is still null, buildQrContent
	 * throws inside its try and returns null.
	 */
	final void loadCardByAccount(String binNo) {
		BankCard card = findCardByAccount(binNo);
		if (card != null) {
			currBankCard = card;
		}
	}
	
	/**
	 * Builds two JSON layers. The inner object holds the card number, receiver name, branch name
	 * and id, and mobile, and is Base64-encoded into content; the outer object adds channelType
	 * and isEbank. The method returns null if any step throws.
	 */
	private String buildQrContent() {
		String name = application.getAccountInfo().custName;
		String mobile = application.getAccountInfo().mobileNo;
		JSONObject object;
		String jsonString = null;
		try {
			JSONObject json = new JSONObject();
			json.put("trans_dest_acct_id", currCard.plainCardNo);
			json.put("receiver_name", name);
			json.put("cdtBranchName", this.currBankCard.shortBankName);
			json.put("cdtBranchId", this.currBankCard.bankNo);
			json.put("mobileNo", mobile);
			String strbase64=Base64Util.encode(json.toString());
			object = new JSONObject(); 
			object.put("channelType", "0");
			object.put("isEbank", "ebank");
			object.put("content", strbase64);						
			jsonString = object.toString();			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	/**
	 * Offers two buttons, go back to the home page or add a bank card. The dialog is skipped once
	 * the activity is finishing.
	 */
	final void showQrDialog(String message) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setCancelButton("返回首页", new CloseClickListener(this));
		dialog.setOkButton("加挂银行卡", new AddCardClickListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage(message);
		dialog.setBackgroundRes(R.drawable.round_border_style);
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), -1, -1);
		}
	}
	
	
	/**
	 * Adds every BCS card, and adds BCSEBANK cards only when their state is "0"; the type and
	 * state checks ignore case. Nothing is added when there is no account info.
	 */
	private void loadCardList(){
		UserInfo userInfo = application.getAccountInfo();
		if(userInfo != null){
			for(BankCard item : (ArrayList<BankCard>) userInfo.cardList){
				if (item.cardType.equalsIgnoreCase("BCS") || (item.cardType.equalsIgnoreCase("BCSEBANK") && item.state.equalsIgnoreCase("0"))) {
					cardAdapter.add(item);
				}
			}
		}
	}
	
	final void showSelectCardPopup() {
		// The popup and its list are built once and then reused. Later calls only reset its flags
		// and show it 10 pixels right of and below the select-card view.
		if (selectCardPopup == null) {
		    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View mMenuView = layoutInflater.inflate(R.layout.screen_code_select_card, null);
			ListView listView = (ListView) mMenuView.findViewById(R.id.list);
			listView.setDividerHeight(0);
			listView.setAdapter(cardAdapter);
			listView.setOnItemClickListener(new AccountItemClickListener(this));
		    selectCardPopup = new PopupWindow(mMenuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		
		selectCardPopup.setFocusable(true);
	    selectCardPopup.setOutsideTouchable(true);
	    // Setting a background drawable lets setOutsideTouchable dismiss the popup on outside
	    // touches.
	    selectCardPopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		selectCardPopup.showAsDropDown(findViewById(R.id.view_select_card), 10, 10);
	}
	
	/**
	 * Looks up the BIN row in cardLocalStore to get a bankNo, then returns the first
	 * cardBranchStore record for that bank number. Returns null when either query comes back
	 * empty.
	 */
	public BankCard findCardByAccount(String binNo) {
		ArrayList<BankCard> branchList = cardLocalStore.queryByBinNo(binNo);		
		if (branchList.size() > 0) {
			BankCard bankCard = branchList.get(0);
			ArrayList<BankCard> branchCardList = cardBranchStore.queryCardsByBankNo(bankCard.bankNo);
			if (branchCardList.size() > 0) {
				return branchCardList.get(0);
			} 
		}
		return null;
	}

}
