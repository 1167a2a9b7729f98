/*
 * Screen listing recent card-less withdrawal orders for one BCS debit card, where the user can
 * cancel an order or resend its verification code. onCreate sets app, then initView picks the card
 * cached in GlobalStore under "card" if it is BCS, otherwise the first BCS card, labels it, sets
 * cardSuffix and sends the record query. Replies reach onNetworkAction by code: 291 refills the
 * list, 290 requeries after a cancel and 292 reports a resend. The picker and row listeners write
 * shared fields such as orderId and cardNumber before calling back into this class.
 */
package com.solmezo.ebank.virtualbank;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.OrderStatusInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DelegatingResponse;
import com.solmezo.ebank.response.ListResponse;
import com.solmezo.ebank.response.Msg292Handler;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.adapter.NoCardRecordAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 无卡取款记录类
 */
public class VirtualBankRecordActivity extends BankBaseActivity{
	
	
	/** 无卡取款记录显示列表 */
	ListView recordListView;

	/**
	 * Last four characters of cardNumber; onNetworkAction keeps only the records whose account
	 * ends with them.
	 */
	public String cardSuffix;

	/** 无卡取款记录适配器 */
	NoCardRecordAdapter recordAdapter;

	/** 银行借记卡选择框布局 */
	private RelativeLayout chooseBankLayout;

	/** 银行借记卡名称文本框 */
	TextView bankNameView;

	/** 银行卡列表适配器*/
	CardListAdapter bankCardAdapter;

	/** 无卡记录操作的目标订单号 */
	String orderId;

	/** 无卡记录校验编号 */
	String shortMsgId;

	/** 无卡记录手机号 */
	String phoneNum;

	/** 无卡记录中主账号 */
	String primaryAcctNum;

	/** 无卡取款金额 */
	String transAmount;

	/** 重新接收验证码的那个按钮对象，用于显示错误信息后设置不可用 */
	Button againButton;

	/** 当前操作的银行卡的主账号*/
	String cardNumber;

	/** 最新选取的银行卡对象，用于界面数据填充 */
	BankCard selectedCard;

	/** SharedPreferences */
	private SharedPreferences prefs;
	
	
	/** 字母数字字符集 */
	private String keyAlphabet = "abcdefghijklmnopqrstuvwxyz123456";

	
	/**
	 * 记录中心显示操作按钮的事件监听器
	 */
	View.OnClickListener cardClickListener = new RecordCardClickListener(this);
	
	/**
	 * Set in onCreate before initView, because refreshCardList reads the account's card list from
	 * it.
	 */
	private CSApplication app;
	
	/**
	 * 弹出银行选择列表
	 */
	final void showCardPicker() {
		// Each call builds a new dialog and a new bankCardAdapter; the item and cancel listeners
		// get this dialog so they can close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(
				R.layout.screen_choosebank_myalert, null);

		ListView bankListView = (ListView) view.findViewById(R.id.card_list);
		// Replacing the field here makes RecordBankItemClickListener read the picked card from the
		// list shown in this dialog.
		bankCardAdapter = new CardListAdapter(this);
		bankListView.setAdapter(bankCardAdapter);

		// 重置卡片列表（只保留BCS类型的卡）
		refreshCardList();

		Button cancelButton = (Button) view.findViewById(R.id.negative_btn);

