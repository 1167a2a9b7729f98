/*
 * Collects a card withdrawal password for a set amount. Callers set the amount and prompt text,
 * and generateKey replaces the key characters and then runs showPasswordDialog on the UI thread.
 * That method preselects the first BCS card, requests its balance and shows a PayPwdPopup.
 * Confirming in a popup opens a card list whose taps select a card and show a fresh popup, and the
 * popup's listener checks for six characters before calling onPasswordEntered. onNetworkAction
 * fills in the balance for code 5005, and for code 296 it sets cardEnabled or prompts to open the
 * card.
 */
package com.solmezo.ebank.client;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.EnterpriseAccount;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ApplyResponse;
import com.solmezo.ebank.response.BalanceResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.StringUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class WithdrawPasswordActivity extends BankBaseActivity {

	private CSApplication app;

	/**
	 * Parsed with Double.parseDouble each time a popup is built, so it must hold a numeric string
	 * first; for example, "12.5" shows as ¥12.50.
	 */
	private String amount;
	/**
	 * Handed to each popup through setCipherKey; generateKey replaces this default with a random
	 * 32-character string.
	 */
	private String keyChars;
	private String promptText;
	private EnterpriseAccount cardDetail;

	/**
	 * Card that the popups, the balance query and OpenAccountListener refer to; it is set by
	 * showPasswordDialog or by a tap in the card list.
	 */
	BankCard selectedCard;

	/**
	 * Set true by a result code of 300 or a "Y" status; set false by the cancel prompt, a failed
	 * request or any other status.
	 */
	public boolean cardEnabled;
	CardListAdapter cardAdapter;

	private boolean ready;

	private View.OnClickListener keyboardListener;
	public PayPwdPopup payPopup;

	public WithdrawPasswordActivity() {
		keyChars = "abcdefghijklmnopqrstuvwxyz123456";
		cardEnabled = false;
		ready = true;
		keyboardListener = new CardSelectKeyListener(this);
	}

	/**
	 * Any exception while building or sending the request is caught and dropped.
	 */
	void queryCardBalance(String s) {
		try {
			JSONObject jsonobject = new JSONObject();
			jsonobject.put("accNo", s);
			BankClient.getInstance().queryAccountList(jsonobject.toString(), true, this);
		} catch (Exception exception) {}
	}

	private void loadBCSCards() {
		// Only cards whose type equals BCS, ignoring case, are added; a null account leaves the
		// list empty.
		cardAdapter.clear();
		UserInfo userInfo = app.getAccountInfo();
		if (userInfo != null) {
			for (Iterator<BankCard> iterator = userInfo.cardList.iterator(); iterator.hasNext();) {
				BankCard card = iterator.next();
				if (card.cardType.equalsIgnoreCase("BCS"))
					cardAdapter.addCard(card);
			}

		}
	}

	void showPasswordDialog() {
		UserInfo userInfo = app.getAccountInfo();

		payPopup = new PayPwdPopup(this, new PasswordInputListener(this));
		// The tip is the prompt text followed by the amount in red with two decimals; a null
		// prompt prints as "null" through String.valueOf.
		Double dblAmount = Double.parseDouble(amount);
		payPopup.setTip(Html.fromHtml((new StringBuilder(String.valueOf(promptText))).append("  <br/> <font color=red> ¥").append(String.format("%.2f", dblAmount))
				.append("</font>").toString()));
		payPopup.setCipherKey(keyChars);
		payPopup.setTitle("请输入卡取款密码");
		payPopup.setConfirmListener(keyboardListener);

		if (userInfo != null) {
			// Each non-BCS card before the first BCS card sets the placeholder name. The first BCS
			// card overwrites it, becomes selectedCard, has its balance queried and ends the loop.
			// With no BCS card the placeholder stays, and an empty list sets no bank name.
			for (int i = 0; i < userInfo.cardList.size(); i++) {
				if (((BankCard) userInfo.cardList.get(i)).cardType.equalsIgnoreCase("BCS")) {
					String s = ((BankCard) userInfo.cardList.get(i)).encryptedCardNo;
					String s1;
					// Only the last four characters are shown, so a value ending in 6789 gives a
					// label ending in (6789); values of four characters or fewer are shown whole.
					if (s.length() > 4)
						s1 = s.substring(s.length() - 4, s.length());
					else
						s1 = s;
					payPopup.setBankName((new StringBuilder("示例金融借记卡(")).append(s1).append(")").toString());
					selectedCard = (BankCard) userInfo.cardList.get(i);
					queryCardBalance(selectedCard.cardId);
					break;
				}
				payPopup.setBankName("请选择银行卡号");
			}

		}
		payPopup.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	void showBalanceDialog() {
		payPopup = new PayPwdPopup(this, new PasswordSubmitListener(this));
		Double dblAmount = Double.parseDouble(amount);
		payPopup.setTip(Html.fromHtml((new StringBuilder(String.valueOf(promptText))).append("  <br/> <font color=red> ¥").append(String.format("%.2f", dblAmount))
				.append("</font>").toString()));
		payPopup.setConfirmListener(keyboardListener);
		// Unlike showPasswordDialog, a value of four characters or fewer sets no bank name here.
		String s = selectedCard.encryptedCardNo;
		if (s.length() > 4) {
			s = s.substring(s.length() - 4, s.length());
			payPopup.setBankName((new StringBuilder("示例金融借记卡(")).append(s).append(") ").toString());
		}
		payPopup.setCipherKey(keyChars);
		payPopup.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	void showCardSelectDialog() {
		LinearLayout cardsLayout = new LinearLayout(this);
		cardsLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param2.setMargins(20, 20, 20, 20);
		ListView cardsList = new ListView(this);
		Button backBtn = new Button(this);
		backBtn.setText("返回");
		backBtn.setBackgroundResource(R.drawable.dialog_ok_selector);
		backBtn.setPadding(10, 10, 10, 10);
		backBtn.setTextColor((getResources().getColor(R.color.color_white)));
		cardsList.setEmptyView(findViewById(R.id.empty_layout));
		cardAdapter = new CardListAdapter(this);
		cardsList.setAdapter(cardAdapter);

		loadBCSCards();
		cardsLayout.addView(cardsList, param1);
		cardsLayout.addView(backBtn, param2);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择银行卡").setView(cardsLayout).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		cardsList.setOnItemClickListener(new CardItemClickListener2(this, dialog));
		backBtn.setOnClickListener(new CardSelectBackListener(this, dialog));
	}

	public String getKeyChars() {
		return keyChars;
	}

	public void setKeyChars(String s) {
		keyChars = s;
	}

	public BankCard getSelectedCard() {
		return selectedCard;
	}

	public void setAmount(String s) {
		amount = s;
	}

	public String getInputPassword() {
		return payPopup.getPassword();
	}

	public void setPromptText(String s) {
		promptText = s;
	}

	public String getAmount() {
		return amount;
	}

	public String getPromptText() {
		return promptText;
	}

	/**
	 * Assigns the field and then sets the same value again through setKeyChars, then posts the
	 * popup build so it happens on the UI thread wherever this runs.
	 */
	protected void generateKey() {
		keyChars = StringUtils.randomString(32);
		setKeyChars(keyChars);
		runOnUiThread(new ShowPasswordDialogTask(this));
	}

	protected void checkPasswordLength() {
		// Length 0 and any length other than 6 show different toasts; for example, 4 characters
		// asks for six, and only exactly 6 reaches onPasswordEntered.
		int i = payPopup.getPasswordLength();
		if (i == 0)
			showToast("请输入银行卡密码");
		else if (i != 6)
			showToast("请输入六位银行卡密码");
		else
			onPasswordEntered();
	}

	public void onPasswordEntered() {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 300)
			cardEnabled = true;
	}

	@Override
	public void onBackPressed() {
		// Back closes a showing popup first; only a press with no popup showing leaves the
		// activity.
		if (payPopup != null && payPopup.isPopupShowing())
			payPopup.dismiss();
		else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
	}

	@Override
	protected void onNetworkAction(int i, BaseResponse actionResult) {
		if (i == 5005) {
			BalanceResponse balanceResponse = (BalanceResponse) actionResult;
			// Result code 1 counts as success, and the balance is reformatted to two decimals; for
			// example, 1234.5 becomes 1234.50.
			if (balanceResponse.getResultCode() == 1) {
				String s = balanceResponse.availBal;
				String balance = (String.format("%.2f", Double.parseDouble(balanceResponse.availBal)));
				// An exception while updating the popup is only printed, and the balance line is
				// left as it was.
				try {
					payPopup.setRestMoney(Html.fromHtml((new StringBuilder("<font color=red>卡内余额:")).append(balance).append("元</font>").toString()));
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			} else {
				showToast(balanceResponse.getMessage());
			}
		} else if (i == 296) {
			ApplyResponse applyResponse = (ApplyResponse) actionResult;
			if (applyResponse.getResultCode() == 1) {
				cardDetail = applyResponse.apply;
				// Status N shows the open prompt and leaves cardEnabled unchanged, Y enables the
				// card, and any other status disables it.
				if (cardDetail.status.equalsIgnoreCase("N")) {
					showAlertDialog("        该张卡片尚未开通银联无卡支付，只有开通才能完成支付功能，点击“开通”按钮进行开通。或取消选择已开通的银行卡。");
				} else if (cardDetail.status.equalsIgnoreCase("Y"))
					cardEnabled = true;
				else
					cardEnabled = false;
			} else {
				// A failed request disables the card and shows the same open prompt.
				cardEnabled = false;
				showAlertDialog("        该张卡片尚未开通银联无卡支付，只有开通才能完成支付功能，点击“开通”按钮进行开通。或取消选择已开通的银行卡。");
			}
		}
	}

	@Override
	public void showAlertDialog(String message) {

		MessageDialog nDialog = new MessageDialog(this);
		nDialog.setOkButton("开通", new OpenAccountListener(this));

		nDialog.setCancelButton("取消", new CancelPaymentListener(this));
		nDialog.setTitle("温馨提示");
		nDialog.setMessage(message);
		nDialog.setBackgroundRes(R.drawable.round_border_new);
		if (!isFinishing())
			nDialog.show(getWindow().getDecorView(), -1, -1);
	}
}
