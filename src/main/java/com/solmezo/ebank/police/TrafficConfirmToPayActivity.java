/*
 * Confirms and submits payment of a traffic fine whose bill GlobalStore holds under "bill".
 * onCreate fills in the plate and amount, then requests a cipher key for the password keyboard.
 * onNetworkAction stores that key on action 2020, and both password dialogs refuse to open until
 * it is set, requesting it again instead. submitPayment reads the chosen card label and password
 * from the open dialog, builds a signed JSON request and sends it through BankClient. Replies
 * 91650 and 90300 either open TrafficPaySuccessTwoActivity or show an alert, and a new key is
 * requested after a failed reply.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.PaymentInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyCxResponse32;
import com.solmezo.ebank.response.EmptyCxResponse4;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.response.VehicleFineInfo;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TrafficConfirmToPayActivity extends BankBaseActivity {


	CardListAdapter bankCardAdapter;
	private SharedPreferences preferences;
    /**
     * Null until a status-1 reply to action 2020 arrives. Later payment replies request a new key,
     * which replaces this one when it arrives.
     */
    private String keyboardKey = null;
	private TextView carNumberView;
	private TextView payProgramView;
	private TextView payMoneyView;
	private CheckBox agreementCheckBox;
	private TextView agreementView;
	private CSApplication app;
	Button nextButton;
	/**
	 * Read once in onCreate. totalFine and the other amount fields must parse as floats wherever
	 * they are formatted, or parseFloat throws.
	 */
	private PaymentInfo billInfo;
	private String userPhone;
	PayPwdPopup payPasswordDialog;
	/**
	 * Dereferenced by showSelectedCardPasswordDialog and submitPayment, so it must be set before
	 * either of them runs.
	 */
	BankCard selectedCard;
	private void initViews(){
		carNumberView = (TextView) this.findViewById(R.id.tv_traffic_car_number);
		payProgramView = (TextView) this.findViewById(R.id.tv_traffic_pay_program);
		payMoneyView = (TextView) this.findViewById(R.id.tv_traffic_pay_money);
		agreementCheckBox = (CheckBox) findViewById(R.id.checkbox);
		agreementCheckBox.setOnCheckedChangeListener(new ConfirmToPayCheckedListener(this));
		agreementView = (TextView) findViewById(R.id.agreementtext);
		agreementView.setOnClickListener(new ConfirmToPayAgreementClickListener(this));
		carNumberView.setText(billInfo.plateNo);
		if(!StringUtils.isEmpty(billInfo.totalFine)){
			// Always shows two decimals: a total of "150" appears as 150.00 followed by the
			// currency unit. An empty total leaves the view blank.
			payMoneyView.setText(String.format("%.2f", Float.parseFloat(billInfo.totalFine))+"元");
		}else{
			payMoneyView.setText("");
		}
		
		
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new ConfirmToPayDetailClickListener(this));
	}
	
	final void openProtocol(String name, String url){
		Intent intent = new Intent(this,ProtocolsActivity.class);
		intent.putExtra("title", name); 
		intent.putExtra("url", url);  

		startActivity(intent);
	}
	
	   
	/**
	 * Builds the card picker in code. The list gets weight 1 so it fills the space above the
	 * cancel button, which keeps its own height and has 20-pixel margins.
	 */
	final void showBankCardDialog(){
		
		LinearLayout parent = new LinearLayout(this);
		parent.setOrientation(LinearLayout.VERTICAL);
	
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		p2.setMargins(20, 20, 20, 20);
		ListView mListView = new ListView(this);
		final Button cancelBtn = new Button(this);
		cancelBtn.setText("返回");
		cancelBtn.setBackground(getResources().getDrawable(R.drawable.dialog_ok_selector));
		cancelBtn.setPadding(10, 10, 10, 10);
		cancelBtn.setTextColor(getResources().getColor(R.color.color_white));
		mListView.setDividerHeight(0);
		// The empty view is looked up in the activity's layout, not inside the dialog being built.
		mListView.setEmptyView(findViewById(R.id.empty_layout));
		bankCardAdapter = new CardListAdapter(this);
		mListView.setAdapter(bankCardAdapter);
		// Must come after the adapter is created, since loadBankCards clears and refills
		// bankCardAdapter.
		loadBankCards();
		parent.addView(mListView, p1);
		parent.addView(cancelBtn, p2);
		AlertDialog dialog =  new AlertDialog.Builder(this).setTitle("请选择银行卡").setView(parent)
				.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		mListView.setOnItemClickListener(new ConfirmToPayCardItemClickListener(this,dialog));
		cancelBtn.setOnClickListener(new ConfirmToPayCancelClickListener(this,dialog));
	}
	/**
	 * Also called from onActivityResult, so it clears first to avoid listing cards twice. With no
	 * account info the list stays empty. The cast expects cardList to hold BankCard items.
	 */
	private void loadBankCards(){
		bankCardAdapter.clear();
		UserInfo info = app.getAccountInfo();
		if(info != null){
			// Only this bank's own cards can be used for the payment
			for(BankCard card : (ArrayList<BankCard>) info.cardList){
				if(card.cardType.equalsIgnoreCase("BCS")){
					bankCardAdapter.addCard(card);
				}
			}
		}
	}
	/**
	 * The loop takes the first card of type BCS, shows its last four characters and stops. A
	 * non-matching card before it sets the placeholder label, which the match then overwrites. If
	 * no card matches, the label stays the placeholder, which submitPayment rejects, and
	 * selectedCard keeps its earlier value.
	 */
	final void showPayPasswordDialog(){
		if(keyboardKey == null){
			showToast("正在获取密钥，请稍后重试");
			BankClient.getInstance().getMcryptKey(true, this);
			return;
		}
		UserInfo userInfo = app.getAccountInfo();
		payPasswordDialog = new PayPwdPopup(this,new ConfirmToPayFirstConfirmClickListener(this));
		payPasswordDialog.setTip(Html.fromHtml("交警交罚 <br/><font color = red>" + String.format("%.2f",Float.parseFloat(billInfo.totalFine)) + "元</font>"));
		payPasswordDialog.setConfirmListener(confirmClickListener);
		if(userInfo != null){
			for(int i=0;i<userInfo.cardList.size();i++){
				if(((BankCard) userInfo.cardList.get(i)).cardType.equalsIgnoreCase("BCS")){
					String card = ((BankCard) userInfo.cardList.get(i)).encryptedCardNo;
					// A number of four characters or fewer is shown whole.
					if(card.length()>4){
						card = card.substring(card.length()-4, card.length());
					}
					payPasswordDialog.setBankName("长沙银行借记卡(" + card + ")");
					selectedCard = (BankCard) userInfo.cardList.get(i);
					break;
				}else{
					payPasswordDialog.setBankName("请选择银行卡号");
				}
			}
		}
		// The key comes from a successful 2020 response; the dialog is not opened before that
		// arrives.
		payPasswordDialog.setCipherKey(keyboardKey);
		payPasswordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
	}
	/**
	 * Uses selectedCard as it is instead of searching the account's cards. When its number has
	 * four characters or fewer, no card name is set on the dialog.
	 */
	final void showSelectedCardPasswordDialog(){
		if(keyboardKey == null){
			showToast("正在获取密钥，请稍后重试");
			BankClient.getInstance().getMcryptKey(true, this);
			return;
		}
		payPasswordDialog = new PayPwdPopup(this,new ConfirmToPaySecondConfirmClickListener(this));
		payPasswordDialog.setTip(Html.fromHtml("交警交罚 <br/><font color = red>" + String.format("%.2f",Float.parseFloat(billInfo.totalFine)) + "元</font>"));
		payPasswordDialog.setConfirmListener(confirmClickListener);
		if(selectedCard.encryptedCardNo.length()>4){
			payPasswordDialog.setBankName("长沙银行借记卡(" + selectedCard.encryptedCardNo.substring(selectedCard.encryptedCardNo.length()-4, selectedCard.encryptedCardNo.length()) + ")");
		}
		payPasswordDialog.setCipherKey(keyboardKey);
		payPasswordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
	}
	/**
	 * Built when the activity object is constructed, and shared by both password dialogs as their
	 * confirm action.
	 */
	private View.OnClickListener confirmClickListener = new ConfirmToPayClickListener(this);
	/**
	 * Checks the customer number, the card label and the password length in that order, showing a
	 * toast and stopping at the first failure. It needs payPasswordDialog and selectedCard already
	 * set by one of the dialog methods.
	 */
	final void submitPayment(){
		String custNo = app.getAccountInfo().custNo;
		if(StringUtils.isEmpty(custNo)){
			showToast("客户编号不能为空");
			return;
		}
		if(payPasswordDialog.getBankName() == null || payPasswordDialog.getBankName().equals("请选择银行卡号")){
			showToast("请选择银行卡号");
			return;
		}
		if(payPasswordDialog.getPasswordLength() == 0){
			showToast("请输入取款密码");
			return;
		}
		String password = payPasswordDialog.getPassword().toString().trim();
		// Same two-decimal string as yjzje, reused as the amount part of the signature.
		String amount = String.format("%.2f", Float.parseFloat(billInfo.totalFine));
		try {
			JSONObject json = new JSONObject();
			json.put("jyzh", selectedCard.cardId+"");
			json.put("pzlx", "");
			json.put("cfjdsh", billInfo.penaltyNo);
			json.put("kprq", billInfo.invoiceDate);
			json.put("yjfkje",String.format("%.2f", Float.parseFloat(billInfo.prepaidAmount)));
			json.put("yjzjfk",String.format("%.2f", Float.parseFloat(billInfo.prepaidFine)) );
			json.put("yjqtje",String.format("%.2f", Float.parseFloat(billInfo.otherFee)));
			json.put("yjzje",String.format("%.2f", Float.parseFloat(billInfo.totalFine)));
			json.put("dwbm",billInfo.unitCode);
			json.put("dwmc", billInfo.unitName);
			json.put("jszhm", billInfo.licenseNo);
			json.put("jsyxm", billInfo.licenseName);
			json.put("cphm", billInfo.plateNo);
			// The fields left as empty strings and the fixed values are sent as they are.
			json.put("mxjlts", "0");
			json.put("jymm", password);
			json.put("jfqd", "EBANK");
			json.put("wfdm", "");
			json.put("wfdmms", "");
			json.put("wfje", "");
			json.put("CUST_ID", custNo);
			// Signature over customer number + penalty number and the amount
			json.put("SKEY", ApiConfig.buildSignature(custNo+billInfo.penaltyNo, amount));
			BankClient.getInstance().payTrafficBill(json.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	   	
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so any returning activity with result 200
		// reloads the card list.
		switch (resultCode) {
		case 200:
			loadBankCards();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_pay_confirm);
		billInfo = (PaymentInfo) GlobalStore.getInstance().get("bill");
		app = ((CSApplication) getApplication());
		// getAccountInfo must be non-null here, or onCreate throws before the views are set up.
		userPhone = app.getAccountInfo().accountLevel;
		preferences = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				MODE_PRIVATE);
		registerHeadComponent();
		setHeadTitle("违法处理");
		getRightPanel().setVisibility(View.GONE);
		
		initViews();
		// The key is requested straight away, and the dialogs request it again if it has not
		// arrived yet.
		BankClient.getInstance().getMcryptKey(true, this);
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		switch (action) {
		case 2020:
			McryptKeyResponse mRes = (McryptKeyResponse)response;
			// Any other status leaves the key unchanged, which is still null on first load.
			if(mRes.getStatus() == 1){
				keyboardKey = mRes.mcryptKey;
			}
			break;
		case 91600:
			EmptyCxResponse4 r4 = (EmptyCxResponse4) response;
			if(r4.getStatus() == 91600){
				
			}else{
				showToast(r4.getMessage());
			}
			break;
		case 91650:
			EmptyCxResponse32 res = (EmptyCxResponse32) response;
			// On success the raw totalFine string is passed, not the formatted amount.
			if(res.getStatus() == 1){
				Intent intent = new Intent(this,TrafficPaySuccessTwoActivity.class);
				intent.putExtra("amount", billInfo.totalFine);
				startActivityForResult(intent, 100);
			}else{
				showAlertDialog(res.getMessage());
				BankClient.getInstance().getMcryptKey(true, this);
			}

			break;
			
		case 90300:
			VehicleFineInfo info = (VehicleFineInfo) response;
			if(info.getStatus() == 1){
				Intent intent = new Intent(this,TrafficPaySuccessTwoActivity.class);
				intent.putExtra("carNo", billInfo.plateNo);
				startActivityForResult(intent, 100);
			}else {
				showAlertDialog(info.getMessage());
			}
			// A new key is requested after both outcomes, unlike the 91650 case, which does so
			// only on failure.
			BankClient.getInstance().getMcryptKey(true, this);
			break;
		}
	}
}
