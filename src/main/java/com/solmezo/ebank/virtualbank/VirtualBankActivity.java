/*
 * Lets the user reserve a cardless cash withdrawal from one of their BCS debit cards. initViews
 * picks a card and calls queryBalance; the balance response (method 5005) triggers
 * queryTransferInfo. That response (method 293) fills the daily-limit hint, the reserved phone and
 * the two card statuses, and only then enables the confirm button. validateAndSubmit checks those
 * values and the typed amount before sending the order, and the order response (method 289) caches
 * the card in GlobalStore and opens VirtualBankSuccessActivity. All three responses arrive through
 * onNetworkAction, and fields set by earlier responses are read by later steps.
 */
package com.solmezo.ebank.virtualbank;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountResponse2;
import com.solmezo.ebank.response.BalanceResponse;
import com.solmezo.ebank.response.LoanResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;

import org.json.JSONObject;

public class VirtualBankActivity extends BankBaseActivity{
	
	private RelativeLayout chooseBankView;
	
	private CSApplication app;
	
	String cardNumber;
	
	TextView bankNameText;
	
	private TextView balanceText;
	
	private String balanceValue;
	
	private TextView phoneNumberText;
	
	private EditText amountInput;
	
	private Button ensureButton;
	
	private String reservedPhone;
	
	private String successPhone, successCardNum, successMoney;
	
	private SharedPreferences preferences;
	
	private String currentPhone;
	
	/**
	 * Card statuses from the method 293 response; an empty value or "1" lets validateAndSubmit
	 * continue.
	 */
	private String cardStatus, cardStatus2;
	
	/**
	 * Reset to true at the start of validateAndSubmit and cleared by failed checks or a failed
	 * order. A successful order response opens the success screen only while it is true.
	 */
	private boolean canSubmit = true;
	
	private InputMethodManager inputMethodManager;
	
	String accountNo; //请求参数,用于余额查询和取款参数
	
	CardListAdapter cardAdapter;
	
	/**
	 * The card whose account is queried and ordered against. It is cached in GlobalStore under
	 * "card" before the records screen opens and after a successful order.
	 */
	BankCard selectedCard;
	

