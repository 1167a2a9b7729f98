/*
 * Shows a penalty statement handed over through GlobalStore key "punishBean" and lets the user
 * agree to the service protocol and pay it with a selected card. onCreate must load punishBean
 * before initViews, because initViews sets the pay button from its status and fills every field
 * from it. submitPayment builds a plain JSON request of violation fields plus an encrypted "data"
 * part and sends it through BankClient. onNetworkAction routes action 13603 to the result or
 * failure screen, both started for request code 700. A 700 result is passed up through
 * onBackAction.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.model.ViolationDetail;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ActionResponse;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 处罚决定书详情
 */
public class ProvinceTrafficPunishDecisionDetailActivity extends PTrafficCardPaymentActivity{
	
	private CSApplication app3;
	private SharedPreferences prefs;
	
	private ViolationDetail punishBean;
	
	private TextView totalView;//总金额
	private TextView cardNoView;//车牌号
	private TextView driverView;//驾驶人
	private TextView dateView;//违法时间
	private TextView codeView;//决定书编号
	private TextView amountView;//罚款
	private TextView lateView;//滞纳金
	Button payButton;
	
	private CheckBox agreeCheckBox;//同意协议
	private TextView agreementView;//协议
	private final String agreementText = "我已阅读并认同本业务的相关声明，并同意接受《e钱庄缴费客户服务协议》";
	
	/**
	 * Set only when both fine and lateFee parse as decimals. Otherwise they keep their previous
	 * value, 0 on first fill, so the fields show "0.00" while the total is blank.
	 */
	private float fineAmount;//罚款
	private float overdueAmount;//滞纳金
	float totalAmount;//总金额
	
