/*
 * Shows the details of one bank card read from GlobalStore under "card" and decides which action
 * rows are visible from the card's type, mark and bank name. onCreate sets the application,
 * customer number and card, builds the views, then asks for the bound-mobile list. Network replies
 * come back to onNetworkAction keyed by a numeric action code, and each branch updates fields, the
 * views or GlobalStore, or opens another screen. Results from child screens are handled in
 * onActivityResult, which either starts a new query or closes this screen through onBackAction.
 * card, signStatus, isRefresh and ncpInfo are state shared between the openers, the dialogs and
 * the reply branches.
 */
package com.solmezo.ebank.ui.tab4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.EnterpriseAccount;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.ApplyResponse;
import com.solmezo.ebank.response.BalanceStatusResponse;
import com.solmezo.ebank.response.CardIdResponse;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.response.CheckResponse;
import com.solmezo.ebank.response.PolicyResponse;
import com.solmezo.ebank.transferAccount.AccountSettingInfoActivity;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.virtualbank.VirtualBankActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handlers are separate listener objects built with this activity, and they call back into
 * the package-level methods below.
 */
public class CardDetailActivity extends BankBaseActivity{
	private TextView tvBankName;
	private TextView tvCardNo;
	private TextView tvCardType;
	/**
	 * Set in onCreate from GlobalStore before initViews runs, and initViews reads cardType, mark
	 * and bankName from it, so it must be non-null by then.
	 */
	BankCard card; 
	/**
	 * Starts as "11", is overwritten by the 93011 reply, and is passed to
	 * AccountSettingInfoActivity as "signMark" and stored as "bindFlag".
	 */
	private String signStatus = "11";//10本机已绑定  11未绑定本机  12查询失败
	/**
	 * Set to true when a child screen returns result code 200.
	 */
	private boolean changeAQK = false;
	private String customerNo;
	/**
	 * Starts true and is reset to true on result code 300; while it is true, a failed signing-info
	 * reply shows no alert, and each such reply sets it back to false.
	 */
	private boolean isRefresh = true;
	/**
	 * Copied from availBal on a successful 77781 reply.
	 */
	String boundBalance = "";
	/**
	 * Filled from the 296 reply and handed to NoCardPayDetailActivity through GlobalStore under
	 * "ncpInfo".
	 */
	private EnterpriseAccount ncpInfo;
	TextView tvState;
	CSApplication app;
	/**
	 * Raw list from the 93011 reply, iterated as DeviceInfo items.
	 */
	ArrayList bindMobileList;
	
