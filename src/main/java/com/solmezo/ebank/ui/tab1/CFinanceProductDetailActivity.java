/*
 * Shows one financial product read from GlobalStore under "licai" and runs the first steps of
 * buying it. onCreate loads the product before anything else, then initViews binds the views and
 * calls fillData. Both format rates, amounts, term, type, risk level and sale dates, and both may
 * disable the buy button. Buying checks the session, disables the button and sends an identity
 * query. The 3035 response compares risk levels and the assessment date window before storing the
 * product as "fund" and opening the purchase screen. The 3070 response opens the protocol text in
 * a notice screen.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.FinancialProduct;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ProtocolResponse;
import com.solmezo.ebank.response.RiskAssessmentResponse;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.task.TaskException;
import com.network.http.response.BaseResponse;

import org.json.JSONObject;

public class CFinanceProductDetailActivity extends BankBaseActivity{
	
	FinancialProduct product;
	
	private TextView tvYearEarn;
    private TextView tvYearEarn2;
	private TextView tvDay;
	private TextView tvCanInvest,tvStartAmount,tvAddAmount,tvLimitAmount,tvProductType;
	private TextView tvRiskLevel,tvReleaseDate,tvPercent;
	
	private TextView tvSlashMark;
	private TextView tvPercentMark;
	private TextView tvExtraRate;
	
	Button btnBuy;
	
	private CSApplication app;
	private SharedPreferences prefs;
    private String highFlag;
	
	private void initViews(){
		
		findViewById(R.id.img_calculate).setOnClickListener(new FinanceProductDetailNoOpListener(this));
		
		tvYearEarn=(TextView) findViewById(R.id.tv_year_earn);
        tvYearEarn2=(TextView) findViewById(R.id.tv_year_earn2);
		
		tvDay=(TextView) findViewById(R.id.tv_day);
		
		tvExtraRate=(TextView) findViewById(R.id.tv_inrtad);
		// The extra rate is shown only when it parses above zero, with a plus sign and two
		// decimals: "0.3" becomes "+0.30%"; otherwise the view keeps its layout text.
		if(StringUtils.isNotEmpty(product.annualRate)){
			float yRate=Float.parseFloat(product.annualRate);
			if(yRate>0){
				tvExtraRate.setText("+"+String.format("%.2f",yRate)+"%");	
			}
		}
		
		ImageView img=(ImageView) findViewById(R.id.highdetails_img);
		// highFlag is null unless totalQuota was non-empty in onCreate, and only the exact value
		// "1" shows the image.
		if("1".equals(highFlag)){
			img.setVisibility(View.VISIBLE);
		}else{
			img.setVisibility(View.GONE);		
		}
		
		tvCanInvest=(TextView) findViewById(R.id.tv_can_invest);
		tvStartAmount=(TextView) findViewById(R.id.tv_start_amount);
		tvAddAmount=(TextView) findViewById(R.id.tv_add_amount);
		tvLimitAmount=(TextView) findViewById(R.id.tv_limit_amount);
		
		tvProductType=(TextView) findViewById(R.id.tv_product_type);
		tvRiskLevel=(TextView) findViewById(R.id.tv_risk_level);
		tvReleaseDate=(TextView) findViewById(R.id.tv_release_date);
		tvPercent=(TextView) findViewById(R.id.tv_percent);
		
		tvSlashMark=(TextView) findViewById(R.id.tv_slash_mark);
		tvPercentMark=(TextView) findViewById(R.id.tv_percent_mark);
		
		findViewById(R.id.layout_notify).setOnClickListener(new FinanceProductDetailProtocolListener(this));
		
		btnBuy=(Button) findViewById(R.id.btn_buy);
		
		//当最小起购金额大于剩余金额时，按钮灰化
		if(StringUtils.isNotEmpty(product.minAmount)&&StringUtils.isNotEmpty(product.remainAmount)){
			float minAmount = Float.parseFloat(product.minAmount);
			float remainAmount = Float.parseFloat(product.remainAmount);
			// With minAmount "50000" and remainAmount "20000", no minimum purchase fits, so the
			// button is disabled and greyed.
			if(minAmount>remainAmount){
				btnBuy.setEnabled(false);
				btnBuy.setBackgroundResource(R.color.color_gray);
			}
		}
		
		btnBuy.setOnClickListener(new FinanceProductDetailBuyListener(this));
		

		// Runs last because it writes into the views bound above and may also disable btnBuy.
		fillData();
	}
	
	private void fillData(){
		// When both rates are present, the larger one goes in the main view and the smaller in the
		// second view. For example, rate2 "4.5" and instrumentRate "3.8" give "4.50" and "3.80".
		// If the rates are equal, either is zero, or only one is present, a single value is shown
		// and the slash, percent mark and second view are hidden. With neither present, "0.00" is
		// shown.
		if(StringUtils.isNotEmpty(product.rate2) &&StringUtils.isNotEmpty(product.instrumentRate) ){
		    float enhancedyearEarn = Float.parseFloat(product.rate2);
		    float yearEarn = Float.parseFloat(product.instrumentRate);
		    if (enhancedyearEarn!=0&&yearEarn!=0) {
			   if(enhancedyearEarn>yearEarn){
				   tvYearEarn.setText(String.format("%.2f",enhancedyearEarn));
				   tvYearEarn2.setText(String.format("%.2f",yearEarn));
			   }else if(enhancedyearEarn<yearEarn){
				   tvYearEarn.setText(String.format("%.2f",yearEarn));
				   tvYearEarn2.setText(String.format("%.2f",enhancedyearEarn));
			   }else if(enhancedyearEarn == yearEarn){
				   tvYearEarn.setText(String.format("%.2f",enhancedyearEarn));
				   tvSlashMark.setVisibility(View.GONE);
				   tvPercentMark.setVisibility(View.GONE);
				   tvYearEarn2.setVisibility(View.GONE);
			   }
		    }else if(enhancedyearEarn!=0&&yearEarn==0){
		    	   tvYearEarn.setText(String.format("%.2f",enhancedyearEarn));
				   tvSlashMark.setVisibility(View.GONE);
				   tvPercentMark.setVisibility(View.GONE);
				   tvYearEarn2.setVisibility(View.GONE);
		    }else if(yearEarn!=0&&enhancedyearEarn==0){
		    	   tvYearEarn.setText(String.format("%.2f",yearEarn));
				   tvSlashMark.setVisibility(View.GONE);
				   tvPercentMark.setVisibility(View.GONE);
				   tvYearEarn2.setVisibility(View.GONE);
		    }else if(yearEarn==0&&enhancedyearEarn==0){
			   tvYearEarn.setText(String.format("%.2f",enhancedyearEarn));
			   tvSlashMark.setVisibility(View.GONE);
			   tvPercentMark.setVisibility(View.GONE);
			   tvYearEarn2.setVisibility(View.GONE);
	   }
	      }else if(StringUtils.isNotEmpty(product.rate2)&&!StringUtils.isNotEmpty(product.instrumentRate) ){
	    	  float enhancedyearEarn = Float.parseFloat(product.rate2);
	    	  tvYearEarn.setText(String.format("%.2f",enhancedyearEarn));
			  tvSlashMark.setVisibility(View.GONE);
			  tvPercentMark.setVisibility(View.GONE);
			  tvYearEarn2.setVisibility(View.GONE);
	     }else if(!StringUtils.isNotEmpty(product.rate2)&&StringUtils.isNotEmpty(product.instrumentRate) ){
	    	  float yearEarn = Float.parseFloat(product.instrumentRate);
	    	  tvYearEarn.setText(String.format("%.2f",yearEarn));
			  tvSlashMark.setVisibility(View.GONE);
			  tvPercentMark.setVisibility(View.GONE);
			  tvYearEarn2.setVisibility(View.GONE);
	     }else{
	    	 tvYearEarn.setText("0.00");
			 tvSlashMark.setVisibility(View.GONE);
			 tvPercentMark.setVisibility(View.GONE);
			 tvYearEarn2.setVisibility(View.GONE); 
	     }
		// An empty term shows "0" without disabling purchase; a parsed term of zero or less
		// disables the button.
		if(StringUtils.isEmpty(product.term)){
			tvDay.setText("0");
		}else{
			tvDay.setText(product.term);
			int day = Integer.parseInt(product.term);//期限为0按钮灰化
			if (day<=0) {
				btnBuy.setEnabled(false);
				btnBuy.setBackgroundResource(R.color.color_gray);
			}
		}
		
		
		if(StringUtils.isNotEmpty(product.remainAmount) && StringUtils.isNotEmpty(product.saleAmount)){
			// Both amounts are divided by 10000 to show them in 万元. With remainAmount "300000" and
			// saleAmount "1000000", this gives 30 and 100, so percent = (100-30)/100*100 = 70.
			float remainAmount = Float.parseFloat(product.remainAmount)/10000;
			float saleAmount = Float.parseFloat(product.saleAmount)/10000;
			int percent = (int)((saleAmount-remainAmount)/saleAmount*100);
			// If the remaining amount is below the minimum purchase, the product is shown as 100
			// percent sold, whatever percent worked out to.
			if(StringUtils.isNotEmpty(product.minAmount) && Float.parseFloat(product.remainAmount)<Float.parseFloat(product.minAmount)){
				tvPercent.setText("100");
			}else{
				tvPercent.setText(percent+"");
			}
			tvCanInvest.setText(String.format("%.2f",remainAmount)+" 万元/"+String.format("%.2f",saleAmount)+"万元");
		}
		if(StringUtils.isNotEmpty(product.minAmount)){
			float starAmount = Float.parseFloat(product.minAmount)/10000;
			tvStartAmount.setText(String.format("%.0f",starAmount)+"万元");
		}
		if(StringUtils.isNotEmpty(product.multiple)){
			float addAmount = Float.parseFloat(product.multiple);
			tvAddAmount.setText(String.format("%.0f",addAmount)+"元");
		}
		if(StringUtils.isNotEmpty(product.saleAmount)){
			float limtAmount = Float.parseFloat(product.saleAmount)/10000;
			tvLimitAmount.setText(String.format("%.0f",limtAmount)+"万元");
		}
		// Codes "1" and "2" map to labels; any other value is shown as it is.
		if(!StringUtils.isEmpty(product.productType)){
			this.tvProductType.setText(product.productType);
			if(product.productType.equals("1")){
				this.tvProductType.setText("固定收益型");
			}else if(product.productType.equals("2")){
				this.tvProductType.setText("非保证收益型");
			}
		}else{
			this.tvProductType.setText("");
		}
		// Runs after the type-code mapping, so a name containing one of these keywords overrides
		// the label set above.
		if(!StringUtils.isEmpty(product.productName)){
			if(product.productName.contains("长安")){
				this.tvProductType.setText("保本保证收益型");
			}else if(product.productName.contains("长鑫")){
				this.tvProductType.setText("保本浮动收益型");
			}else if(product.productName.contains("长盈")){
				this.tvProductType.setText("非保本浮动收益型 ");
			}
		}
		// Only codes "1" to "5" are mapped; any other value leaves the view's existing text.
		if(!StringUtils.isEmpty(product.riskLevel)){
			if(product.riskLevel.equals("1")){
				tvRiskLevel.setText("低风险（保守型）");
			}else if(product.riskLevel.equals("2")){
				tvRiskLevel.setText("较低风险（谨慎型）");
			}else if(product.riskLevel.equals("3")){
				tvRiskLevel.setText("中等风险（稳健型）");
			}else if(product.riskLevel.equals("4")){
				tvRiskLevel.setText("较高风险（进取型）");
			}else if(product.riskLevel.equals("5")){
				tvRiskLevel.setText("高风险（激进型）");;
			}
		}
		if(!StringUtils.isEmpty(product.saleBeginDate)&&!StringUtils.isEmpty(product.saleDate)){
			tvReleaseDate.setText(""+product.saleBeginDate+" - "+product.saleDate);
		}
		
		
	}
	
	/**
	 * The button is disabled before the request so repeated taps cannot send duplicate queries.
	 * The 3035 response or error handler enables it again.
	 */
	final void onBuyClick(){
		if(app.isSessionValid()){
			btnBuy.setEnabled(false);
			checkIdentity();
		}else{
			startActivity(UserLoginActivity.class);
		}
	}
	
	/**
	 * Without an ID number, only a toast is shown and no request is sent.
	 */
	private void checkIdentity(){
		String idNo=app.getAccountInfo().idNo;
		if(StringUtils.isEmpty(idNo)){
			showToast("身证号不能为空");
			return;
		}
		// This activity is passed as the callback target for the query result.
		BankClient.getInstance().queryPersonInfoSimple(idNo, true, this);
	}
	
	
	/**
	 * Asks for protocol type "1" of this product, using financialCode as the productId. Any
	 * exception while building or sending the request is dropped silently.
	 */
	final void requestProtocol(){
		try{
	    	JSONObject obj=new JSONObject();
	    	obj.put("productId", product.financialCode);
	    	obj.put("protocolType", String.valueOf(1));
	    	BankClient.getInstance().getFmProtocolInfo(obj.toString(), true, this);
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * The OK button takes its label from option, and its listener receives both option and this
	 * dialog.
	 */
	protected void showConfirmDialog(String message,String option) {
		final MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setOkButton(option, new FinanceProductDetailSubscribeListener(this, option, dialog));
		dialog.setMessage(message);
		dialog.setTitle("温馨提示");
		dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	/**
	 * Offers a button that starts the risk test and a cancel button with no listener. The dialog
	 * is not shown if the activity is finishing.
	 */
	protected void showEvaluateDialog(String message,String option) {
		MessageDialog mDialog = new MessageDialog(this);
		mDialog.setMessageGravity(Gravity.CENTER);
		mDialog.setOkButton("进行评测", new FinanceProductDetailRiskTestListener(this));
		mDialog.setCancelButton("取消", null);
		mDialog.setTitle("温馨提示");
		mDialog.setMessage(message);
		mDialog.setBackgroundRes(R.drawable.round_border_style);
		if(!isFinishing()){
			mDialog.show(getWindow().getDecorView(), -1, -1);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The product must already be stored under "licai" by the caller; initViews and fillData
		// read it throughout.
		product=(FinancialProduct) GlobalStore.getInstance().get("licai");
		
		if(!StringUtils.isEmpty(product.totalQuota)){
			highFlag=product.totalQuota;
		}
		app=(CSApplication) getApplication();
		// Mode 0 is Context.MODE_PRIVATE.
		prefs=this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		setContentView(R.layout.screen_cfinance_product_detail);
		registerHeadComponent();
		
		String name=product.productName;
		if(!StringUtils.isEmpty(name)){
			// Titles longer than 10 characters are cut to their first 10 characters plus "...", so
			// a 12-character name shows 10 characters and the ellipsis.
			if(name.length()>10){
				name=name.substring(0, 10)+"...";
			}
			setHeadTitle(name);
		}

		getRightLabel().setText("我的理财");
		
		initViews();
	}

	/**
	 * Both fields are filled from a successful 3035 response.
	 */
	String riskLevel;
	String assessDate;
	@Override
	public void onErrorAction(int creator, TaskException result) {
		// Only a failed 3035 request restores the buy button; other failures are ignored here.
		if(creator==3035){
			btnBuy.setEnabled(true);
		}
	}
	
	@Override
	protected void onNetworkAction(int creator, BaseResponse response) {
		if(creator==3035){
			RiskAssessmentResponse resp=(RiskAssessmentResponse) response;
			// A result code of 1 means the assessment was found.
			if(resp.getResultCode()==1){
				riskLevel=resp.riskLevel;
				assessDate=resp.assessDate;
				// Risk levels are compared as strings. For the single-digit codes "1" to "5" this
				// matches numeric order: product "4" against user "3" gives "4".compareTo("3") >
				// 0, so the user's level is too low.
				if ((product.riskLevel).compareTo((resp.riskLevel))>0) {
					showAlertDialog("您的风险级别不够,请重新评测");
					return;
				}
				
				String sDate = resp.systemDate;
				String start = resp.assessStartDate;
				String end = resp.assessDate;
				
				// 系统日期须在测评有效期内才能购买
				if(Integer.parseInt(sDate)>=Integer.parseInt(start) && Integer.parseInt(sDate) <= Integer.parseInt(end)){

					// The purchase screen gets the product through GlobalStore under "fund" and
					// the user's risk level through the intent extra "risk".
					GlobalStore.getInstance().put("fund", product);
					Intent intent=new Intent(this,CBuyFinanceProductActivity.class);
					intent.putExtra("risk",resp.riskLevel);
					startActivity(intent);
				}else {
					// Outside the window, the message depends on whether the system date is before
					// the start date or after the end date.
					if(Integer.parseInt(sDate)<Integer.parseInt(start)){
						showEvaluateDialog("您的风险测评评估日期不在有效期内", "1");
						return;
					}else if(Integer.parseInt(sDate)>Integer.parseInt(end)){
						showEvaluateDialog("您的风险测评有效期已过，重新提交测评后才能进行购买。", "1");
						return;
					}
				}
			}else{
				// A failure whose message contains this phrase means no assessment exists yet, so
				// an explanatory dialog is shown instead of the raw message in a toast.
				if (resp.getResultMessage().contains("无此客户风险级别")) {
					showConfirmDialog("因监管需要，首次购买需要前往示例金融任意网点进行风险评测。", "我知道了");
				} else {
					showToast(resp.getResultMessage());
				}
				
			}
			// Reached after opening the purchase screen or after a failure message. The early
			// returns above skip it, so the button stays disabled in those cases.
			btnBuy.setEnabled(true);
		}else if(creator==3070){
			// The protocol text and product name come from the response, not from the local
			// product.
			ProtocolResponse resp=(ProtocolResponse) response;
			if(resp.getResultCode()==1){
				Intent intent=new Intent(this,ProductNoticeActivity.class);
				intent.putExtra("content", resp.protocolContent);
				intent.putExtra("title", resp.productName);
				startActivity(intent);
			}else{
				showToast(resp.getResultMessage());
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	} 
	
	@Override
	public void onRightAction() {
		if(app.isSessionValid()){
			startActivity(CBoughtFinanceProdcutActivity.class);
		}else{
			startActivity(UserLoginActivity.class);
		}
	}
	
	
	@Override
	public void showAlertDialog(String msg) {
		MessageDialog mDialog = new MessageDialog(this);
		mDialog.setMessageGravity(Gravity.CENTER);
		mDialog.setOkButton("确定", new FinanceProductDetailRiskTestEnableListener(this));
		mDialog.setTitle("温馨提示");
		mDialog.setMessage(msg);
		mDialog.setBackgroundRes(R.drawable.round_border_style);
		if(!isFinishing()){
			mDialog.show(getWindow().getDecorView(), -1, -1);
		}
	};
}
