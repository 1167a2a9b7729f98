/*
 * Runs a transfer form: it picks a paying card, shows its balance, collects the receiver account,
 * name, bank, amount and an optional phone, and sends them through a chain of encrypted requests.
 * Child screens report back through onActivityResult, keyed by result code, with their chosen
 * objects left in GlobalStore under fixed keys. Server replies come back through onNetworkAction,
 * keyed by request id. The reserved-mobile reply starts submitTransferInfo, and its reply opens
 * the confirm screen. Picking a receiver card or bank fills bankId and cardNoLength and may
 * trigger the route check, which sets routeId and whether a branch must be chosen. Many fields are
 * shared across these steps, so their order matters.
 */
package com.solmezo.ebank.transferAccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.BankInfo;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.BalanceResponse;
import com.solmezo.ebank.response.CheckResponse;
import com.solmezo.ebank.response.DecryptedForwardResponse;
import com.solmezo.ebank.response.EmptyResponse3;
import com.solmezo.ebank.response.MobileNoResponse;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * All form state lives in fields, because each request reply continues the work started by an
 * earlier call.
 */
public class AccountSettingInfoActivity extends BankBaseActivity {

	private Button nextButton;
	private View selectPayCardView;
	private View receiverNameLayout;
	private View receiverNameTextLayout;
	private View openCardView;
	private View netPointView;
	EditText receiverCardEdit;
	EditText phoneNumberEdit;
	TextView openCardText;
	private CardApplyInfo receiverCardInfo;
	private TextView detailText;
	private TextView payCardText;
	private TextView restMoneyText;
	private TextView receiverNameText;
	private TextView netPointText;
	private EditText payMoneyEdit;
	private EditText receiverNameEdit;
	private EditText contentEdit;
	/**
	 * True only after a route reply whose showAccount is "1111"; while true, validateInput also
	 * requires a branch.
	 */
	private boolean netPointVisible;
	private BankCard bankInfo;
	/**
	 * Defaults to true; onCreate overwrites it from the intent to choose between the default card
	 * and a card passed in GlobalStore.
	 */
	private boolean isFromHome = true;
	private CSApplication application;
	private BankCard payCard;
	private String bankName;
	String netPointCode;
	private String netPointName;
	private String phoneNumber;
	private String transferAmount;
	private String balanceText;
	private String receiverName;
	/**
	 * Set by the reserved-mobile reply; it is later folded into the SKEY signature in
	 * submitTransferInfo.
	 */
	private String reservedMobile;
	/**
	 * Set by the route reply and passed on to the confirm screen.
	 */
	private String routeId;

	/**
	 * Filled from the picked contact's numbers; the chooser dialog lists them in the same order.
	 */
	String[] phoneNumbers;
	/**
	 * validateInput accepts it only when it is exactly 12 characters long; a failed bin lookup
	 * sets it to an empty string.
	 */
	String bankId;
	/**
	 * Set when a saved receiver card comes back (result 211); only then does a bin reply go on to
	 * submitIfValid by itself.
	 */
	boolean receiverSelected;
	String receiverAccount;
	/**
	 * Starts at 12; the bin reply overwrites it with the card length it returns, or 6 when none is
	 * given.
	 */
	int cardNoLength = 12;


	private final String tipMessage = "目前您的设备仅支持同名转账,您可通过示例行柜面或专业版网银完成转账签约，签约后的安全设备支持非同名转账";
	private final String upgradeTip = "示例应用转账功能全新升级啦，点击查看详情";
	private ImageView selectReceiverCardIcon;
	private ImageView selectReceiverCardTvIcon;
	private ImageView selectPhoneIcon;
	/**
	 * Adds a Cancel button whose listener gets this activity, so the dialog can be dismissed even
	 * though showContactChooser makes it non-cancelable.
	 */
	private AlertDialog.Builder addCancelButton(AlertDialog.Builder builder) {
		return builder.setNegativeButton("取消", new PickContactDialogListener(this));
	}