	/**
	 * Each row gets its visibility from the card; checks run in order, so a later check can hide a
	 * row that an earlier one showed.
	 */
	private void initViews(){
		TextView tvChangePwd = (TextView)findViewById(R.id.tv_pwdchange);
		String tempStr = "修改取款密码";
		// Every cardType check here dereferences cardType, so it must be non-null.
		if(card.cardType.equalsIgnoreCase("BCSEBANK")){
			tempStr = "修改交易密码(e钱庄)";
		}
		tvChangePwd.setText(tempStr);
		
		tvBankName = (TextView)findViewById(R.id.tv_bank_name);
		tvCardNo = (TextView)findViewById(R.id.tv_card_no4);
		tvCardType = (TextView)findViewById(R.id.tv_card_type);
		tvState = (TextView)findViewById(R.id.tv_state_qy);
	
		//设置银行名及卡号
		tvBankName.setText(card.bankName);
		// Shows the plain card number unless StringUtils reports it empty, in which case the
		// encrypted number is shown instead.
		if(!StringUtils.isEmpty(card.plainCardNo)){
			tvCardNo.setText(card.plainCardNo);
		}else
			tvCardNo.setText(card.encryptedCardNo);
		
		tvCardType.setText("");
		if(card.cardType.equalsIgnoreCase("BDK") || card.cardType.equalsIgnoreCase("NBCS"))
			((ImageView)findViewById(R.id.img_bank)).setImageResource(R.drawable.card_other_ic);
		else
			((ImageView)findViewById(R.id.img_bank)).setImageResource(R.drawable.card_item_ic);
		
		//设置解绑按钮
		final View layoutUnbindCard = findViewById(R.id.layout_delete_card);
		// Unbind is hidden for BCSEBANK, LCK, a mark of "1", or a BCS card whose bank name
		// contains 芙蓉宝; mark must be non-null for this test.
		if(card.cardType.equalsIgnoreCase("BCSEBANK") || card.mark.equals("1") || card.cardType.equalsIgnoreCase("LCK"))
			layoutUnbindCard.setVisibility(View.GONE);
		else if(card.cardType.equalsIgnoreCase("BCS") && card.bankName.contains("芙蓉宝")){
			layoutUnbindCard.setVisibility(View.GONE);
		} else
			layoutUnbindCard.setVisibility(View.VISIBLE);
		// The listener is attached even when the row is hidden.
		layoutUnbindCard.setOnClickListener(new CardDeleteClickListener(this));
		//交易明细按钮
		final View layoutTradeDetail = findViewById(R.id.layout_trade_detail);
		if(card.cardType.equalsIgnoreCase("BDK") || card.cardType.equalsIgnoreCase("NBCS"))
			layoutTradeDetail.setVisibility(View.GONE);
		else layoutTradeDetail.setVisibility(View.VISIBLE);
		layoutTradeDetail.setOnClickListener(new TradeDetailClickListener(this));

		//卡挂失
		View tvCardLossReport = findViewById(R.id.layout_card_loss_report);
		//BDK和NBCS卡隐藏挂失
		if(card.cardType.equalsIgnoreCase("BDK") || card.cardType.equalsIgnoreCase("NBCS"))
			tvCardLossReport.setVisibility(View.GONE);
		else tvCardLossReport.setVisibility(View.VISIBLE);
		tvCardLossReport.setOnClickListener(new ShowCardDetailClickListener(this));
		
		//协议转账
		final View layoutTransferAccount = findViewById(R.id.layout_card_transfer_accounts);
		//BDK和NBCS卡不显示转账开关
		if(card.cardType.equalsIgnoreCase("BDK") || card.cardType.equalsIgnoreCase("NBCS"))
			layoutTransferAccount.setVisibility(View.GONE);
		else layoutTransferAccount.setVisibility(View.VISIBLE);
		layoutTransferAccount.setOnClickListener(new TransferClickListener(this));
		//协议签约
		final View layoutTransferSign = findViewById(R.id.layout_card_transfer_sign);
		//BDK和NBCS卡不显示签约开关
		if(card.cardType.equalsIgnoreCase("BDK") || card.cardType.equalsIgnoreCase("NBCS"))
			layoutTransferSign.setVisibility(View.GONE);
		else layoutTransferSign.setVisibility(View.VISIBLE);
		//LCK卡或信用卡隐藏转账及签约项
		if(card.cardType.equalsIgnoreCase("LCK") || card.bankName.contains("信用")){
			// Runs after the BDK/NBCS checks, so for example an LCK card whose rows were just made
			// visible has both transfer rows and their images hidden again.
			findViewById(R.id.imageView5).setVisibility(View.GONE);
			layoutTransferAccount.setVisibility(View.GONE);
			findViewById(R.id.imageView6).setVisibility(View.GONE);
			layoutTransferSign.setVisibility(View.GONE);
		}
		//协议取款
		View tvNoCardGetmoney = findViewById(R.id.layout_tv_nocard_getmoney);
		if(card.cardType.equalsIgnoreCase("BDK") || card.cardType.equalsIgnoreCase("NBCS"))
			tvNoCardGetmoney.setVisibility(View.GONE);
		else tvNoCardGetmoney.setVisibility(View.VISIBLE);
		tvNoCardGetmoney.setOnClickListener(new CardActionClickListener(this));
		// Uses case-sensitive equals, unlike the checks above, so only the exact string "BCS"
		// keeps this row; for example "LCK" is shown at the line above and then hidden here.
		if(!card.cardType.equals("BCS")){
			tvNoCardGetmoney.setVisibility(View.GONE);
		}
		//协议支付
		View tvNoCardPay = findViewById(R.id.layout_tv_nocard_pay);
		tvNoCardPay.setOnClickListener(new SignContractClickListener(this));
		// The pay row stays visible only for an exact "BCS" card whose bank name does not contain
		// 信用.
		if(!card.cardType.equals("BCS")||card.bankName.contains("信用")){
			tvNoCardPay.setVisibility(View.GONE);
		}
		//修改密码项跟按卡的状态设置显隐
		View layoutPwdChange = findViewById(R.id.layout_card_pwdchange);
		// Password change is hidden for LCK, BDK and NBCS cards.
		if(card.cardType.equalsIgnoreCase("LCK") || card.cardType.equalsIgnoreCase("BDK") || card.cardType.equalsIgnoreCase("NBCS"))
			layoutPwdChange.setVisibility(View.GONE);
		else layoutPwdChange.setVisibility(View.VISIBLE);
		layoutPwdChange.setOnClickListener(new LoginGatedFirstListener(this));

		//安全卡变更
		View layoutAqkChange = findViewById(R.id.layout_aqk_change);
		// Safe-card change is offered only when mark is "1", the same condition that hides the
		// unbind row.
		if(card.mark.equals("1"))
			layoutAqkChange.setVisibility(View.VISIBLE);
		else layoutAqkChange.setVisibility(View.GONE);
		layoutAqkChange.setOnClickListener(new LoginGatedSecondListener(this));
	}
	
