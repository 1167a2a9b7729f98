/*
 * Base screen for paying with a bank card behind a password popup. showDefaultCard checks the
 * amount, builds the PayPwdPopup, picks a card, asks for its balance, labels the popup with the
 * card's kind and last four digits, and shows it. Replies come back through onNetworkAction, keyed
 * by action code: a balance reply fills the popup and can chain a reserved-phone lookup, an
 * open-status reply sets flag or offers the open dialog, and a phone reply stores mobileNo.
 * onSubmitAction requires a six-digit password before calling onPayAction, which has an empty body
 * here and can be overridden. The helper listener classes reach into card, atmPopup and flag.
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
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.EnterpriseAccount;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ApplyResponse;
import com.solmezo.ebank.response.BalanceResponse;
import com.solmezo.ebank.response.MobileNoResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;
import java.util.ArrayList;

public class CardPaymentActivity extends BankBaseActivity {
	private CSApplication csApp;
	/**
	 * Kept as text and parsed in showDefaultCard, so a non-numeric value makes Double.parseDouble
	 * throw NumberFormatException.
	 */
	private String payMoney;//支付金额
	private String tip;
	PayPwdPopup atmPopup;
	BankCard card;
	private String mobileNo;
	
	public BankCard getCard() {
		return card;
	}

	public void setCard(BankCard card) {
		this.card = card;
	}

	private EnterpriseAccount ncpInfo;
	
	/**
	 * A fresh value from StringUtils.randomString(32) for each instance. showDefaultCard hands it
	 * to the popup as the cipher key, so setPubKey must run before that to take effect.
	 */
	private String pubKey = StringUtils.randomString(32);
	
	public String getPubKey() {
		return pubKey;
	}

	public void setPubKey(String pubKey) {
		this.pubKey = pubKey;
	}

	/**
	 * Set true by a result code of 300 or by an open status of "Y". Cleared by any other status or
	 * by a failed status query.
	 */
	public boolean flag = false;
	
	/**
	 * Delegates to atmPopup, so it is only valid after showDefaultCard has created the popup;
	 * before that atmPopup is null.
	 */
	public int getPwdSize()
	{
		return atmPopup.getPasswordLength();
	}
	
	public String getPwdStr()
	{
		return atmPopup.getPassword();
	}
	
	public PayPwdPopup getAtmPopup() {
		return atmPopup;
	}

	public void setAtmPopup(PayPwdPopup atmPopup) {
		this.atmPopup = atmPopup;
	}

	public boolean getIsCheckSign() {
		return isCheckSign;
	}

	public void setIsCheckSign(boolean isCheckSign) {
		this.isCheckSign = isCheckSign;
	}

	private boolean isCheckSign = true;

	public boolean isNeedGetPhone() {
		return isNeedGetPhone;
	}

	public void setNeedGetPhone(boolean isNeedGetPhone) {
		this.isNeedGetPhone = isNeedGetPhone;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getTip() {
		return tip;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		csApp = (CSApplication) getApplication();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any requestCode is accepted; only the result code is checked.
		if (resultCode == 300) {
			flag = true;
		}
	}

	/**
	 * 显示支付弹窗时是否选用应用提供的默认银行卡
	 */
	boolean isShowDefaultCard = true;
	
	
	/**
	 * 先查询卡余额
	 * 完成后获取手机号
	 */
	public void showDefaultCard() {
		// An empty amount only shows a toast, and no popup is built.
		if (StringUtils.isEmpty(payMoney)) {
			showToast("支付金额不能为空");
		}else {
			Double payAmount = Double.parseDouble(payMoney);
			// The check uses the value rounded to two places, so "0.004" becomes "0.00" and is
			// rejected, while "0.01" passes.
			String amount = String.format("%.2f", Double.parseDouble(payMoney));
			if (amount.equals("0.00")) {
				showToast("支付金额不能为0");
				return;
			}
			
			// Each call builds a new popup and replaces the previous one; the submit listener is
			// bound to this activity.
			atmPopup =  new PayPwdPopup(CardPaymentActivity.this, new SubmitClickListener(this));
			

			// When isShowDefaultCard is false, the card already held (from setCard or the
			// selection dialog) is kept.
			if (isShowDefaultCard) {
				if (showBCSEBANK) {
					card = csApp.findZeroBcsebankCard();
				}else {
					card = csApp.findBcsCard();
				}
			}
			//请求账户信息,获取可用余额等信息
			requestBCSAccount(card.cardId);
			atmPopup.setTip(Html.fromHtml(tip+"<br/><font color = red>"+String.format("%.2f", payAmount)+"元</font>"));
			atmPopup.setConfirmListener(listener);
			
			//设置银行名称、尾号
			if (card.encryptedCardNo.length() > 4){
				if (card.cardType.equals("LCK"))
					atmPopup.setBankName("长沙银行理财卡("
							+ card.encryptedCardNo.substring(
									card.encryptedCardNo.length() - 4,
									card.encryptedCardNo.length()) + ")");
				else if(card.cardType.equals("BCS") && card.bankName.contains("芙蓉宝"))
				{
					atmPopup.setBankName("长沙银行芙蓉宝("+ card.encryptedCardNo.substring(card.encryptedCardNo.length() - 4,card.encryptedCardNo.length()) + ")");
				}
				else if(card.cardType.equals("BCS") && !card.bankName.contains("信用"))
				{
					atmPopup.setBankName("长沙银行借记卡("+ card.encryptedCardNo.substring(card.encryptedCardNo.length() - 4,card.encryptedCardNo.length()) + ")");
				}
				else if(card.cardType.equals("BCS") && card.bankName.contains("信用"))
				{
					atmPopup.setBankName("长沙银行信用卡("+ card.encryptedCardNo.substring(card.encryptedCardNo.length() - 4,card.encryptedCardNo.length()) + ")");
				}
				else if(card.cardType.equals("BCSDJ"))
				{
					atmPopup.setBankName("长沙银行信用卡(" + card.encryptedCardNo.substring(card.encryptedCardNo.length() - 4,card.encryptedCardNo.length()) + ")");
				}
				//other card
				else{
					atmPopup.setBankName(card.bankName.trim() + "(" + card.encryptedCardNo.substring(card.encryptedCardNo.length() - 4,card.encryptedCardNo.length()) + ")");
				}
			}
			
			atmPopup.setCipherKey(pubKey);			
			atmPopup.show(getWindow().getDecorView(), Gravity.CENTER);  
		}
   }
	

	/**
	 * Chooses which application lookup supplies the default card in showDefaultCard.
	 */
	private boolean showBCSEBANK = false;
	
	public void setShowBCSEBANK(boolean showbcsebank)
	{
		this.showBCSEBANK = showbcsebank;
	}
		
			/**
			 * Used as the popup's confirm listener; it opens the card selection dialog.
			 */
			private View.OnClickListener listener = new SelectCardClickListener(this);

		@Override
		public void onBackPressed() {
			// Back closes the popup first; only a second press leaves the screen.
			if (atmPopup != null && atmPopup.isPopupShowing()) {
				atmPopup.dismiss();
			} else {
				super.onBackPressed();
			}
		}

		public String getMobileNo() {
			return mobileNo;
		}

		public void setMobileNo(String mobileNo) {
			this.mobileNo = mobileNo;
		}

		CardListAdapter adapter;

		/**
		 * 选择银行卡的对话框
		 */
		final void dialogToSelectCard() {
			// A vertical layout holding the list and a back button; the list gets weight 1 so the
			// button stays below it.
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(20, 20, 20, 20);

			ListView view = new ListView(this);
			Button button = new Button(this);
			button.setText("返回");
			button.setBackground(getResources().getDrawable(R.drawable.dialog_ok_selector));
			button.setPadding(10, 10, 10, 10);
			button.setTextColor(getResources().getColor(R.color.color_white));
			
			// The empty view is looked up in the activity's own layout, not in the dialog.
			view.setEmptyView(findViewById(R.id.empty_layout));
			// The adapter is recreated on each opening, so reloadCardData fills an empty adapter
			// and cards do not appear twice.
			adapter = new CardListAdapter(this);
			view.setAdapter(adapter);
			reloadCardData();

			layout.addView(view, params);
			layout.addView(button, param);

			AlertDialog.Builder selectcard = new AlertDialog.Builder(this)
					.setTitle("请选择银行卡");
			selectcard.setView(layout);
			AlertDialog dialog = selectcard.create();
			
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			
			// The listeners are attached after show and get the dialog so they can dismiss it.
			view.setOnItemClickListener(new CardItemClickListener(this, dialog));
			button.setOnClickListener(new DefaultCardClickListener(this, dialog));
		}

		//当前用户是否绑定了BCS卡
		private boolean isHasBCSCard() {
			// True at the first card whose type is "BCS", ignoring case; false when there is no
			// user info or no such card.
			UserInfo userInfo = csApp.getAccountInfo();
			if (userInfo != null) {
				for (BankCard model : (ArrayList<BankCard>) userInfo.cardList) {
					if (model.cardType.equalsIgnoreCase("BCS")) {
						return true;
					}
				}
				return false;
			}
			return false;
		}

		private void reloadCardData() {
			// Whatever showBCSEBANK holds, both branches add only cards of type "BCS", ignoring
			// case.
			UserInfo userInfo = csApp.getAccountInfo();
			if (userInfo != null) {
				for (BankCard model : (ArrayList<BankCard>) userInfo.cardList) {
					if (showBCSEBANK) {
						if (model.cardType.equalsIgnoreCase("BCS")) {
							adapter.addCard(model);
						}
					} else {
						//只显示BCS类型的卡
						if (model.cardType.equalsIgnoreCase("BCS")) {
							adapter.addCard(model);
						}
					}
				}
			}
		}
		//重新选择卡片显示默认的BCS卡
		private void reloadCardDataFirst() {
			// Sets card to the first "BCS" card in list order and leaves card unchanged when there
			// is none.
			UserInfo userInfo = csApp.getAccountInfo();
			if (userInfo != null) {
				for (int i = 0; i < userInfo.cardList.size(); ++i) {
					if (((BankCard) userInfo.cardList.get(i)).cardType
							.equalsIgnoreCase("BCS")) {
						card = (BankCard) userInfo.cardList.get(i);
						return;
					}
				}
			}
		}
		//余额查询完成后是否获取预留手机号
		private boolean isNeedGetPhone = false;
		
		/**
		 * 查询BCS账户
		 * @param cardId 卡号
		 */
		private void requestBCSAccount(String cardId) {
			try {
				// The body is {"accNo": cardId}; the reply arrives in onNetworkAction as action
				// 5005.
				JSONObject data = new JSONObject();
				data.put("accNo", cardId);
				BankClient.getInstance().queryAccountList(data.toString(), true,
						this);
			} catch (Exception e) {
			}

		}
		/**
		 * 获取手机号
		 */
		private void onGetMobileAction() {
			// Needs the user's idNo; when it is empty, a toast is shown and no request is sent.
			String idNo = csApp.getAccountInfo().idNo;
			if (StringUtils.isEmpty(idNo)) {
				showToast("客户编号不能为空");
				return;
			}
			try {
				JSONObject jsonReq = new JSONObject();
				jsonReq.put("channelCode", "EBANK");
				jsonReq.put("osType", "ADR");				
				jsonReq.put("appVersion", AppUtil.getVersionName(this));
				jsonReq.put("idNo", idNo);
				jsonReq.put("cardNo", card.plainCardNo);
				// certifyType depends on the card type; any other type sends the request without
				// that field.
				if ("BCS".equals(card.cardType)){
					jsonReq.put("certifyType", "738");
				}
				if ("BCS_P".equals(card.cardType)){
					jsonReq.put("certifyType", "735");
				}
				if ("BCSEBANK".equals(card.cardType)){
					jsonReq.put("certifyType", "799");
				}
				jsonReq.put("rocket",
						AppUtils.buildRequestId(csApp, "U", "01"));
	
				JSONObject requestData = new JSONObject();					
				// The user's phone is stored under "aesKey" and used as the key for
				// encryptRequest. The encrypted payload goes out under "data", and the reply comes
				// back as action 1021.
				GlobalStore.getInstance().put("aesKey", csApp.getPhone());
				requestData.put("data", AppUtils.encryptRequest(jsonReq, csApp.getPhone()));
				BankClient.getInstance().getReservedTelephone(
						requestData.toString(), false, this);
			} catch (Exception e) {

			}

		}
		
		public String getPayMoney() {
			return payMoney;
		}
		@SuppressWarnings("unchecked")
		@Override
		protected void onNetworkAction(int action, BaseResponse response) {			
			if (action == 5005) { // 余额查询
				BalanceResponse queryResponse = (BalanceResponse) response;
				// Here a state of 1 means success; availBal is shown rounded to two decimals.
				if (queryResponse.getState() == 1) {
					if (queryResponse.availBal != null) {
						String balance = String.format("%.2f",Double.parseDouble(queryResponse.availBal));
						atmPopup.setRestMoney(Html.fromHtml("<font color=red>卡内余额:"  + balance + "元</font>"));
					}
					//获取手机号
					if (isNeedGetPhone){
						onGetMobileAction();							
					}
					
				} 
				else {
					showToast(queryResponse.getMessage());
				}
			}
			else if(action == 296){ // 无卡支付开通状态查询
				ApplyResponse ApplyResponse = (ApplyResponse) response;
				// Status "N" offers the open dialog, "Y" sets flag, and anything else clears it. A
				// failed query also clears flag and offers the dialog.
				if (ApplyResponse.getState() == 1) {
					ncpInfo = ApplyResponse.apply;
					if (ncpInfo.status.equalsIgnoreCase("N")) {
						String msg = "        该张卡片尚未开通银联无卡支付，只有开通才能完成支付功能，点击“开通”按钮进行开通。或取消选择已开通的银行卡。";
						showOpenAlertDialog(msg);
					}
					else if (ncpInfo.status.equalsIgnoreCase("Y")) {
						flag = true;
					}
					else {
						flag = false;
					}
				}
				else {
					flag = false;
					String msg = "        该张卡片尚未开通银联无卡支付，只有开通才能完成支付功能，点击“开通”按钮进行开通。或取消选择已开通的银行卡。";
					showOpenAlertDialog(msg);
				}
			}
			//获取手机号
			else if (action == 1021) {
				MobileNoResponse mobileNoRes = (MobileNoResponse) response;
				// Unlike the other two replies, this one treats a state of 0 as success.
				if (mobileNoRes.getState() == 0) {
					// The number is stored even when it is blank or not a mobile number; those
					// cases only add a toast.
					mobileNo = mobileNoRes.getMobileNo();					
					if (StringUtils.isBlank(mobileNo)) {
						showToast("银行预留手机为空,请到柜台办理！");
					}
					else if (!StringUtils.isMobileNo(mobileNo)) {
						showToast("银行预留号码不是手机号码，请到柜台办理！");
					}				
				} else {					
					showToast(mobileNoRes.getMessage());
				}				
			}

		}
		/**
		 * Reached only from onSubmitAction after a six-digit password.
		 */
		public void onPayAction() {
			//支付
		}
		
		protected void onSubmitAction() {
			// An empty password and a wrong length get different toasts; only a length of exactly
			// 6 reaches onPayAction.
			int size = atmPopup.getPasswordLength();				
			if (size == 0) {//密码长度为0
				showToast("请输入银行卡密码");
				return;				
			}
			else if (size != 6) {//密码长度不为6
				showToast("请输入六位银行卡密码");
				return;
			}
			
			onPayAction();
		}
		protected void showPassWord(){
			// The runnable is posted to the UI thread, so this can be called from any thread.
			runOnUiThread(new ShowDefaultCardRunnable(this));
		}
		protected void showOpenAlertDialog(String msg) {
			MessageDialog alertDialog = new MessageDialog(this);
			// "开通" opens through NoCardPayClickListener, and cancel goes through
			// ClearFlagClickListener.
			alertDialog.setOkButton("开通", new NoCardPayClickListener(this));
			alertDialog.setCancelButton("取消", new ClearFlagClickListener(this));
			alertDialog.setTitle("温馨提示");
			alertDialog.setMessage(msg);
			alertDialog.setBackgroundRes(R.drawable.round_border_new);
			// The dialog is not shown while the activity is finishing, since its window is going
			// away.
			if(!isFinishing()){
				alertDialog.show(getWindow().getDecorView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			}						
		}
	}
