/*
 * Shows an existing scheduled transfer plan, taken from GlobalStore under "helperQueryListBean",
 * and lets the user resubmit it or delete it after entering the paying card's password. onCreate
 * starts a request for plan-name options. When that answers (action 999002), the activity fills
 * the name list and then queries bound devices (action 93011). The Next button runs checkInput,
 * which converts the displayed texts back into request codes before the password popup; the
 * header's right button opens the delete popup instead. Both submit methods encrypt their
 * parameters with the user's phone and send them through BankClient. Actions 999001 and 999000
 * open the shared result screen with different "turnFlag" values.
 */
package com.solmezo.ebank.lifehelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.model.AutoPaySign;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.model.ParamInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.response.Msg999002Handler;
import com.solmezo.ebank.response.NextPayResponse;
import com.solmezo.ebank.response.NoDataResponse;
import com.solmezo.ebank.ui.adapter.BillTypeAdapter;
import com.solmezo.ebank.ui.adapter.CarTypeAdapter;
import com.solmezo.ebank.ui.adapter.DateSelectAdapter;
import com.solmezo.ebank.ui.views.TradePwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 其他账户定期
 */
public class HelperMaintainSelfEditActivity extends BankBaseActivity {
	/**
	 * Application object, read for the customer number and phone and passed to
	 * AppUtils.buildRequestId.
	 */
	CSApplication app;
	EditText planNameEdit, payMoneyEdit;
	TextView payCardView, receiverCardView, freqView, dateView;
	ImageView receiverCardIcon;
	Button nextButton;
	com.bravobex.studio.ui.wheel.DateWheelDialog datePickerDialog;
    Calendar calendar;
    String pendingTitle;
    private CarTypeAdapter frequencyAdapter;
    PopupWindow cardPopup;
    BillTypeAdapter cardListAdapter;
    DateSelectAdapter dateAdapter;
    /**
     * Working values. The *Number fields hold full card numbers for the request, while the views
     * show masked text; payFreq and payDate are the request codes derived in checkInput.
     */
    private String remark, receiverName, revDirectParty, receiverAccount, payAccount, payDate, bankName, receiverCardTemp,
	frequencyText, payFreq, dateText, payCardNumber, payAmount,receiverCardNumber;
	TradePwdPopup passwordDialog;
	/**
	 * Random 32-character key made once per activity. Both password popups receive it as their
	 * cipher key, and it is sent as "asePin" with the password.
	 */
	private String pinKey;
	/**
	 * Plan-name options from the 999002 response, as ParamInfo items; it stays null until that
	 * response succeeds.
	 */
	private ArrayList remarkList;
	/**
	 * Set when submitModify finds the entered name among remarkList; it is never set back to
	 * false.
	 */
	private Boolean remarkFound = false;
	private CardBinDao cardQuery ;
	private CardDao bankQuery ;
	private AutoPaySign planBean;
	private BankCard payCardBean;
	private CardApplyInfo receiverCardBean;
	private ParamInfo matchedRemark;
	/**
	 * Set from the 93011 response: "10" if this device is in the bound list, "11" if the list has
	 * other devices only, "12" if the list is empty or the call failed.
	 */
	String signStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_maintain_helper_selfedit_home);
		app = (CSApplication) getApplication();
		// Generated before any popup exists, so modify and delete in the same session share one
		// key.
		pinKey = StringUtils.randomString(32);
		registerHeadComponent();
		setHeadTitle("支出计划");
		// The plan must be stored before this activity starts, because initViews reads its fields
		// without a null check.
		planBean = (AutoPaySign) GlobalStore.getInstance().get("helperQueryListBean");
		getRightPanel().setVisibility(View.VISIBLE);
		getRightLabel().setText("删除");
		cardQuery = new CardBinDao(HelperMaintainSelfEditActivity.this);
		bankQuery = new CardDao(HelperMaintainSelfEditActivity.this);
		// Only starts the network call; initViews runs right away, and cardListAdapter and
		// remarkList are filled later in onNetworkAction.
		loadRemarkTypes();
		initViews();
	}

	/**
	 * Sends channel, OS type and app version to selectPlanName; its reply comes back as action
	 * 999002.
	 */
	private void loadRemarkTypes() {
		try {
			JSONObject params = new JSONObject();
			
			params.put("channelCode", "EBANK");
			params.put("osType", "ADR");
			params.put("appVersion", AppUtil.getVersionName(HelperMaintainSelfEditActivity.this));
			
			BankClient.getInstance().selectPlanName(params.toString(), true, HelperMaintainSelfEditActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops with a toast if the account has no customer number. Otherwise it asks for bound mobile
	 * devices with operation type "01" and empty dates; the reply is handled as action 93011.
	 */
	private void queryBoundDevices(){
		if (StringUtils.isEmpty(((CSApplication)this.getApplication()).getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
			return;
		}
		
		try {
			JSONObject params = new JSONObject();
			
			params.put("operationType", "01");
			params.put("StartDate", "");
			params.put("EndDate", "");
			
			BankClient.getInstance().searchBindMobile(params.toString(), true, HelperMaintainSelfEditActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Finds the views, fills them from planBean and wires the selectors. It then disables every
	 * edit control, so the form is read-only and only Next and delete stay active.
	 */
	private void initViews(){
		planNameEdit = (EditText) findViewById(R.id.ed_plan_name);
		payCardView = (TextView) findViewById(R.id.tv_pay_card);				//付款卡号
		receiverCardView = (TextView) findViewById(R.id.tv_receiver_card);
		payMoneyEdit = (EditText) findViewById(R.id.et_pay_money);
		AppUtils.addAmountWatcher(payMoneyEdit); 
		freqView = (TextView) findViewById(R.id.tv_transfer_times);
		dateView = (TextView) findViewById(R.id.tv_transfer_date);
			// Full card numbers go to fields for the request, while the views get masked text from
			// MaskUtil.
			payCardNumber = planBean.payAccount;
			receiverCardNumber = planBean.account;
		    receiverName = planBean.accountName;
			revDirectParty = planBean.revDirectParty;
			planNameEdit.setText(planBean.remark);
			payCardView.setText(MaskUtil.maskCardNo(planBean.payAccount));
			receiverCardView.setText(MaskUtil.maskCardNo(planBean.account));
			// A two-digit payDate is a day of the month with its leading zero dropped, e.g. "05"
			// shows as "每月5日" and "15" as "每月15日". An eight-digit yyyyMMdd value becomes
			// yyyy-MM-dd. Any other length leaves the date view empty.
			if(planBean.payDate.length() == 2){
			if("0".equals(planBean.payDate.substring(0, 1))){
				dateView.setText("每月" + planBean.payDate.substring(1, 2) +"日");	
			}else{
				dateView.setText("每月" + planBean.payDate +"日");
			}
			}else if(planBean.payDate.length() == 8){
				dateView.setText(planBean.payDate.substring(0, 4)+"-"+
						planBean.payDate.substring(4, 6)+"-"+planBean.payDate.substring(6, 8));
			}
			
			// Maps payFreq "0" to one-time and "1" to monthly. An empty value leaves the view as
			// it is, and any other code clears it.
			if(StringUtils.isEmpty(planBean.payFreq))
				;
			else if("0".equals(planBean.payFreq))
				freqView.setText("仅此一次");
			else if("1".equals(planBean.payFreq))
				freqView.setText("每月一次");
			else
				freqView.setText("");
			
			// Shows the stored amount with two decimals, e.g. "100" becomes "100.00"; payAmount
			// must parse as a float.
			payMoneyEdit.setText(String.format("%.2f", Float.parseFloat(planBean.payAmount)));
			
		View changePlanNameBtn = findViewById(R.id.img_select_plan_name);
		changePlanNameBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPlanNamePopup();
			}
		});

		//付款账户
		View payCardSelectBtn = findViewById(R.id.view_select_pay_card);
		payCardSelectBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HelperMaintainSelfEditActivity.this, HelperSelectPayCardActivity.class);
				// Request code 201; onActivityResult acts only on the result code (209), not on
				// this request code.
				startActivityForResult(intent, 201);
			}
		});
		
		receiverCardIcon = (ImageView) findViewById(R.id.img_select_receiver_card);
		receiverCardIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HelperMaintainSelfEditActivity.this, HelperSelectReceicerCardActivity.class);
				// Request code 202; the picker answers with result code 210 or 211.
				startActivityForResult(intent, 202);
			}
		});

		frequencyAdapter = new CarTypeAdapter(HelperMaintainSelfEditActivity.this);
		View frequencyBtn = findViewById(R.id.view_transfer_times);
		frequencyBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showFrequencyDialog();
			}
		});

	    View changeDateBtn = findViewById(R.id.view_transfer_date);
	    changeDateBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Non-monthly plans get the day-of-month list and monthly plans get the wheel date
				// picker.
				if(!"每月一次".equals(freqView.getText().toString().trim())){
					showDayDialog();
				}else
					showDatePicker();
			}
		});
	    
	    // Disabling these also blocks the listeners above, so the selectors stay inactive unless
	    // these lines change.
	    changePlanNameBtn.setEnabled(false);
	    planNameEdit.setEnabled(false);
	    payMoneyEdit.setEnabled(false);
	    payCardSelectBtn.setEnabled(false);
	    receiverCardIcon.setEnabled(false);
	    frequencyBtn.setEnabled(false);
	    changeDateBtn.setEnabled(false);
	    // Grey text marks the fields as not editable.
	    payCardView.setTextColor(Color.rgb(177, 177, 177));
	    receiverCardView.setTextColor(Color.rgb(177, 177, 177));
	    planNameEdit.setTextColor(Color.rgb(177, 177, 177));
	    payMoneyEdit.setTextColor(Color.rgb(177, 177, 177));
	    dateView.setTextColor(Color.rgb(177, 177, 177));
	    freqView.setTextColor(Color.rgb(177, 177, 177));
	    
	    nextButton = (Button) findViewById(R.id.btn_next);
	    nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkInput();
			}
		});
	}

	/**
	 * Builds the drop-down once and reuses it. cardListAdapter is only set after the 999002
	 * response, so a popup built earlier keeps a null adapter. Picking an item copies its string
	 * into the plan-name field.
	 */
	final void showPlanNamePopup() { // 点击选项后显示
		if (cardPopup == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupView = inflater.inflate(R.layout.screen_code_select_card, null);
			ListView lv = (ListView) popupView.findViewById(R.id.list);
			lv.setDividerHeight(0);

			lv.setAdapter(cardListAdapter);
			lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> av, View v, int position, long id) {
					String cardInfo = (String) av.getAdapter().getItem(position);
					planNameEdit.setText(cardInfo);
					cardPopup.dismiss();
				}
			});

			cardPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		}

		cardPopup.setFocusable(true);
		cardPopup.setOutsideTouchable(true);
		// A background drawable is set so that outside touches can dismiss the popup.
		cardPopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager mWm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		cardPopup.showAsDropDown(findViewById(R.id.ed_plan_name), 15, 10);
	}
	
	/**
	 * Builds a fresh two-item list each time. Choosing an item clears the date, because once-only
	 * and monthly plans store dates in different formats.
	 */
	final void showFrequencyDialog() { // 点击选项后显示
		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		LayoutParams lp = new LayoutParams(-1, -2);

		ListView listView = new ListView(this);
		frequencyAdapter = new CarTypeAdapter(HelperMaintainSelfEditActivity.this);
		frequencyAdapter.addItem("仅此一次");
		frequencyAdapter.addItem("每月一次");

		listView.setAdapter(frequencyAdapter);

		container.addView(listView, lp);

		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择转账频率").setView(container).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int position, long id) {
				String item = (String) frequencyAdapter.getItem(position);
				freqView.setText(item);
				dateView.setText("");
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Shows a day list from DateSelectAdapter with a back button below it. The chosen day is
	 * written as "每月" + day + "号", which checkInput later turns back into a day code.
	 */
	@SuppressLint("NewApi")
	final void showDayDialog() { // 点击选项后显示
		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		// The weight of 1 lets the list take the spare height, so the back button stays visible.
		LayoutParams lp = new LayoutParams(-1, -2, 1);

		ListView listView = new ListView(this);
		
		Button doTradeBtn = new Button(this);
		doTradeBtn.setText("返回");
		LayoutParams paramsBtn = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		paramsBtn.setMargins(20, 20, 20, 20);
		doTradeBtn.setBackground(getResources().getDrawable(R.drawable.dialog_ok_selector));
		doTradeBtn.setPadding(10, 10, 10, 10);
		doTradeBtn.setTextColor(getResources().getColor(R.color.color_white));
		
		dateAdapter = new DateSelectAdapter(HelperMaintainSelfEditActivity.this);

		listView.setAdapter(dateAdapter);

		container.addView(listView, lp);
		container.addView(doTradeBtn,paramsBtn);

		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择日期").setView(container).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int position, long id) {
				String item = dateAdapter.getDate(position);
				dateView.setText("每月"+item+"号");
				dialog.dismiss();
			}
		});
		
		doTradeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	
	/**
	 * Opens a wheel date dialog; its OK handler is a listener built on this activity, and Cancel
	 * only closes the dialog.
	 */
	final void showDatePicker() { // 点击选项后显示
        datePickerDialog = new com.bravobex.studio.ui.wheel.DateWheelBuilder(this)
                .setPositiveButton("确定", new MaintainSelfEditDateClickListener(this))
                .setTitle("转账日期").setNegativeButton("取消", null).setCalendar(calendar).create();
        datePickerDialog.show();
	}

	/**
	 * Validates one field at a time, showing the first failure as a toast and stopping there. It
	 * collects the request values along the way and opens the modify password popup only when
	 * every check passes.
	 */
	final void checkInput(){
		remark = planNameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(remark)) {
			showToast("计划名称不能为空");
		}else{
		payAmount = payMoneyEdit.getText().toString().trim();
		if (StringUtils.isEmpty(payAmount)) {
			showToast("定期支出金额不能为空");
		} else {
			// Accepts 0.01 to 50000 inclusive; a text that is not a number would make parseFloat
			// throw here.
			if (Float.parseFloat(payAmount) < 0.01) {
				showToast("输入金额不能为0");
			} else if (Float.parseFloat(payAmount)  > 50000) {
				showToast("该卡本次最多可转出50000.00元");
			} else {
				
				payAccount = payCardView.getText().toString().trim();
				if (StringUtils.isEmpty(payAccount)) {
					showToast("请选择付款账户");
				}else{
					receiverAccount = receiverCardView.getText().toString().trim();
					if(StringUtils.isEmpty(receiverAccount)){
						showToast("请选择收款账户");
					}else {
						// Looks up the receiving bank from the first six digits of the card
						// number, which updates bankName and revDirectParty before they are sent.
						if(receiverCardNumber.length() > 6){
							loadBankInfo(receiverCardNumber.substring(0, 6));
						}
						// Compares the displayed texts, which are masked card numbers, not the
						// full numbers.
						if(payAccount.equals(receiverAccount)){
							showToast("付款账户与收款账户不能相同");
						}else{
							frequencyText = freqView.getText().toString().trim();
							if (StringUtils.isEmpty(frequencyText)) {
								showToast("请选择转账频率");
							}else{
								// Reverses the labels set in initViews: monthly gives "1",
								// once-only gives "0", and any other text gives "2".
								if("每月一次".equals(frequencyText)){
									payFreq = "1";
								}else if("仅此一次".equals(frequencyText)){
									payFreq = "0";
								}else{
									payFreq = "2";
								}
								dateText = dateView.getText().toString().trim();
								if(StringUtils.isEmpty(dateText)){
									showToast("请选择转账日期");
								}else{
									// 完整日期去掉分隔符，每月日期只取日
									if(dateText.indexOf("-")!=-1){
										payDate= dateText.replace("-", "");
									}else if(dateText.indexOf("-")==-1){
										if(dateText.length()==4){
											payDate="0"+dateText.substring(2,3);
										}
										if(dateText.length()==5){
											payDate=dateText.substring(2,4);
										}
									}
									showModifyPasswordPopup();
								}
							}
						}
					}
				}
			}
		}
		}
	}
	
	/**
	 * The password popup's listener is built on this activity and is the step before submitModify.
	 */
	private void showModifyPasswordPopup(){
		passwordDialog=new TradePwdPopup(HelperMaintainSelfEditActivity.this, new MaintainSelfEditStartDateClickListener(this));
		passwordDialog.setCipherKey(pinKey);
		passwordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
		passwordDialog.setHead("请输入付款账户的取款密码");
	}
	
	/**
	 * Same popup as for modify, but its listener leads to the delete path; opened from the
	 * header's right button.
	 */
	private void showDeletePasswordPopup() {
		passwordDialog = new TradePwdPopup(HelperMaintainSelfEditActivity.this,new MaintainSelfEditEndDateClickListener(this));
		passwordDialog.setCipherKey(pinKey);
		passwordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
		passwordDialog.setHead("请输入付款账户的取款密码");
	}

	
	/**
	 * Sends the modify request. Remark_code comes from the matching plan-name option if the name
	 * is in remarkList; if the options never loaded it stays at the plan's own code; otherwise it
	 * is "zdy".
	 */
	final void submitModify(String password) { // 修改计划
		if (StringUtils.isEmpty(((CSApplication)getApplication()).getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
			return;
		}
		try{
			// Stops at the first ParamInfo whose paraValue equals the trimmed name.
			for(int i = 0; remarkList != null && i < remarkList.size(); i++){
				String remarkStr = 	((ParamInfo)remarkList.get(i)).paraValue;
				
				if(remark.equals(remarkStr)){
					remarkFound = true;
					matchedRemark = (ParamInfo)remarkList.get(i);
					break;
				}else{
					continue;
				}
			}
		    JSONObject params = new JSONObject();
		    params.put("channelCode", "EBANK");
		    params.put("osType", "ADR");
		    params.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
		    // The terminal number is "ADR" followed by this device's ID, as in submitDelete.
		    params.put("TermNo", "ADR" + AppUtil.getDeviceId(this));
		    if(remarkFound){
		    	params.put("Remark_code", matchedRemark.paraCode);
		    }else if(remarkList == null){
		    	params.put("Remark_code", planBean.remarkCode);
		    }else{
			    params.put("Remark_code", "zdy");
		    }
		    params.put("Remark", remark);
		    params.put("Sign_id", planBean.signId);
		    params.put("Phone_no", planBean.phone);
		    params.put("Pay_acno", payCardNumber);							//付款账户
		    params.put("Acno", receiverCardNumber);							//收款账户
		    params.put("Acname", receiverName);								//收款户名
		    params.put("Acbank", bankName);									//收款行名
		    params.put("RevdirectParty", revDirectParty);					//收款行别
		    params.put("Pay_date", payDate);								//转账日期
			params.put("Pay_amount", payAmount);							//转账金额
			params.put("Pay_freq",payFreq);									//转账频率
			params.put("Pwd",password);
			params.put("asePin",pinKey);
			// Request id from AppUtils with "U" and "01", built the same way in submitDelete.
			params.put("rocket",AppUtils.buildRequestId(app,"U","01"));
			JSONObject paramJson = new JSONObject();
			// The phone is stored as "aesKey" before encryptRequest uses it, so the key in
			// GlobalStore matches the one used for this request.
			GlobalStore.getInstance().put("aesKey",app.getPhone());
			paramJson.put("data",AppUtils.encryptRequest(params,app.getPhone()));
			BankClient.getInstance().modifyPlan(paramJson.toString(), true, HelperMaintainSelfEditActivity.this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Sends only the plan's Sign_id, the password and the shared pinKey, encrypted the same way as
	 * submitModify; it does not check the customer number.
	 */
	final void submitDelete(String password) {// 删除计划
		try{
		    JSONObject params = new JSONObject();
		    params.put("channelCode", "EBANK");
		    params.put("osType", "ADR");
		    params.put("appVersion", AppUtil.getVersionName(HelperMaintainSelfEditActivity.this)); 
		    params.put("TermNo", "ADR" + AppUtil.getDeviceId(this));
		    params.put("Sign_id", planBean.signId);
			params.put("Pwd", password);
			params.put("asePin",pinKey);
			params.put("rocket",AppUtils.buildRequestId(app,"U","01"));
			JSONObject paramJson = new JSONObject();
			GlobalStore.getInstance().put("aesKey",app.getPhone());
			paramJson.put("data",AppUtils.encryptRequest(params,app.getPhone()));
			BankClient.getInstance().cancelPlan(paramJson.toString(), true, HelperMaintainSelfEditActivity.this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Leaves bankName and revDirectParty unchanged when no card record matches.
	 */
	private void loadBankInfo(String bankCodeTemp) {
		BankCard bankBin = findCardByNumber(bankCodeTemp);
		if (bankBin != null) {
			bankName = bankBin.bankName;
			revDirectParty =  bankBin.bankNo;
		}
	}
	
	 /**
	  * Two-step lookup: it finds the first BIN row for the six-digit prefix, then the first card
	  * record with that row's bank number. It returns null if either query comes back empty.
	  */
	 public BankCard findCardByNumber(String cardBin) {
        ArrayList<BankCard> bankList = cardQuery.queryByBinNo(cardBin);
        if (bankList.size() > 0) {
            BankCard cardBinBean = bankList.get(0);
            ArrayList<BankCard> binList = bankQuery.queryCardsByBankNo(cardBinBean.bankNo);
            if (binList.size() > 0)
                return binList.get(0);
        }
        return null;
    }
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 209 is a chosen paying card, 210 a newly added receiving card number, 211 a
		// chosen receiving card with its holder name, and 212 a signal from the result screen to
		// leave with code 212.
		if(resultCode == 209){
			payCardBean = (BankCard) GlobalStore.getInstance().get("payCardBean");
			payCardView.setText(payCardBean.encryptedCardNo);
			payCardNumber = payCardBean.cardNo;
		}else if(resultCode == 210){
			// Only the display changes here; receiverCardNumber and receiverName keep their
			// previous values.
			String addCardNo = (String) GlobalStore.getInstance().get("addCardNo");
			receiverCardView.setText(MaskUtil.maskCardNo(addCardNo));
		}else if(resultCode == 211){
			receiverCardBean = (CardApplyInfo) GlobalStore.getInstance().get("receiverCardInfo");
			receiverCardView.setText(MaskUtil.maskCardNo(receiverCardBean.cardNo));
			receiverName = receiverCardBean.receiverName;
			receiverCardTemp = receiverCardBean.cardNo;
			receiverCardNumber = receiverCardTemp;
		}else if(resultCode == 212){
			onBackAction(212);
		}
	}

	@Override
	protected void onRightAction() {
		showDeletePasswordPopup();
	}
	
	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		super.onNetworkAction(actionId, response);
		// Success is return code 0. The options feed both the name popup adapter and the
		// remark-code lookup, and the device query is started only after this reply.
		if(actionId == 999002){
			Msg999002Handler msg999002Handler = (Msg999002Handler)response;
			if (msg999002Handler.getRetCode() == 0) {
				cardListAdapter = new BillTypeAdapter(HelperMaintainSelfEditActivity.this);
				cardListAdapter.addItems(msg999002Handler.paramList);
				remarkList = msg999002Handler.paramList;//备注的list对象
				queryBoundDevices();
			} else {
				showToast(msg999002Handler.getRetMsg() + "! ");
			}
		}else if(actionId == 93011){
			// Unlike the other actions, success here is return code 1. The loop stops at the first
			// device whose number matches this device; otherwise the last mismatch leaves "11".
			AccountListResponse accountListResponse = (AccountListResponse) response;
			if (accountListResponse.getRetCode() == 1) {
				String currentNo = AppUtil.getDeviceId(HelperMaintainSelfEditActivity.this);
				if(accountListResponse.deviceList.size() == 0){
				signStatus = "12";
				}else{
					for (DeviceInfo accountInfo : (ArrayList<DeviceInfo>) accountListResponse.deviceList) {
					if (currentNo.equals(accountInfo.getDeviceNo())) {
						signStatus = "10";
						break;
					} else {
						signStatus = "11";
					}
				}
				}
			}else{
				signStatus = "12";
			}
		}
		
		// On success, turnFlag "ModifyPlan" tells the result screen that the plan was changed. It
		// receives the values collected by checkInput, with dateText shown as typed.
		if(actionId == 999001){
			NextPayResponse nextPayResponse = (NextPayResponse)response;
			if (nextPayResponse.getRetCode() == 0) {
				GlobalStore.getInstance().put("turnFlag","ModifyPlan");
				 Intent in = new Intent(HelperMaintainSelfEditActivity.this, HelperResultModifyMoveOtherActivity.class);
				 in.putExtra("payCardNumber", payCardNumber);
				 in.putExtra("payMoney",payAmount);
				 in.putExtra("bankName", bankName);
				 in.putExtra("receiverCardNumber", receiverCardNumber);
				 in.putExtra("receiverName", receiverName);
				 in.putExtra("dateStr", dateText);
				 startActivityForResult(in, 212);
			} else {
				showToast(nextPayResponse.getRetMsg() + "! ");
			}
		}
		
		// The delete result passes the original plan's values, since nothing was edited, and marks
		// turnFlag "MovePlan". Its 212 result brings the user back through onActivityResult.
		if(actionId == 999000){
			NoDataResponse noDataResponse = (NoDataResponse)response;
			if (noDataResponse.getRetCode() == 0) {
				GlobalStore.getInstance().put("turnFlag","MovePlan");
				Intent in = new Intent(HelperMaintainSelfEditActivity.this, HelperResultModifyMoveOtherActivity.class);
				 in.putExtra("payCardNumber", planBean.payAccount);
				 in.putExtra("payMoney", planBean.payAmount);
				 in.putExtra("bankName", planBean.bank);
				 in.putExtra("receiverCardNumber", planBean.account);
				 in.putExtra("receiverName", planBean.accountName);
				 in.putExtra("dateStr", planBean.payDate);
				 startActivityForResult(in, 212);
			} else {
				showToast(noDataResponse.getRetMsg() + "! ");
			}
		}
	}
}