	/**
	 * 安全卡变更 
	 */
	void openCardList(boolean isChangeAQK){
		// The "changeAQK" extra is always true; the argument goes into "isEmpty" instead, and
		// request code 200 tags the call.
		Intent newIntent = new Intent(CardDetailActivity.this, CardListActivity.class);
		newIntent.putExtra("changeAQK", true);
		newIntent.putExtra("isEmpty", isChangeAQK);
		startActivityForResult(newIntent, 200);//安全卡变更状态改变，刷新列表
	}
	
	final void queryCardInfo(){
		// The phone is stored under "key" before the list query is sent; the reply comes back
		// through onNetworkAction.
		GlobalStore.getInstance().put("key", app.getPhone());
		BankClient.getInstance().queryCardList(this, true, this);
	}
	
	/**
	 * 拨打客服电话 
	 */
	final void showServiceCallDialog(final String callNumber){
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// The dialog shows the given number, and the OK listener is built with that same number.
		dialog.setOkButton("拨打电话", new CallHotlineListener(this, callNumber));
		dialog.setCancelButton("返回",new CardDetailPlaceholderListener(this));
		// The number is placed inside an HTML font tag so Html.fromHtml renders it blue.
		dialog.setMessage(Html.fromHtml("是否拨打客服电话:<font color='#0000FF'>" + callNumber + "</font>"));
		dialog.setTitle("温馨提示");
		dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	/**
	 * 查询基金余额信息 
	 */
	final void queryFundInfo(){
		// The fund code and channel values are fixed; any exception is only printed, so on failure
		// no request goes out and the user sees nothing.
		try{
			JSONObject paramObj = new JSONObject();
			paramObj.put("channelCode", "EBANK");
			paramObj.put("osType", "ADR");
			paramObj.put("appVersion",  AppUtil.getAppVersion(this.getApplicationContext()));
			paramObj.put("fundCode", "000709");
			BankClient.getInstance().queryBaoInfo(paramObj.toString(), false, this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 确认信息显示对话框
	 * @param message
	 */
	final void showConfirmDialog(String message){
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// OK goes to the refresh listener; cancel goes to an empty listener.
		dialog.setOkButton("确定", new CardDetailRefreshClickListener(this));
		dialog.setCancelButton("取消",new CardDetailEmptyClickListener(this));
		dialog.setMessage(message);
		dialog.setTitle("温馨提示");
		dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	final void openNoCardPay(){
		// The card is handed over through GlobalStore, and request code 1 tags the result.
		GlobalStore.getInstance().put("card", card);
		startActivityForResult(new Intent(this, NoCardPayActivity.class), 1);
	}
	/**
	 * delete card result dialog 
	 * @param message
	 */
	private void showResultDialog(String message){
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		// Only the exact text "删除成功", which the 90007 success branch passes, gets the back button;
		// any other message gets an acknowledge button.
		if(message.equals("删除成功"))
			dialog.setOkButton("返回", new CardDetailBackClickListener(this));
		else dialog.setOkButton("知道了", new CardDetailIdleListener(this));
		dialog.setMessage(message);
		dialog.setTitle("温馨提示");
		dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	final void openNoCardPayDetail(){
		GlobalStore.getInstance().put("card", card);
		GlobalStore.getInstance().put("ncpInfo", ncpInfo);
		// Both the card and the signing info go through GlobalStore; ncpInfo is null if no 296
		// reply has filled it yet.
		startActivityForResult(new Intent(this, NoCardPayDetailActivity.class), 2);
	}
	
	final void openAccountSetting(){
		Intent newIntent = new Intent(CardDetailActivity.this, AccountSettingInfoActivity.class);
		newIntent.putExtra("isFromHome", false);
		// Passes signStatus as it is at click time, so it is "11" before the bound-mobile reply
		// arrives.
		newIntent.putExtra("signMark", signStatus);
		startActivity(newIntent);
	}
	
	/**
	 * 查询绑定手机列表
	 */
	private void queryTradeRecord(){
		// Sends operationType "01" with empty start and end dates; without a customer number only
		// a toast is shown.
		if(!StringUtils.isEmpty(app.getAccountInfo().custNo)){
			try {				
				JSONObject paramObj = new JSONObject();
				paramObj.put("operationType", "01");
				
				paramObj.put("StartDate", "");
				paramObj.put("EndDate", "");
				
				BankClient.getInstance().searchBindMobile(paramObj.toString(), true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			this.showToast("客户编号不能为空");
		}
	}
	
	/**
	 * 查询卡状态
	 */
	final void queryCardStatus(){
		// Uses the customer number captured once in onCreate; when it is empty, no request is
		// sent.
		if(!StringUtils.isEmpty(customerNo)){
			BankClient.getInstance().checkTransOpen(customerNo, "CARD0001", this,this);
		}
	}
	
	/**
	 * 修改交易密码方法
	 */
	final void openTradePwdChange(){
		// The card is shared through GlobalStore before the password screen opens.
		GlobalStore.getInstance().put("card", card);
		startActivity(ChangeTradePwdActivity.class);
	}
	

	/**
	 * 查询钱庄余额信息 
	 */
	final void queryCardDetail() {
		// Builds a balance request for the application's LCK card, not for this.card, so
		// findLckCard must return a card.
		if(StringUtils.isEmpty(app.getAccountInfo().custNo)){
			this.showToast("客户编号不能为空");
			return;
		}
		try {
			JSONObject reqObj = new JSONObject();
			String cardNo = app.findLckCard().cardNo;
			reqObj.put("cardNo", cardNo);
			// 处理身份证号码发送
			reqObj.put("idNo", app.getAccountInfo().idNo);
			// 会话密钥

			reqObj.put("skey", ApiConfig.buildSignature(cardNo, ""));
			
		   // The whole request is encrypted with the user's phone and sent wrapped under the
		   // single key "data".
		   String encryptParam = AppUtils.encryptRequest(reqObj, app.getPhone());
		   
		   JSONObject paramObj = new JSONObject();
		   paramObj.put("data", encryptParam);
			BankClient.getInstance().queryBalance(paramObj.toString(), true, this);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 请求删除银行卡 
	 */
	final void requestDeleteCard(){
		// Builds a delete request for this one card and sends it encrypted under "data", the same
		// wrapping used for the balance query.
		if(StringUtils.isEmpty(app.getAccountInfo().custNo)){
			this.showToast("客户编号不能为空");
			return;
		}
		try {
			JSONObject newObj = new JSONObject();
			newObj.put("cardNo", card.cardNo);//卡号
			newObj.put("mediumType", card.cardType);//卡类型
			JSONArray cardArr = new JSONArray();
			cardArr.put(newObj);
			
			JSONObject paramJson = new JSONObject();
			paramJson.put("channelCode", "EBANK");
			paramJson.put("osType", "ADR");
			paramJson.put("appVersion", AppUtil.getAppVersion(this.getApplicationContext()));
			// "listNum" is "1" to match the one-element array put under "List".
			paramJson.put("listNum", "1");
			String phone = this.app.getPhone();
			// Request id built from the application with the fixed arguments "U" and "01".
			paramJson.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
			paramJson.put("List", cardArr);
			String encryptedParam = AppUtils.encryptRequest(paramJson, phone);
	
			JSONObject param2 = new JSONObject();
			param2.put("data", encryptedParam);
			BankClient.getInstance().removeCards(param2.toString(),true, this);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/***
	 * 签约电话对话提示
	 * @param phone
	 */
	protected void showSignDialog(final String phone) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
    	// The OK listener receives the signing phone number shown in the message.
    	dialog.setOkButton("拨打电话", new CallSignHotlineListener(this,phone));
    	dialog.setCancelButton("返回", new CardDetailNoopClickListener(this));
    	dialog.setMessage(Html.fromHtml("首次签约需要到柜面或登陆星河金融专业版网银进行。请登录网银选择客户服务-e钱庄网上签约。详询:<font color='#0000FF'>"+phone+"</font>"));
		dialog.setTitle("温馨提示");
		dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	/**
	 * Offers the user a choice to transfer out or continue, each handled by its own listener.
	 */
	protected void showTransferOutDialog(String message, final boolean isFinish){
		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitle("提示");
		dialog.setMessage(message);
		dialog.setBackgroundRes(R.drawable.round_border_new);
    	dialog.setOkButton("转出", new BCashOutputClickListener(this));
    	dialog.setCancelButton("继续", new ToggleClickListener(this));
    	// Skipped while the activity is finishing, because its window is being torn down.
    	if(!isFinishing())
    		dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode only, whatever the request code: 345 is passed on, 200 re-queries
		// bound mobiles, 300 re-queries signing info and 400 closes with 200.
		if(resultCode == 345){
			onBackAction(345);
		}else if(resultCode == 200){//安全卡变更状态改变，刷新列表
			changeAQK = true;
			queryTradeRecord();
		}else if(resultCode == 300){//刷新操作
			//重置状态，需要查询
			isRefresh = true;
			// isRefresh is reset first so a failed reply to this query shows no alert.
			BankClient.getInstance().queryPaymentSignalInfo(card.cardId, true, this);
		}else if(resultCode == 400){
			onBackAction(200);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Order matters: app must be set before customerNo is read, and the card and layout must
		// be ready before initViews runs.
		app = (CSApplication)getApplication();
		customerNo = app.getAccountInfo().custNo;
		card = (BankCard)GlobalStore.getInstance().get("card");
		setContentView(R.layout.screen_card_detail);
		registerHeadComponent();
		setHeadTitle("银行卡详情");
		
		initViews();
		// Starts the bound-mobile query whose reply rewires the signing row.
		queryTradeRecord();
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		// The 93011 and 296 branches treat code 1 as success, while the later branches treat code
		// 0 as success.
		if(action == 93011){//查询绑定手机列表
			AccountListResponse resp = (AccountListResponse)response;
			//判断绑定签约的手机号是否为本机
			if(resp.getCode() == 1){
				bindMobileList = resp.deviceList;
				String curPhone = AppUtil.getPhone(this);
				// A match sets "10" and stops; each miss sets "11". For example, for [other,
				// current] the status goes "11" then "10". With an empty list, signStatus keeps
				// its previous value.
				for(DeviceInfo item : (ArrayList<DeviceInfo>)bindMobileList){
					// curPhone must be non-null for this equals call.
					if(curPhone.equals(item.getMobile())){
						//找到当前电话匹配
						GlobalStore.getInstance().put("bindMobile", item);
						signStatus = "10";
						break;
					}else{
						signStatus = "11";
					}
				}
			}else{
				signStatus = "12";
			}
			// Both branches enable the row; only the click listener and the gray text differ.
			final View layoutTransferSign = findViewById(R.id.layout_card_transfer_sign);
			final TextView tvTransferSign = (TextView)findViewById(R.id.tv_transfer_sign);
			if(signStatus.equals("10")){
				tvTransferSign.setEnabled(true);
				layoutTransferSign.setEnabled(true);
				layoutTransferSign.setOnClickListener(new CardTransferClickListener(this));
			}else {
				layoutTransferSign.setEnabled(true);
				tvTransferSign.setTextColor(getResources().getColor(R.color.color_gray));
				layoutTransferSign.setOnClickListener(new CardServiceCallClickListener(this));
			}
			
			// Shares the final sign status, including "12" on failure, with other screens.
			GlobalStore.getInstance().put("bindFlag", signStatus);
		}else if(action == 296){//查询签约信息
			// "N" shows 未签约 and "Y" shows 已签约; any other status, or a failed reply, alerts only
			// when isRefresh is false.
			ApplyResponse aResp = (ApplyResponse)response;
			if(aResp.getCode() == 1){
				//显示结果
				ncpInfo = aResp.apply;
				if(ncpInfo.status.equalsIgnoreCase("N")){
					tvState.setText("未签约");
				}else if(ncpInfo.status.equalsIgnoreCase("Y")){
					tvState.setText("已签约");
				}else{
					if(!isRefresh){
						showAlertDialog("暂时未能获取到该卡签约信息，请稍后重试!");
					}
				}
			}else if(!isRefresh){
				showAlertDialog("暂时未能获取到该卡签约信息，请稍后重试!");
			}
			isRefresh = false;
		}else if(action == 77781){//查询钱庄余额信息
			// Success here is resultCode 0, read through getResultCode rather than getCode.
			BalanceStatusResponse balanceResponse = (BalanceStatusResponse) response;
			if(balanceResponse.getResultCode() == 0){
				boundBalance = balanceResponse.availBal;
				// "9999" opens the safe-card status screen; otherwise a balance such as "12.50"
				// raises the transfer-out dialog, while "0" opens the card list. An empty availBal
				// does nothing.
				if(balanceResponse.applyStatus.equals("9999")){
					this.startActivity(CheckAqkStatusActivity.class);
				}else if(!StringUtils.isEmpty(balanceResponse.availBal)){
					// parseDouble needs a numeric string here.
					if(Double.parseDouble(balanceResponse.availBal)>0)
						showTransferOutDialog("当前华安基金持有份额不为零，请先转出至安全卡再进行更换，如原卡已注销或挂失，可点击继续。", false);
					else
						openCardList(true);
				}
			}else
				showAlertDialog(balanceResponse.getMessage());
		}else if(action == 1001){//钱庄开户查询
			// Code 0 shares the card and opens VirtualBankActivity with request code 100.
			CheckResponse bResp = (CheckResponse)response;
			if(bResp.getCode() == 0){
				GlobalStore.getInstance().put("card", card);
				startActivityForResult(VirtualBankActivity.class, 100);
			}else
				showAlertDialog(bResp.getMessage());
		}else if(action == 77782){//查询银行卡状态列表
			// Replaces the cached card list on the stored account, then closes with code 205; a
			// non-zero code is ignored.
			CardListResponse4 listResp = (CardListResponse4)response;
			if(listResp.getCode() == 0){
				UserInfo uInfo = app.getAccountInfo();
				uInfo.cardList = listResp.cards;
				app.setAccountInfo(uInfo);
				onBackAction(205);
			}
		}else if(action == 77777){//删除银行卡前的检查
			// A non-zero code shows nothing.
			PolicyResponse pResp = (PolicyResponse)response;
			if(pResp.getCode() == 0){//提示先转出或确认删除
				// A fund account (ACTION other than "fundlist") blocks deletion and shows a notice.
				// Only "fundlist" (no fund account) leads to the delete confirmation.
				if(!"fundlist".equals(pResp.info.action)){
					showResultDialog("删除添现宝安全银行卡，需添现宝资金余额为0，请您先进行余额宝转出");
				}else{//显示删除确认
					showConfirmDialog("删除银行卡后，e钱庄与网上银行将无法使用此卡，确认删除？");
				}
			}
		}else if(action == 90007){//删除卡请求处理
			// Code 0 shows the success dialog, whose back button is chosen by its exact text;
			// other codes show the server message.
			CardIdResponse cResp = (CardIdResponse)response;
			if(cResp.getCode() == 0){
				//删除成功
				showResultDialog("删除成功");
			}else
				showAlertDialog(cResp.getMessage());
		}
	}
	
}