	private void fillPunishInfo(ViolationDetail detail) {
		// 计算总金额
		if (StringUtils.isDecimal(detail.fine) && StringUtils.isDecimal(detail.lateFee)) {
			fineAmount = Float.parseFloat(detail.fine);
			overdueAmount = Float.parseFloat(detail.lateFee);
			// The sum is done in BigDecimal from the original strings before converting to float,
			// e.g. "12.30" + "0.10" gives 12.40 and is displayed as "12.40".
			totalAmount = new BigDecimal(detail.fine).add(new BigDecimal(detail.lateFee)).floatValue();
			totalView.setText(String.format("%.2f", totalAmount));
		} else {
			totalView.setText("");
		}

		// The plate number is always shown empty, because a decision-number penalty carries no
		// plate here.
		cardNoView.setText("");
		driverView.setText(detail.party);
		dateView.setText(detail.violationTime);
		codeView.setText(detail.decisionNo);
		amountView.setText(String.format("%.2f", fineAmount));
		lateView.setText(String.format("%.2f", overdueAmount));
	}
	final void openProtocol(String title, String url) {
		Intent intent = new Intent(this, ProtocolsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}
	private void initViews(){
		
		totalView = (TextView) findViewById(R.id.sumMoney);//总金额
		cardNoView = (TextView) findViewById(R.id.value_cardno);//车牌号
		driverView = (TextView) findViewById(R.id.value_driver);//驾驶人
		dateView = (TextView) findViewById(R.id.value_date);//违法日期
		codeView = (TextView) findViewById(R.id.value_code);//决定书编号
		amountView = (TextView) findViewById(R.id.value_amount);//罚款
		lateView = (TextView) findViewById(R.id.value_late);//滞纳金
		payButton = (Button) findViewById(R.id.btnNextToSelectCard);//缴纳罚款
		
		//按钮状态更改
		if (!StringUtils.isEmpty(punishBean.status)) {
			if (punishBean.status.equals("0")) {
				payButton.setBackgroundResource(R.drawable.dialog_ok_selector);
				payButton.setEnabled(true);
			} else if (punishBean.status.equals("1")) {
				payButton.setText("正在处理中");
				payButton.setBackgroundResource(R.drawable.shape_btn_unenable);
				payButton.setEnabled(false);
			} else {
				payButton.setText("暂不支持缴款");
				payButton.setBackgroundResource(R.drawable.shape_btn_unenable);
				payButton.setEnabled(false);
			}
		}
		
		agreeCheckBox = (CheckBox) findViewById(R.id.check_agree);
		agreeCheckBox.setOnCheckedChangeListener(new PunishDecisionDetailCheckListener(this));
		
		agreementView = (TextView) findViewById(R.id.tv_agreement);
		
		SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
		// The last 13 characters of agreementText are exactly the bracketed protocol title, so
		// only the title is colored and clickable. Changing the text means changing this 13 as
		// well.
		builder.setSpan(new ForegroundColorSpan(Color.BLUE), agreementText.length() - 13, agreementText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new PunishDecisionDetailAgreementSpan(this, agreementText), agreementText.length() - 13, agreementText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		agreementView.setText(builder);
		// Without LinkMovementMethod the clickable span would not receive taps.
		agreementView.setMovementMethod(LinkMovementMethod.getInstance());
		
		fillPunishInfo(punishBean);
		
		payButton.setOnClickListener(new PunishDecisionDetailPayListener(this));
	}

	/**
	 * 未加挂借记卡--弹出提示框
	 */
	final void showNoBcsCardDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setMessage("小e发现您还未加挂示例银行借记卡,赶紧去添加吧");
		dialog.setTitle("温馨提示");
		dialog.setIconRes(R.drawable.alert_ic);
		dialog.setBackgroundRes(R.drawable.round_border_new);
		dialog.setOkButton("确定", new PunishDecisionDetailOpenCardInfoListener(this));
		dialog.setCancelButton("取消", new PunishDecisionDetailNoOpListener(this));
		// Showing is skipped once the activity is finishing, so the dialog is never attached to a
		// window that is going away.
		if (!isFinishing())
			dialog.show(getWindow().getDecorView(), -1, -1);
	}

	/**
	 * 查找BCS卡
	 */
	final boolean findBcsCard() {
		// Returns true at the first card whose cardType equals "BCS" in any letter case. It
		// returns false when account info is null or no card matches.
		UserInfo info = app3.getAccountInfo();
		if(info != null) {
			for(BankCard card : (java.util.List<BankCard>) info.cardList){
				if(card.cardType.equalsIgnoreCase("BCS")){
					return true;
				}
			}
		}
		return false;
	}
	

	@Override
	public void submitPayment() {
		
		// Customer number and ID number must both be present before any request is built. Either
		// missing shows a toast and nothing is sent.
		if(StringUtils.isEmpty(app3.getAccountInfo().custNo)){
			showToast("用户号不能为空");
			return;
		}
		if(StringUtils.isEmpty(app3.getAccountInfo().idNo)){
			showToast("用户身份证不能为空");
			return;
		}
		
		try {
			JSONObject requestObject = new JSONObject();
			requestObject.put("xh", punishBean.serialNo);// 序号
			requestObject.put("wfsj", punishBean.violationTime);// 违法时间
			requestObject.put("wfdz", punishBean.violationPlace);// 违法地点
			requestObject.put("wfxw", punishBean.violationAct);// 违法行为
			requestObject.put("dsr", punishBean.party);// 当事人
			requestObject.put("fxjg", punishBean.issuer);// 罚款决定机关
			requestObject.put("fxjgmc", punishBean.issuerName);// 罚款决定机关名称
			requestObject.put("clsj", punishBean.handleTime);// 处理时间
			requestObject.put("cljg", punishBean.handleResult);// 处理结果
			requestObject.put("cljgmc", punishBean.handleResultName);// 处理结果名称
			requestObject.put("zt", punishBean.status);// 状态
			// Fixed values sent with every payment. Only the violation fields vary between
			// requests.
			requestObject.put("cjlb", "2");// 采集类别
			requestObject.put("sl", "1");// 数量
			requestObject.put("jrqd", "");// 进入渠道
			requestObject.put("quickpayid", punishBean.quickPayId);// 快速缴纳途径
			requestObject.put("zdh", punishBean.ticketNo);
			requestObject.put("jkshh", punishBean.paymentBank);// 交款所号
			
			JSONObject dataObject = new JSONObject();
			dataObject.put("illRecodeScore", punishBean.points);//违法记分 
			dataObject.put("decisionNo", punishBean.decisionNo);// 决定书号  
			dataObject.put("driveLicenseNo", punishBean.licenseNo);// 驾驶证号 
			
			dataObject.put("carNoType", "");// 号牌种类
			dataObject.put("carNo", "");// 号牌号码
			dataObject.put("engineNo", "");// 发动机号
			
			// The card chosen through the base payment screen supplies both the card number sent
			// here and part of the signature below.
			dataObject.put("bankNo", getSelectedCard().plainCardNo);// 已签约银行卡号  
			dataObject.put("fineAmt", punishBean.fine);// 罚款金额
			dataObject.put("overdueAmt", punishBean.lateFee);// 滞纳金
			// The float is appended as a string, so a total of 12.40 is sent as "12.4", not
			// "12.40".
			dataObject.put("totalAmt", totalAmount + "");// 总金额 
			dataObject.put("curDriverLicenseNo", "");// 当前驾驶证
			dataObject.put("pin", getPasswordInput());// 没加密的密码 
			dataObject.put("aesPin", getSessionKey());// aes加密后的密码
			dataObject.put("certifyType", "738");
			dataObject.put("tpstype", "1");

			// The signature covers the licence number and the card number followed by the total
			// string. For example, a total of 12.4 makes the second part the card number plus
			// "12.4", so both must match the values sent above.
			dataObject.put("skey", ApiConfig.buildSignature(punishBean.licenseNo + "", getSelectedCard().plainCardNo + "" + totalAmount));
			System.out.println("request:" + requestObject.toString());
			
			// Only dataObject is encrypted, using the user's phone. The result is sent as the
			// "data" field, while the fields in requestObject stay readable.
			String dataString = AppUtils.encryptRequest(dataObject, app3.getPhone());
			requestObject.put("data", dataString);
			BankClient.getInstance().payTrafficPunishment(requestObject.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 700){
			onBackAction(700);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_province_traffic_punish_decision_detail);
		// Read before initViews, which reads its status and amounts straight away.
		punishBean = (ViolationDetail) GlobalStore.getInstance().get("punishBean");
		
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
		app3 = (CSApplication) getApplication();
		
		registerHeadComponent();
		setHeadTitle("交通违法罚款");
		getRightPanel().setVisibility(View.GONE);
		initViews();
		

	}
	
	@Override
	protected void onNetworkAction(int actionCode, BaseResponse response) {
		// The base payment screen sees every response before this screen's own handling.
		super.onNetworkAction(actionCode, response);
		//缴费
		if (actionCode == 13603) {
			ActionResponse rsp = (ActionResponse) response;
			if (rsp.getStatus() == 0) {
				Intent intent = new Intent(this, PTrafficPayResultActivity.class);
				intent.putExtra("isSuccess", true);
				intent.putExtra("isPunish", true);//处罚决定书
				// The bean is stored again, so the result screen can read the same penalty from
				// GlobalStore.
				GlobalStore.getInstance().put("punishBean", punishBean);
				startActivityForResult(intent, 700);
			} else {//失败
				// On failure, an action of "POPMSG" shows the server message and stays here. Any
				// other action, or an empty one, opens the failure screen for result 700.
				if(!StringUtils.isEmpty(rsp.action)){
					if(rsp.action.equals("POPMSG")){
						showAlertDialog(rsp.getMessage());
					}else{
						startActivityForResult(PTrafficPayFailActivity.class, 700);
					}
				}else{
					startActivityForResult(PTrafficPayFailActivity.class, 700);
				}
			}
		}
	}
}