		// 设置系统对话框
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
		// Listeners are attached after show; both act on the same dialog instance created above.
		bankListView.setOnItemClickListener(new RecordBankItemClickListener(this, dialog));
		cancelButton.setOnClickListener(new RecordDialogCancelListener(this, dialog));
	}
	
	/**
	 * 重置下拉卡片选择框
	 */
	@SuppressWarnings("unchecked")
	private void refreshCardList() {
		// 清空旧的卡片列表
		bankCardAdapter.clear();

		// With no account info the adapter stays empty, and initView then skips card selection and
		// record loading.
		UserInfo finfo=app.getAccountInfo();

		if(finfo!=null){	
			for (BankCard item : (ArrayList<BankCard>) finfo.cardList) {
				// The type test ignores case, so "bcs" and "BCS" both pass; cardType must be
				// non-null for every card.
				if (item.cardType.equalsIgnoreCase("BCS"))
					bankCardAdapter.addCard(item);
			}
		}
	}


	/**
	 * Asks before cancelling. OK runs cancelOrder through CancelOrderListener and Cancel does
	 * nothing. RecordCardClickListener must already have set orderId.
	 */
	final void showCancelConfirm() {
		MessageDialog dialog = new MessageDialog(this);

		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setMessage("您将取消本次无卡取款");
		dialog.setTitle("温馨提示");
		dialog.setIconRes(R.drawable.alert_ic);
		dialog.setOkButton("确定", new CancelOrderListener(this));
		dialog.setCancelButton("取消", new EmptyDialogListener(this));

		// The dialog is not shown while the activity is finishing, so it does not attach to a
		// window that is going away.
		if (!isFinishing())
			dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	/**
	 * 直接取消未成功的无卡取款订单
	 */
	final void cancelOrder() {
		// Sends only the stored orderId, and the reply is handled under code 290; errors while
		// building or sending are printed and otherwise dropped.
		try {
			JSONObject requestJson = new JSONObject();

			requestJson.put("orderID", orderId);

			BankClient.getInstance().cancelWithdrawNoCardOrder(
					requestJson.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends the fields copied from the tapped record; the reply is handled under code 292, and
	 * errors are printed and dropped.
	 */
	final void resubmitOrder() {
		try {
			JSONObject requestJson = new JSONObject();

			requestJson.put("orderID", orderId);
			requestJson.put("short_msg_id", shortMsgId);
			requestJson.put("phone_num", phoneNum);
			requestJson.put("primary_acct_num", primaryAcctNum);
			requestJson.put("amt_trans", transAmount);
			 // SKEY is built by ApiConfig.buildSignatureWithSuffix from orderId+shortMsgId,
			 // phoneNum and primaryAcctNum+transAmount, in that order.
			 requestJson.put("SKEY", ApiConfig.buildSignatureWithSuffix(orderId
								+ shortMsgId,
								phoneNum,
								primaryAcctNum
										+ transAmount));

			BankClient.getInstance().resendOrderVerificationCode(
					requestJson.toString(), true, this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after app is assigned, since refreshCardList reads the account from it.
	 */
	public void initView() {
		bankNameView = (TextView) findViewById(R.id.bank_name);
		// 初始化银行卡列表
		bankCardAdapter = new CardListAdapter(this);
		refreshCardList();

		// 同步缓存中的卡数据到下拉列表
		BankCard showingCard = (BankCard) GlobalStore.getInstance().get("card");
		// With no BCS cards, no card is selected, no query is sent and recordListView stays null;
		// only the selector click is wired.
		if (bankCardAdapter.getCount() > 0) {
			// A cached card of another type is passed over, so the screen shows only a BCS card.
			if (showingCard != null && showingCard.cardType.equalsIgnoreCase("BCS")) {
				// 使用缓存的卡数据填充控件
				selectedCard = showingCard;
			} else {
				// 没有缓存，使用卡列表的第一张卡数据填充控件
				selectedCard = (BankCard) bankCardAdapter.getItem(0);
			}

			// 用准备好的银行卡对象设置下拉列表显示
			cardNumber = selectedCard.encryptedCardNo.toString().trim();
			// The label shows the last four characters of cardNumber.
			bankNameView.setText("示例金融借记卡（"
							+ cardNumber
									.substring(cardNumber.length() - 4) + "）");

			queryRecords();

			recordAdapter = new NoCardRecordAdapter(VirtualBankRecordActivity.this, cardClickListener,cardNumber);

			// Same four characters as in the label; cardNumber needs at least four characters, or
			// substring throws.
			cardSuffix = cardNumber.substring(cardNumber.length() - 4,
					cardNumber.length());

			recordListView = (ListView) findViewById(R.id.nocard_record);

			recordListView.setAdapter(recordAdapter);

			if (recordListView.getCount() == 0) {
				recordListView.setVisibility(View.GONE);
			} else {
				recordListView.setVisibility(View.VISIBLE);
			}
		}
		// 下拉选择框
		chooseBankLayout = (RelativeLayout) findViewById(R.id.choose_bank);
		// The selector is wired even when no card is loaded, so the picker can still be opened.
		chooseBankLayout.setOnClickListener(new ChooseBankClickListener(this));
	}
	

	/**
	 * 查询无卡取款订单
	 */
	public void queryRecords() {
		// The request body is an empty JSON object, so the records are filtered by card on the
		// client against cardSuffix in onNetworkAction.
		try {
			JSONObject requestJson = new JSONObject();
			BankClient.getInstance().queryWithdrawNoCard(
					requestJson.toString(), true, this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackAction() {
		super.onBackAction();
	}
	
	/**
	 * The system back key goes through the base class's onBackAction, the same path as the header
	 * back action.
	 */
	@Override
	public void onBackPressed() {
		super.onBackAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_nocard_record);
		
		registerHeadComponent();
	    setHeadTitle("无卡取款记录");

		// app is assigned before initView, which reads the account through refreshCardList.
		app = (CSApplication) getApplication();
		prefs=getSharedPreferences("USER_MOBILEPHOEN_SETTING",MODE_PRIVATE);
		
		initView();
	}

	/**
	 * Dispatches on the request code and casts response to that request's response type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onNetworkAction(int what, BaseResponse response) {
		// 291: 查询记录，290: 取消订单，292: 重发验证码
		if (what == 291) {
			ListResponse records = (ListResponse) response;
			if (records.getState() == 1) {
				// Clearing first makes each successful query replace the list instead of adding to
				// it.
				recordAdapter.clear();
				for (OrderStatusInfo bean : (ArrayList<OrderStatusInfo>) records.list) {

					String noCard = bean.acctNum;
					System.out.println(bean.acctNum+">>>>>>>"+noCard);
					System.out.println(noCard+">>>>>>>>>>>>>>>>>>cardNum");
					System.out.println(AppUtils.daysSince(bean.lastTime)+">>>>>>>>>>>>>>>>>>>ToolsUtil.timeInterval(noCardBean.last_time)");
					// Accounts longer than eight characters are cut to their last four, e.g. a
					// 16-digit account ending 7832 becomes 7832; shorter or empty ones are
					// compared whole.
					if (!StringUtils.isEmpty(noCard) && noCard.length()>8) {
						noCard = noCard.substring(
								noCard.length() - 4,
								noCard.length());
					}
					// Keeps a record only if it belongs to this card and AppUtils.daysSince
					// reports its lastTime as at most 1.0; e.g. 0.5 passes and 1.2 does not.
					if (cardSuffix.equals(noCard)
							&& AppUtils.daysSince(bean.lastTime) <= 1.0) {
						recordAdapter.addItem(bean);
					}
				}
				// Hide the list when no record passed the filter.
				if (recordListView.getCount() == 0) {
					recordListView.setVisibility(View.GONE);

				} else {
					recordListView.setVisibility(View.VISIBLE);
				}

			} else {
				// On a failed query the list is hidden and the server's message is shown.
				recordListView.setVisibility(View.GONE);

				showAlertDialog(records.getMessage());
			}
		} else if (what == 290) {
			DelegatingResponse res = (DelegatingResponse) response;
			// A successful cancel sends a fresh query, so the list reflects the cancelled order.
			if (res.getState() == 1) {
				queryRecords();
			} else {
				showAlertDialog(res.getMessage());
			}
		} else if (what == 292) {
			Msg292Handler bean = (Msg292Handler) response;
			if (bean.getState() == 1) {
				showAlertDialog("验证码已发送至您的手机");
			} else {
				showAlertDialog(bean.getMessage());
				// againButton is the resend button that RecordCardClickListener stored; a failed
				// resend disables it.
				againButton.setEnabled(false);
			}
		}
	}
}