	/**
	 * Sends the card id as a string under accNo. If building the JSON throws, the trace is printed
	 * and no request goes out.
	 */
	private void queryAccountBalance(BankCard bankCard) {
		try {
			JSONObject requestJson = new JSONObject();
			requestJson.put("accNo", bankCard.cardId + "");
			BankClient.getInstance().queryAccountList(requestJson.toString(),
					true, this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stores the phone under aesKey in GlobalStore before the lookup, as every encrypted call in
	 * this class does.
	 */
	void queryReceiverInfo(String cardNo) {
		GlobalStore.getInstance().put("aesKey", application.getPhone());
		BankClient.getInstance().queryCardBin(application, cardNo, "1",
				application.getPhone(), true, this);
	}

	private TextWatcher cardNoWatcher = new SettingPhoneTextWatcher(this);
	/**
	 * Read from the intent; "10" makes the receiver name editable, and any other value shows the
	 * account holder's name read-only.
	 */
	String signMark;

	/**
	 * Needs payCard and signMark already set, which onCreate does before calling this. It ends by
	 * querying the balance of the initial card.
	 */
	private void initViews() {
		selectPayCardView = findViewById(R.id.v_select_pay_card);
		payCardText = (TextView) findViewById(R.id.tv_pay_card);
		restMoneyText = (TextView) findViewById(R.id.tv_rest_money);
		payMoneyEdit = (EditText) findViewById(R.id.et_pay_money);
		receiverNameEdit = (EditText) findViewById(R.id.et_receiver_name);
		receiverNameLayout = findViewById(R.id.v_receiver_name);
		receiverNameTextLayout = findViewById(R.id.v_receiver_name_tv);
		receiverNameText = (TextView) findViewById(R.id.tv_receiver_name);
		receiverCardEdit = (EditText) findViewById(R.id.et_receiver_card);
		selectReceiverCardIcon = (ImageView) findViewById(R.id.img_select_receiver_card);
		openCardView = findViewById(R.id.v_select_open_cardd);
		openCardText = (TextView) findViewById(R.id.tv_open_card);
		phoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
		selectPhoneIcon = (ImageView) findViewById(R.id.img_select_phone_number);
		contentEdit = (EditText) findViewById(R.id.et_content);
		nextButton = (Button) findViewById(R.id.btn_next);
		netPointView = findViewById(R.id.v_select_net_point);
		netPointText = (TextView) findViewById(R.id.tv_open_net_point);
		selectReceiverCardTvIcon = (ImageView) findViewById(R.id.img_select_receiver_card_tv);
		detailText = (TextView) findViewById(R.id.tv_detail);
		// Only the last four characters of the tip are turned blue and made clickable, so the tip
		// text and the span range must change together.
		SpannableStringBuilder style=new SpannableStringBuilder(upgradeTip);
		style.setSpan(new ForegroundColorSpan(Color.BLUE), upgradeTip.length()-4, upgradeTip.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		style.setSpan(new SettingClickableSpan(this, upgradeTip), upgradeTip.length()-4, upgradeTip.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		detailText.setText(style);
		// Without LinkMovementMethod the clickable span would get no taps.
		detailText.setMovementMethod(LinkMovementMethod.getInstance());
		payCardText.setText(payCard.encryptedCardNo);
		receiverCardEdit.addTextChangedListener(cardNoWatcher);
		AppUtils.addAmountWatcher(payMoneyEdit);
		// Chooses which receiver-name row is shown; validateInput and startConfirmActivity make
		// the same choice when they read the name.
		if(signMark.equals("10")){
			receiverNameTextLayout.setVisibility(View.GONE);
			receiverNameLayout.setVisibility(View.VISIBLE);
		}else{
			receiverNameTextLayout.setVisibility(View.VISIBLE);
			receiverNameLayout.setVisibility(View.GONE);
			receiverNameText.setText(application.getAccountInfo().custName);
		}
		selectPayCardView.setOnClickListener(new SelectPayCardClickListener(this));
		receiverNameTextLayout.setOnClickListener(new SameNameNoticeClickListener(this));
		payMoneyEdit.setOnClickListener(new ClearInputClickListener(this));
		payMoneyEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		selectReceiverCardIcon.setOnClickListener(new SelectReceiverCardClickListener(this));
		selectReceiverCardTvIcon.setOnClickListener(new ReceiverCardSelectClickListener(this));
		openCardView.setOnClickListener(new BankCardListClickListener(this));
		receiverCardEdit.setOnTouchListener(new SettingTouchListener(this));
		selectPhoneIcon.setOnClickListener(new PickContactClickListener(this));
		nextButton.setOnClickListener(new SettingSubmitClickListener(this));
		netPointView.setOnClickListener(new SelectNetPointClickListener(this));
		queryAccountBalance(payCard);
	}

	/**
	 * Clears the branch requirement first, so only a new route reply can bring back the branch
	 * row. The order JSON is encrypted with the user's phone and sent wrapped as {"data": ...}.
	 */
	private void submitTransferOrder(String receiverCardNo) {
		netPointVisible=false;
		netPointText.setText("");
		try {
			JSONObject requestJson = new JSONObject();
			requestJson.put("payAcNo", payCard.cardNo);
			requestJson.put("acNo", receiverCardNo);
			requestJson.put("acName", receiverName);
			requestJson.put("amount", payMoneyEdit.getText().toString());
			requestJson.put("standardPaty", bankId);
			requestJson.put("selfDefParam", "");
			requestJson.put("roket", AppUtils.buildRequestId(application, "U",
					"01"));
			String encryptedData = AppUtils.encryptRequest(requestJson,
					application.getPhone());
			JSONObject wrappedJson = new JSONObject();
			wrappedJson.put("data", encryptedData);
			GlobalStore.getInstance().put("aesKey", application.getPhone());
			BankClient.getInstance().selectRouter(wrappedJson.toString(), true,
					this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Opened from the right header label through onRightAction.
	 */
	final void openAmountDescription() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", BankClient.baseUrl+"sdk/accountTransfer.jsp");
		intent.putExtra("title", "转账额度说明");
		startActivity(intent);
	}

	/**
	 * Returns silently unless both the amount and bankId are present, so no route check is sent
	 * until both are known. For example, picking a bank before typing an amount sends nothing. It
	 * is called after a receiver card pick, a bank pick and a successful bin reply.
	 */
	final void submitIfValid(String receiverCardNo) {
		if (StringUtils.isEmpty(payMoneyEdit.getText().toString()))
			return;
		if (StringUtils.isEmpty(bankId))
			return;
		submitTransferOrder(receiverCardNo);
	}

	/**
	 * Takes the first card in the account's card list whose type equals "BCS", ignoring case. If
	 * no card matches, payCard keeps its previous value.
	 */
	private void selectDefaultCard() {
		UserInfo userInfo = application.getAccountInfo();
		if (userInfo != null) {
			Iterator<BankCard> itr = userInfo.cardList.iterator();
			while (itr.hasNext()) {
				BankCard card = itr.next();
				if (card.cardType.equalsIgnoreCase("BCS")) {
					payCard = card;
					return;
				}
			}
		}
	}

	/**
	 * Cleared when the balance reply code is not 1; validateInput then refuses to continue.
	 */
	private boolean accountValid=true;
	/**
	 * Checks the fields in a fixed order, shows the first failing message and returns true only
	 * when every check passes. Along the way it stores receiverAccount, receiverName,
	 * transferAmount and phoneNumber, which submitTransferInfo later reads.
	 */
	final boolean validateInput() {
		
		boolean returnFlag = false;
		if (StringUtils.isEmpty(application.getAccountInfo().custNo)) {
			showToast("用户号不能为空");
		}
		else if (!accountValid) {
			showToast("请选择有效转出账户");
		} else {
			receiverAccount = receiverCardEdit.getText().toString().trim();
			if (StringUtils.isEmpty(receiverAccount)) {
				showToast("请输入收款卡号");
			} else {
				// A masked number containing "*" (set after a saved-card pick) is swapped for the
				// full number kept in receiverCardInfo.
				if(receiverAccount.indexOf("*")!=-1){
					receiverAccount=receiverCardInfo.cardNo;
				}
				if (receiverAccount.length() < 8) {
					showToast("请输入正确的收款账户");
				} else {
					if (receiverAccount.equals(payCard.plainCardNo)) {
						showToast("付款卡号与收款卡号不能相同");
					} else {
						if(signMark.equals("10")){
							receiverName = receiverNameEdit.getText().toString();
						}else{
							receiverName=receiverNameText.getText().toString();
						}
						if (StringUtils.isEmpty(receiverName)) {
							showToast("收款人不能为空");
						} else {
							if (StringUtils.isEmpty(openCardText.getText().toString())) {
								showToast("开户银行不能为空");
							} else {
								if (bankId.length() != 12) {
									showToast("请重新选择开户银行");
								} else {

									transferAmount = payMoneyEdit.getText()
											.toString();
									if (StringUtils.isEmpty(transferAmount)) {
										showToast("转账金额不能为空");
									} else {
										phoneNumber = phoneNumberEdit.getText().toString().trim();
										// An empty phone is allowed; otherwise it must be 11
										// characters and pass isMobileNo. For example, a 10-digit
										// entry is rejected here.
										if (phoneNumber.length() != 0
												&& phoneNumber.length() != 11) {
											showToast("请输入正确的手机号");
										} else {
											
											// Both branches run the same phone check; the
											// net-point branch only adds the need for a chosen
											// branch first.
											if (netPointVisible) {
												if (StringUtils.isEmpty(netPointText.getText().toString())) {
													showToast("请选择开户网点");
												} else {
													if (StringUtils
															.isEmpty(phoneNumberEdit.getText().toString())||StringUtils.isMobileNo(phoneNumberEdit.getText().toString())) {
														returnFlag = true;
													} else {
														showToast("请输入正确的手机号");
													}
												}
											} else {
												if (StringUtils
														.isEmpty(phoneNumberEdit.getText().toString())||StringUtils.isMobileNo(phoneNumberEdit.getText().toString())) {
													returnFlag = true;
												} else {
													showToast("请输入正确的手机号");
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return returnFlag;
	}
	/**
	 * Asks for the paying card's reserved mobile. certifyType is set only for the three listed
	 * card types, and any other type sends none. The MobileNoResponse reply continues in
	 * onNetworkAction. Exceptions here are dropped without a message.
	 */
	final void requestCertifyInfo() {
		String idNo = application.getAccountInfo().idNo;
		if (StringUtils.isEmpty(idNo)) {
			showToast("客户编号不能为空");
		} else {
			try {
				JSONObject mainJson = new JSONObject();
				mainJson.put("channelCode", "EBANK");
				mainJson.put("osType", "ADR");
				mainJson.put("appVersion",
						com.bravobex.studio.module.AppUtil.getAppVersion(this));
				mainJson.put("idNo", idNo);
				mainJson.put("cardNo", payCard.plainCardNo);
				if ("BCS".equals(payCard.cardType))
					mainJson.put("certifyType", "738");
				if ("BCS_P".equals(payCard.cardType))
					mainJson.put("certifyType", "735");
				if ("BCSEBANK".equals(payCard.cardType))
					mainJson.put("certifyType", "799");
				mainJson.put("rocket", AppUtils.buildRequestId(application, "U",
						"01"));
				JSONObject requestJson = new JSONObject();
				GlobalStore.getInstance().put("aesKey", application.getPhone());
				requestJson.put("data", AppUtils.encryptRequest(mainJson,
						application.getPhone()));
				BankClient.getInstance().getReservedTelephone(
						requestJson.toString(), true, this);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Builds the pre-transfer check from the values stored by validateInput and reservedMobile.
	 * The body is encrypted with the user's phone and sent wrapped under "data"; its reply
	 * (EmptyResponse3) opens the confirm screen.
	 */
	private void submitTransferInfo() {
		String idNo = application.getAccountInfo().idNo;
		String custName = application.getAccountInfo().custName;
		String custNo = application.getAccountInfo().custNo;
		try {
			JSONObject mainJson = new JSONObject();
			mainJson.put("custId", custNo);
			// transferType is "02" when the bank label equals the literal home-bank name, and "03"
			// for any other bank.
			if (openCardText.getText().toString().equals("示例行"))
				mainJson.put("transferType", "02");
			else
				mainJson.put("transferType", "03");
			mainJson.put("toAcc", receiverAccount);
			mainJson.put("fromAcc", payCard.plainCardNo);
			mainJson.put("customerId", idNo);
			mainJson.put("customerName", custName);
			mainJson.put("mobileNo", reservedMobile);
			mainJson.put("amt", transferAmount);
			mainJson.put("mobileNo", phoneNumber);
			mainJson.put("addComm", "1");
			mainJson.put("rocket", AppUtils.buildRequestId(application, "U",
					"01"));
			mainJson.put("recvName", receiverName);
			mainJson.put("toBankName", openCardText.getText().toString());
			// toBankId is sent only when a bank id is present.
			if (!StringUtils.isEmpty(bankId))
				mainJson.put("toBankId", bankId);
			mainJson.put("ip", "");
			mainJson.put("location", "0-0");
			mainJson.put("phoneModel", Build.MODEL);
			mainJson.put("systemVersion", "ADR--" + Build.MODEL);
			mainJson.put("androidId", com.bravobex.studio.module.AppUtil.getAndroidId(this));
			mainJson.put("IMEI", com.bravobex.studio.module.AppUtil.getImei(this));
			mainJson.put("MAC", com.bravobex.studio.module.AppUtil.getMacAddress(this));
			mainJson.put("IDFA", "");
			mainJson.put("clientVersion", com.bravobex.studio.module.AppUtil.getClientVersion(this));
			mainJson.put("phoneUniqueKey",
					"ADR" + com.bravobex.studio.module.AppUtil.getImei(this));
			// The signature input is the pay card, amount, receiver account and reserved mobile
			// joined with no separators, so changing any one of them changes SKEY.
			mainJson.put("SKEY", ApiConfig.buildSignature(payCard.plainCardNo
					+ transferAmount + receiverAccount + reservedMobile, ""));
			String encryptedData = AppUtils.encryptRequest(mainJson,
					application.getPhone());
			JSONObject requestJson = new JSONObject();
			requestJson.put("data", encryptedData);
			BankClient.getInstance().transferNewJudge(requestJson.toString(),
					true, this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Hands the pay card over through GlobalStore under payCardBean and everything else as extras.
	 * It starts the confirm screen with request code 214.
	 */
	private void startConfirmActivity() {
		GlobalStore.getInstance().put("payCardBean", payCard);
		// 服务器请求成功，开始转账操作
		// 下一步验证信息
		Intent forwardIntent = new Intent(this, AccountConfirmActivity.class);
		forwardIntent.putExtra("payCardNumber", payCard.cardNo); // 付款账户
		forwardIntent.putExtra("mobilePhone", reservedMobile);
		forwardIntent.putExtra("payMoney", payMoneyEdit.getText().toString());
		forwardIntent.putExtra("bankNo", bankId); // 开户银行行号
		forwardIntent.putExtra("bankName", bankName); // 银行名称
		forwardIntent.putExtra("receiverNumber", receiverAccount); // 收款账户
		// Reads the receiver name again from whichever row signMark makes visible.
		if(signMark.equals("10")){
			forwardIntent.putExtra("receiverName", receiverNameEdit.getText().toString()); // 收款人
		}else{
			forwardIntent.putExtra("receiverName", receiverNameText.getText().toString()); // 收款人
		}
		
		forwardIntent.putExtra("routeId", routeId);
		forwardIntent.putExtra("netPointCode", netPointCode);
		forwardIntent.putExtra("signMark", signMark);
		forwardIntent.putExtra("netPointName", netPointName); // 开户网点
		forwardIntent.putExtra("mobileNo", phoneNumberEdit.getText().toString()); // 手机号
		forwardIntent.putExtra("netPointIsVisible", netPointVisible);
		forwardIntent.putExtra("content", contentEdit.getText().toString());
		startActivityForResult(forwardIntent, 214);
	}
	
	/**
	 * Lists phoneNumbers; the chosen entry is handled by PhoneNumberChoiceListener.
	 */
	public void showContactChooser() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
		.setTitle("请选择联系人").setItems(phoneNumbers,
				new PhoneNumberChoiceListener(this));
		dialog.setCancelable(false);
		addCancelButton(dialog).create().show();
	}
	
	/**
	 * Branches on resultCode, not requestCode. Child screens return the codes 210, 211, 220, 215
	 * and 214, and the contact picker returns RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 210: a new paying card was chosen, so its label is refreshed and its balance queried
		// again.
		if (resultCode == 210) {
			payCard = (BankCard) GlobalStore.getInstance().get("payCardBean"); // 获取转出账户Bean
			payCardText.setText(payCard.encryptedCardNo);
			// 查询付款账户余额
			queryAccountBalance(payCard);
		} else if (resultCode == 211) {
			// 211: a saved receiver card was chosen. The field shows a masked number while
			// receiverAccount keeps the full one.
			receiverSelected = true;
			// 获取选中卡的信息
			receiverCardInfo = (CardApplyInfo) GlobalStore.getInstance().get(
					"receiverCardInfo");
			// 更新收款账户显示
			receiverCardEdit.setText(MaskUtil.maskCardNo(receiverCardInfo.cardNo));
			receiverAccount = receiverCardInfo.cardNo;
			// 获取开户行号
			bankId = receiverCardInfo.branchId;
			// 获取开户行名
			bankName = receiverCardInfo.branchName;
			if(signMark.equals("10")){
				receiverNameEdit.setText(receiverCardInfo.receiverName);
			}
			// An empty bank name leaves the previous bank label in place.
			if (!StringUtils.isEmpty(bankName)) {
				openCardText.setText(bankName); // 设置开户行显示
				
			}
			// 判断开户行号
			if (StringUtils.isEmpty(bankId)) {
				// 查询开户行
				queryReceiverInfo(receiverAccount);
			} else {
				submitIfValid(receiverAccount);
			}
		} else if (resultCode == 220) {
			// 220: a bank was picked from the list; its number becomes bankId and may trigger the
			// route check.
			bankInfo = (BankCard) GlobalStore.getInstance().get("bank");
			openCardText.setText(bankInfo.shortBankName);
			bankId = bankInfo.bankNo;
			System.out.println("bankNo>>" + bankId);
			bankName = bankInfo.shortBankName;
			submitIfValid(receiverAccount);
		} else {
		    // A contact was picked: all of its phone numbers are read, with spaces removed.
		    if (resultCode == Activity.RESULT_OK) {
		    	int phoneCount = 0; 
		        //得到联系人URI
		    	ContentResolver reContentResolverol = getContentResolver();
		        Uri contactData = data.getData();
		        //查询结果
		        @SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(contactData, null, null, null, null);
		        // Assumes the picked contact row exists; its _ID selects the numbers in the phone
		        // table.
		        cursor.moveToFirst();
		        //获取联系人ID
		        String contactId =cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
		        //得到联系人电话号码的URI
		        Uri phoneDataUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		        //查询该联系人的全部号码
		        Cursor phones = reContentResolverol.query(phoneDataUri, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
		        List<String> dataList = new ArrayList<String>();
		        while(phones.moveToNext()){
		            //同一个联系人可能有多个号码，因此放在一个循环中以得到所有号码
		            //得到联系人的电话号码
		            String phoneNumber  = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		            dataList.add(phoneNumber.replace(" ", ""));
		        }
		        phoneCount = dataList.size();
		        phoneNumbers=new String[phoneCount];
		        for(int i=0;i<phoneCount;i++){
		        	phoneNumbers[i]=dataList.get(i);
		        }
		        // A single number shorter than 11 characters is rejected. When it has dashes, they
		        // are removed and only the last 11 characters are kept, so "+86-138-0013-8000"
		        // becomes "+8613800138000" and then "13800138000". Two or more numbers open the
		        // chooser, and zero numbers do nothing.
		        if (phoneCount == 1) {
		        	if(phoneNumbers[0].replace(" ", "").length()<11){
		        		showToast("请输入合格的手机号");
		        		return;
		        	}
		        	if(phoneNumbers[0].contains("-")){
		        		phoneNumbers[0]=phoneNumbers[0].replace("-", "");
		        		if(phoneNumbers[0].length()>11)
		        			phoneNumbers[0]=phoneNumbers[0].substring(phoneNumbers[0].length()-11, phoneNumbers[0].length());
		        	}
		        	phoneNumberEdit.setText(phoneNumbers[0]);
		        } else if (phoneCount > 1) {
		        	showContactChooser();
		        }
		    }else if(resultCode==215){
		    	BankInfo bankInfo=(BankInfo) GlobalStore.getInstance().get("netPointBean");
		    	netPointCode=bankInfo.bankCode;
		    	netPointName=bankInfo.bankName;
		    	netPointText.setText(netPointName);
		    }else if(resultCode==214){
		    	onBackAction(214);
		    }
		}
	}

	/**
	 * signMark and payCard must be set before initViews, which reads both. receiverName starts as
	 * the account holder's name.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_account_setting_info);
		application = (CSApplication) getApplication();
		receiverName = application.getAccountInfo().custName;
		isFromHome = getIntent().getBooleanExtra("isFromHome", true);
		signMark=getIntent().getStringExtra("signMark");
		registerHeadComponent();
		setHeadTitle("转账");
		getRightLabel().setText("额度说明");
		if (isFromHome) {
			selectDefaultCard();
		} else {
			payCard = (BankCard) GlobalStore.getInstance().get("card");
		}
		initViews();
	}

	@Override
	protected void onRightAction() {
		openAmountDescription();
	}

	@Override
	protected void onNetworkAction(int requestId, BaseResponse response) {
		 if (requestId == 5005) {
			BalanceResponse balanceResponse = (BalanceResponse) response;
			if (balanceResponse.getCode() == 1) {
				accountValid = true;
				// The available balance is rounded to two decimals first, so the below-1 test
				// compares the rounded value; for example, 0.50 gets a leading "0" added before
				// formatMoney's result.
				balanceText = String.format("%.2f",
						Double.parseDouble(balanceResponse.availBal));
				if (Double.parseDouble(balanceText) < 1) {
					restMoneyText.setText("0" + AppUtils.formatMoney(balanceText)
							+ "元");
				} else {
					restMoneyText.setText(AppUtils.formatMoney(balanceText)
							+ "元");
				}
			} else {
				// Any other code marks the paying account as unusable.
				restMoneyText.setText("卡片已挂失");
				accountValid = false;
			}
		} else if (requestId == 1021) {
			// The reserved mobile must be present and pass isMobileNo before the transfer check is
			// sent.
			MobileNoResponse mobileNoResponse = (MobileNoResponse) response;
			if (mobileNoResponse.getCode() == 0) {
				reservedMobile = mobileNoResponse.getMobileNo();
				if (StringUtils.isEmpty(reservedMobile)) {
					showToast("银行预留手机为空,请到柜台办理！");
				} else {
					if (!StringUtils.isMobileNo(reservedMobile)) {
						showToast("银行预留号码不是手机号码，请到柜台办理！");
					} else {
						submitTransferInfo();
					}
				}
			} else {

				showToast(mobileNoResponse.getMessage());
			}
		} else if (requestId == 93022) {
			// A successful pre-transfer check opens the confirm screen; a failure shows the server
			// message.
			EmptyResponse3 emptyResponse = (EmptyResponse3) response;
			if (emptyResponse.getCode() == 0) {
				startConfirmActivity();
			} else {
				showAlertDialog(emptyResponse.getMessage());
			}
		} else if (requestId == 74187) {
			// Card-bin reply: it sets the bank name, bankId and cardNoLength, and goes on to the
			// route check only for a saved card.
			DecryptedForwardResponse forwardResponse = (DecryptedForwardResponse) response;
			if (forwardResponse.getCode() == 0) {
				bankName = forwardResponse.forwarder.standardPartyName;
				openCardText.setText(bankName);
				bankId = forwardResponse.forwarder.standardParty;
				if (!StringUtils.isEmpty(forwardResponse.forwarder.cardLen)) {
					cardNoLength = Integer
							.parseInt(forwardResponse.forwarder.cardLen);
				} else {
					cardNoLength = 6;
				}
				if(receiverSelected) submitIfValid(receiverAccount);
			} else {
				// Clearing bankId makes validateInput ask for the bank again until one is picked.
				openCardText.setText("");
				bankId = "";
			}
		} else if (requestId == 74188) {
			// Route reply: showAccount "1111" shows the branch row; any other or empty value hides
			// it and clears the branch.
			CheckResponse checkResponse = (CheckResponse) response;
			if (checkResponse.getCode() == 0) {
				routeId = checkResponse.handler.routeId;
				if (!StringUtils.isEmpty(checkResponse.handler.showAccount)) {
					if (checkResponse.handler.showAccount.equals("1111")) {
						netPointView.setVisibility(View.VISIBLE);
						netPointVisible = true;
					} else {
						netPointView.setVisibility(View.GONE);
						netPointCode = "";
						netPointName = "";
						netPointVisible = false;
					}
				} else {
					netPointView.setVisibility(View.GONE);
					netPointCode = "";
					netPointName = "";
					netPointVisible = false;
				}
			} else {
				showAlertDialog(checkResponse.getMessage());
			}
		}
	}
}