	private void initViews() {
		inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		chooseBankView = (RelativeLayout)findViewById(R.id.choose_bank);
		bankNameText = (TextView)findViewById(R.id.bank_name);
		balanceText = (TextView)findViewById(R.id.balance);
		amountInput = (EditText)findViewById(R.id.balance_limit);
		// At most four characters, so amounts above 9999 cannot be typed; the 2000 cap is checked
		// later in validateAndSubmit.
		amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });// 对输入进行限制
		phoneNumberText = (TextView)findViewById(R.id.phone_number);
		
		cardAdapter = new CardListAdapter(this);
		loadBankCards();
		
		// A BCS card cached under "card" after a successful order or the records screen is
		// preselected. Otherwise the first BCS card is used.
		BankCard cardFromDao = (BankCard)GlobalStore.getInstance().get("card");
		if(cardFromDao != null && cardFromDao.cardType.equalsIgnoreCase("BCS")){
			selectedCard = cardFromDao;
		}else if(cardAdapter.getCount() >0){
			selectedCard = (BankCard)cardAdapter.getItem(0);
		}
		// Shows only the last four digits, e.g. a plainCardNo ending in 1234 gives
		// "云杉金融借记卡（1234）".
		bankNameText.setText("云杉金融借记卡（"+selectedCard.plainCardNo.substring(selectedCard.plainCardNo.length()-4)+"）");
		
		accountNo = selectedCard.cardId;
		queryBalance();
		
		ensureButton = (Button)findViewById(R.id.ensure_btn);
		// The button stays disabled, with the inactive background, until the method 293 response
		// succeeds.
		ensureButton.setBackgroundResource(R.drawable.shape_btn_unenable);
		ensureButton.setEnabled(false);

		chooseBankView.setOnClickListener(new InputCheckClickListener(this));
		
		ensureButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	private void showWarningDialog(String message) {
		
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(17);
		dialog.setMessage(message);
		dialog.setTitle("温馨提示");
		dialog.setIconRes(R.drawable.alert_ic);
		dialog.setOkButton("确定", new DialogConfirmListener(this, dialog));
		// Not shown once the activity is finishing.
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), -1, -1);
		}
	}
	/**
	 * 数据校验、请求
	 */
	final void validateAndSubmit() {
		
		//数据校验
		canSubmit = true;
		// Either status blocks the order when it is non-empty and differs from "1"; both cases
		// show the same warning.
		if (cardStatus.length() != 0 && !cardStatus.equals("1")) {
			showWarningDialog("该银行卡状态不正常，不允许无卡取现");
			canSubmit = false;
		} else if (cardStatus2.length() != 0 && !cardStatus2.equals("1")) {
			showWarningDialog("该银行卡状态不正常，不允许无卡取现");
			canSubmit = false;
		} else{
			// judge if mobileNo is none
			// 取账户对象里的手机号码，不取登录用户名
			currentPhone=app.getAccountInfo().mobileNo;
			if(StringUtils.isEmpty(currentPhone)){
				showToast("手机号不能为空");
			}else {
				if (StringUtils.isEmpty(bankNameText.getText().toString().trim())) {
					showToast("请选择银行卡");
					canSubmit = false;
				} else if (amountInput.getText().length() == 0) {
					showToast("抱歉！请输入取款金额");
					canSubmit = false;
				} else if (balanceText.getText().length() == 0){
					showToast("抱歉！余额不足");
					canSubmit = false;
				} else if (Float.parseFloat(balanceText.getText().toString().trim().substring(1)) < Float.parseFloat(amountInput.getText().toString())) {
					showToast("抱歉！余额不足");
					canSubmit = false;
				} else if (Integer.parseInt(amountInput.getText().toString()) < 100) {
					showToast("抱歉！取款金额不能低于100元");
					canSubmit = false;
				} else if (Integer.parseInt(amountInput.getText().toString()) % 100 != 0) {
					showToast("抱歉！取款金额只能是100的整数倍");
					canSubmit = false;
				} else if (StringUtils.isEmpty(reservedPhone) || StringUtils.isMobileNo(reservedPhone) == false) {
					showWarningDialog("您的银行卡未预留手机号码，请持卡和身份证至云杉金融柜面或登陆网银专业版补充，以确保资金安全。");
				} else if ((Integer.parseInt(amountInput.getText().toString())) > 2000){
					showToast("单次申请不能超过2000元");
					canSubmit = false;
				} else {
					// The order is sent only when the reserved phone equals the account's phone
					// exactly.
					String sendMoney = amountInput.getText().toString().trim();
					// 预约手机号是当前用户的手机号码才行
					if(!reservedPhone.equals(currentPhone)){
						showWarningDialog("预约失败,预留手机号与登录手机号不一致，请核对后再进行预约");
					} else {
						try {
							JSONObject json = new JSONObject();
							json.put("primary_acct_num", accountNo);
							json.put("phone_num", reservedPhone);// 预留手机号
							json.put("amt_trans", sendMoney);
							json.put("encrypt_type", 0);	
							// SKEY is built by ApiConfig from the account number, the amount and
							// the reserved phone, the same values sent in the other fields.
							json.put("SKEY", ApiConfig.buildSignatureWithSuffix(""+accountNo, sendMoney, reservedPhone));
							// The reply comes back to onNetworkAction as method 289.
							BankClient.getInstance().withdrawNoCardOrder(json.toString(), true, VirtualBankActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	/**
	 * 展示银行卡选择框
	 */
	final void showCardChooser(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogLayout = getLayoutInflater().inflate(R.layout.screen_choosebank_myalert, null);
		ListView cardList = (ListView)dialogLayout.findViewById(R.id.card_list);
		// A new adapter replaces cardAdapter and is filled by loadBankCards, so the chooser shows
		// the same BCS-only list used for the default card.
		cardAdapter = new CardListAdapter(this);
		cardList.setAdapter(cardAdapter);
		
		loadBankCards();

		Button cancelBtn = (Button)dialogLayout.findViewById(R.id.negative_btn);
		
		builder.setView(dialogLayout);
		final AlertDialog dialog = builder.create();
		// Tapping outside does not close the dialog; only the listeners below, which each receive
		// it, handle it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		cardList.setOnItemClickListener(new BankCardSelectListener(this,dialog));
		cancelBtn.setOnClickListener(new DialogCancelListener(this,dialog));
	}
	
	/**
	 * 查询余量和预约手机
	 * 根据从本地取到的账户信息查询我的银行卡信息以更新手机号/卡片状态等数据
	 */
	private void queryTransferInfo() {
		// Any exception while building or sending the request is swallowed; in that case no method
		// 293 handling runs and the confirm button stays disabled.
		try {
			JSONObject json = new JSONObject();
			json.put("primary_acct_num", accountNo);
			json.put("certificate_type", "738");
			BankClient.getInstance().getTelephoneAndResidueAmts(json.toString(), true,
					VirtualBankActivity.this);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 余额查询
	 */
	final void queryBalance(){
		
		try {
			JSONObject json = new JSONObject();
			// accountNo is the selected card's cardId, and the reply is handled as method 5005.
			json.put("accNo", accountNo);
			BankClient.getInstance().queryAccountList(json.toString(), true, VirtualBankActivity.this);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 加载列表数据
	 */
	private void loadBankCards(){
		// Rebuilds the list from the account info on each call, keeping only cards whose type is
		// BCS in any letter case. With no account info the list stays empty.
		cardAdapter.clear();
		
		UserInfo info = app.getAccountInfo();
		if(info !=null){
			
			for(BankCard card : (java.util.ArrayList<BankCard>) info.cardList){
				if(card.cardType.equalsIgnoreCase("BCS")){// 只保留BCS类型的卡
				cardAdapter.addCard(card);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_nocard_getmoney);
		registerHeadComponent();
		setHeadTitle("无卡取款");
		getRightLabel().setText("申请记录");
		
		app = (CSApplication)getApplication();
		
		preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		initViews();
		
	}
	
	@Override
	protected void onNetworkAction(int method, BaseResponse response)
	{

		if (method == 5005)
		{
			BalanceResponse balanceResponse = (BalanceResponse) response;
			if(balanceResponse.getResultCode()==1){
				// availBal is formatted to two decimals, e.g. "1234.5" becomes "1234.50" and is
				// shown as "¥1234.50", which validateAndSubmit later parses back.
				balanceValue = String.format("%.2f", Double.parseDouble(balanceResponse.availBal));
				balanceText.setText("¥"+balanceValue);
				
				//查询手机号
				queryTransferInfo();
			}else{
				showAlertDialog(balanceResponse.getResultMessage());
				ensureButton.setEnabled(false);
			}
		} else if (method == 293){
			LoanResponse loanResponse = (LoanResponse)response;
			// On success the remaining daily amount becomes the input hint, e.g. 2000 shows
			// "今日最多可取¥2000.00".
			if(loanResponse.getResultCode()==1){
				
				//设置当日无卡取现剩余额度
				amountInput.setHint("今日最多可取"+"¥"
						+ String.format("%.2f", Float.parseFloat(loanResponse.loan.residueAmt.toString())));
				
				String phone = loanResponse.loan.mobile;
				if(!StringUtils.isEmpty(phone)){
					reservedPhone = phone;
					// Only the masked number is displayed; reservedPhone keeps the full number for
					// validation and the order.
					String infoPhone = MaskUtil.maskPhone(phone);
					phoneNumberText.setText(infoPhone);
				} else {
					reservedPhone = null;
					phoneNumberText.setText("暂无手机号");
				}
				
				cardStatus = loanResponse.loan.dcmStatus;
				cardStatus2 = loanResponse.loan.acctStatus;
				
				//设置确定按钮可以点击
				ensureButton.setBackgroundResource(R.drawable.ensure_btn_selector);
				// The only place in this class that enables the confirm button.
				ensureButton.setEnabled(true);
				
			}else{
				showAlertDialog(loanResponse.getResultMessage());
				phoneNumberText.setText("暂无手机号");
				ensureButton.setEnabled(false);
			}
		} else if (method == 289) {
			AccountResponse2 accountResponse = (AccountResponse2)response;
			if(accountResponse.getResultCode() == 1){
				// A success reply that arrives while canSubmit is false opens nothing.
				if (canSubmit) {
					successPhone = accountResponse.account.phoneNum;

					successCardNum = accountResponse.account.primaryAcctNum;

					successMoney = accountResponse.account.amtTrans;
					
					//缓存当前银行卡
					GlobalStore.getInstance().put("card", selectedCard);
					
					//跳转到预约取款成功页面
					Intent successIntent = new Intent(this, VirtualBankSuccessActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("phoneNum", successPhone);
					bundle.putString("cardNum", successCardNum);
					bundle.putString("moneyNum", successMoney);
					successIntent.putExtras(bundle);
					startActivity(successIntent);
				}
				
			} else {
				// A failed order stops success handling until the next validateAndSubmit resets
				// the flag.
				canSubmit = false;
				showToast(accountResponse.getResultMessage());
			}
		}
	}
	
	@Override
	protected void onRightAction()
	{
		// The current card is cached under "card" before the records screen is started with
		// request code 100.
		GlobalStore.getInstance().put("card", selectedCard);
		
		startActivityForResult(VirtualBankRecordActivity.class, 100);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Activity.onTouchEvent only receives touches that no view consumed, so tapping empty
		// space hides the soft keyboard.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		
		return super.onTouchEvent(event);
	}
}
