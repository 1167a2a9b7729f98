/*
 * Runs the fund home screen: it fills summary figures and a chart from a FundHomeInfo taken from
 * GlobalStore, puts click listeners on the panels and buttons, and sends JSON queries through
 * BankClient. onCreate loads the user's card list and the bean, then initViews binds everything,
 * and each listener class gets this activity. Replies arrive in onNetworkAction by request code. A
 * success either stores a result bean in GlobalStore and opens a detail screen, chains to another
 * query, or swaps in a new bean and rebuilds the views; a failure shows the reply's message.
 */
package com.solmezo.ebank.finacing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.AverageRateIncome;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CumulativeIncome;
import com.solmezo.ebank.model.FundHomeInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountResponse3;
import com.solmezo.ebank.response.CardWrapResponse;
import com.solmezo.ebank.response.DetailResponse2;
import com.solmezo.ebank.response.ProgressResponse;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class FinacingMainActivity extends BankBaseActivity {
	ImageView inoutputImage;
	ImageView benefitImage;
	ImageView introductImage;
	
	/**
	 * initViews resets all four flags to 0, so each rebuild after a 999906 reply starts with every
	 * flag cleared.
	 */
	int tipExpanded;
	int inoutputExpanded;
	int benefitExpanded;
	int introductExpanded;
	
	/* View */
	private TextView introductText;
	private MyChartView chartView;
	private RelativeLayout newGainLayout;
	private RelativeLayout totalGainLayout;
	private Button outputButton;
	private Button inputButton;
	
	/**
	 * Source of every figure and of the chart; a 999906 reply replaces it, after which initViews
	 * redraws from it.
	 */
	private FundHomeInfo mainBean;
	private TextView yesGainText;
	private TextView totalAmtText;
	private TextView wanfenGainText;
	private TextView totalGainText;
	private TextView fundAmtText;
	private TextView totalAmtLabel;
	
	
	private CSApplication app;
	/** 卡信息 */
	private UserInfo accountData;
	/**
	 * Raw list of BankCard taken from the account info in onCreate; it must be set before
	 * initViews, which scans it.
	 */
	private ArrayList accounts;
	BankCard fundAccount;
	
	private RelativeLayout tipLayout;
	private RelativeLayout inoutputLayout;
	private RelativeLayout benefitLayout;
	private RelativeLayout introductLayout;
	
	TextView tipText;
	TextView inoutputText;
	LinearLayout benefitPanel;
	LinearLayout introductPanel;
	
	
	
	ImageView tipImage;
	
	private ArrayList items = new ArrayList();
	
	
	/**
	 * Precondition: getRecords() is not null. A reversed copy of the bean's list reaches the chart,
	 * so the bean's own list keeps its order. An
	 * empty list leaves the chart as it was.
	 */
	private void initChart(){
		chartView = (MyChartView)findViewById(R.id.chart_finacing_main);
		ArrayList records = new ArrayList(mainBean.getRecords());
		if(records.size() > 0){
			Collections.reverse(records);
			chartView.setxMap(records);
		}
	}
	
	/**
	 * Returns the first card whose bankName contains the same text used as the screen title, or
	 * null when none does; accounts and each bankName must be non-null.
	 */
	private BankCard findFundAccount(){
		BankCard aCard = null;
		for(int i = 0; i < accounts.size(); i++){
			aCard = (BankCard)accounts.get(i);
			if(aCard.bankName.contains("芙蓉宝")){
				return aCard;
			}
		}
		
		return null;
	}
	
	/*
	 * Initialize control layout.
	 */
	private void initViews(){
		// Null when the user holds no matching card.
		fundAccount = findFundAccount();
		
		inputButton = (Button)findViewById(R.id.btn_finacingmain_input);
		outputButton = (Button)findViewById(R.id.btn_finacingmain_output);
		totalGainLayout = (RelativeLayout)findViewById(R.id.rl_finacingmain_totalgain);
		newGainLayout = (RelativeLayout)findViewById(R.id.rl_finacingmain_newgain);
		
		
		totalGainLayout.setOnClickListener(new MainDetailToggleListener(this));
		newGainLayout.setOnClickListener(new MainRefreshListener(this));
		outputButton.setOnClickListener(new MainOutputTransferListener(this));
		inputButton.setOnClickListener(new MainInputTransferListener(this));
		
		/* 初始化UI数据 */
		yesGainText = (TextView)findViewById(R.id.tv_finacingmain_yesgain);
		totalAmtText = (TextView)findViewById(R.id.tv_finacingmain_totalamt);
		totalGainText = (TextView)findViewById(R.id.tv_finacingmain_totalgain);
		wanfenGainText = (TextView)findViewById(R.id.tv_finacingmain_wanfengain);
		fundAmtText = (TextView)findViewById(R.id.tv_finacingmain_fundamt);
		
		totalAmtLabel = (TextView)findViewById(R.id.tv_finacing_main_totalamt);
		// Amounts show with exactly two decimals, e.g. "1234.5" becomes "1234.50"; empty values
		// and the literal text "null" fall back to "0.00".
		DecimalFormat dfs = new DecimalFormat("0.00");
		String totalAmtStr = mainBean.getTotalAmt();
		if(StringUtils.isEmpty(totalAmtStr) || totalAmtStr.equals("null")){
			totalAmtText.setText("0.00");
		}else{
			totalAmtText.setText(dfs.format(Double.valueOf(mainBean.getTotalAmt())) );
		}
		
		String yesGainStr = mainBean.getYstAmt();
		if(StringUtils.isEmpty(yesGainStr) || yesGainStr.equals("null")){
			yesGainText.setText("0.00");
		}else{
			yesGainText.setText(dfs.format(Double.valueOf(yesGainStr)));
		}
		
		String totalGainStr = mainBean.getBenefit();
		// From here on, equals runs before the empty check, so getBenefit, getThousProfit and
		// getFundAmt must not return null.
		if(totalGainStr.equals("null") || StringUtils.isEmpty(totalGainStr) ){
			totalGainText.setText("0.00");
		}else{
			totalGainText.setText(dfs.format(Double.valueOf(totalGainStr)));
		}
		
		String wanfenGainStr = mainBean.getThousProfit();
		if(wanfenGainStr.equals("null") || StringUtils.isEmpty(wanfenGainStr)){
			wanfenGainText.setText("0.00");
		}else{
			// Unlike the other figures, this value is shown as received, without reformatting.
			wanfenGainText.setText(wanfenGainStr);
		}
		
		String fundAmtStr = mainBean.getFundAmt();
		if(fundAmtStr.equals("null") || StringUtils.isEmpty(fundAmtStr)){
			fundAmtText.setText("（其中基金份额"+"0.00"+"元）");
		}else{
			// The fund share is placed inside the bracketed label, e.g. "500" shows there as
			// 500.00.
			fundAmtText.setText("（其中基金份额"+dfs.format(Double.valueOf(fundAmtStr))+"元）");
		}
		
		// 跳转至理财详情
		totalAmtText.setOnClickListener(new MainTradeDetailListener(this));
		// 跳转至理财详情
		totalAmtLabel.setOnClickListener(new MainTradeDetailAltListener(this));
		
		/* second Level */
		// 图标初始化
		benefitImage = (ImageView)findViewById(R.id.img_finacingmain_banefit);
		inoutputImage = (ImageView)findViewById(R.id.img_finacingmain_inoutput);
		introductImage = (ImageView)findViewById(R.id.img_finacingmain_introduct);
		tipImage = (ImageView)findViewById(R.id.img_finacingmain_tip);
		
		// 0 for not expanded, 1 for expanded
		benefitExpanded = 0;
		inoutputExpanded = 0;
		introductExpanded = 0;
		tipExpanded = 0;
		
		// 温馨提示
		tipLayout = (RelativeLayout)findViewById(R.id.ll_finacingmain_tip);
		tipText = (TextView)findViewById(R.id.tv_finacingmain_tip);
		tipLayout.setOnClickListener(new MainSecondPanelToggleListener(this));
		
		// 注销转出
		inoutputLayout = (RelativeLayout)findViewById(R.id.ll_finacingmain_inoutput);
		inoutputText =  (TextView)findViewById(R.id.tv_finacingmain_inoutput);
		inoutputLayout.setOnClickListener(new MainThirdPanelToggleListener(this));
		
		// 我的收益
		benefitLayout = (RelativeLayout)findViewById(R.id.ll_finacingmain_banefit);
		benefitPanel = (LinearLayout)findViewById(R.id.finacingmain_banefit);
		benefitLayout.setOnClickListener(new MainFourthPanelToggleListener(this));
		
		introductLayout = (RelativeLayout)findViewById(R.id.ll_finacingmain_introduct);
		introductPanel = (LinearLayout)findViewById(R.id.finacing_introduct);
		introductLayout.setOnClickListener(new MainFirstPanelToggleListener(this));
		
		introductText = (TextView)findViewById(R.id.tv_finacing_introduct);
		introductText.setOnClickListener(new MainAgreementListener(this));
		
		/**
		 * 重新绘制图表
		 */
		initChart();
	}
	
	/**
	 * Applies the same card test as findFundAccount, so it gives true exactly when that method
	 * would return a card.
	 */
	final boolean hasFundAccount(){
		boolean hasAccount = false;
		BankCard aCard = null;
		for(int i = 0; i < accounts.size(); i++){
			aCard = (BankCard)accounts.get(i);
			if(aCard.bankName.contains("芙蓉宝")){
				hasAccount = true;
				break;
			}
		}
		
		return hasAccount;
	}

	/**
	 * Sends the channel, OS type and app version as JSON, with this activity as the reply target;
	 * if building the JSON fails, the error is only printed and no query goes out.
	 */
	protected void requestAccountInfo() {
		JSONObject json = new JSONObject();
		try {
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getAppVersion(this.getApplicationContext()));
			BankClient.getInstance().queryFundAccnInfo(json.toString(), true, this);
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}
	
	// The title is always "温馨提示"; the second argument is not used.
	protected void showTipDialog(String message,String title){
		// The accept button gets a MainCardInfoListener bound to this activity, while cancel
		// passes null as its listener.
		MessageDialog msgDialog = new MessageDialog(FinacingMainActivity.this);
		msgDialog.setMessageGravity(Gravity.CENTER);
		msgDialog.setOkButton("立即加挂", new MainCardInfoListener(this));
		msgDialog.setCancelButton("以后再说", null);
		msgDialog.setTitle("温馨提示");
		msgDialog.setMessage(message);
		msgDialog.setBackgroundRes(R.drawable.round_border_new);
		// Skipped once the activity is finishing, so the dialog is not shown over a window that is
		// being torn down.
		if (!isFinishing()) {
			msgDialog.show(getWindow().getDecorView(), -1, -1);
		}
	}
	
	protected void requestMainSummary(){
		JSONObject json = new JSONObject();
		try {
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getAppVersion(this.getApplicationContext()));
			BankClient.getInstance().queryAddupBenefit(json.toString(), true, this);
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}
	
	protected void requestFundDetail() {
		JSONObject json = new JSONObject();
		try {
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getAppVersion(this.getApplicationContext()));
			// Only this query adds a fund type to the common channel, OS and version fields.
			json.put("fundType", "FUND0001");
			BankClient.getInstance().queryThousBenefit(json.toString(), true, this);
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}
	
	protected void requestTotalGain() {
		JSONObject json = new JSONObject();
		try {
			json.put("channelCode", "EBANK");
			json.put("osType", "ADR");
			json.put("appVersion", AppUtil.getAppVersion(this.getApplicationContext()));
			// Same common fields as requestAccountInfo, but sent to the card-progress query.
			BankClient.getInstance().queryCardProcess(json.toString(), true, this);
		} catch (JSONException je) {
			je.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){  
		//执行数据更新操作 
		  super.onActivityResult(requestCode, resultCode, data);
	        // Only result code 300 triggers a fresh account query; other results are ignored.
	        if (resultCode == 300) {
	        	System.out.println("----Main");
	        	requestAccountInfo();
	        } 
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_main_new);
		
		registerHeadComponent();
		
		/* 设置头部名称 */
		setHeadTitle("芙蓉宝");
		
		/* 获取基金户口信息 */
		app = (CSApplication) this.getApplication();
		// Both lines must run before initViews, which scans accounts; accountData must carry a
		// non-null cardList.
		this.accountData = app.getAccountInfo();
		this.accounts = accountData.cardList;
		/**
		 * 页面初始化
		 */
		mainBean = (FundHomeInfo) GlobalStore.getInstance().get("FinacingMainBean");
		// initViews reads mainBean straight away, so a bean must already be stored under
		// "FinacingMainBean" when this screen is created.
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	 @Override
		protected void onNetworkAction(int requestCode, BaseResponse resp) {
			// The four request-code checks are independent ifs. Each casts resp to the response
			// type that code carries, and a non-zero retCode shows the reply's message instead.
			if (requestCode==999907){
				CardWrapResponse cacheContent=(CardWrapResponse)resp;
				Log.i("solmezo", "---resp:" + cacheContent.getRetCode());
				if (cacheContent.getRetCode()==0){
					// The result goes into GlobalStore before the detail screen is started, so it
					// is already in place when that screen opens.
					CumulativeIncome addupBenefitBean=cacheContent.getCard();
					GlobalStore.getInstance().put("FinacingAddupBenefitBean", addupBenefitBean);
					
					Intent intent=new Intent(FinacingMainActivity.this,FinacingTotalGainActivity.class);
					startActivity(intent);
				}
				else{
					showAlertDialog(cacheContent.getRetMsg());
				}
			}
			
			if (requestCode==999908){
				DetailResponse2 cacheContent=(DetailResponse2) resp;
				Log.i("solmezo", "---resp:" + cacheContent.getRetCode());
				if (cacheContent.getRetCode()==0){
					AverageRateIncome Response2=cacheContent.getDetail();
					// Stored before FinacingWanfenGainActivity starts, in the same way as in the
					// 999907 case.
					GlobalStore.getInstance().put("FinacingThousBean", Response2);
					
					Intent intent=new Intent(FinacingMainActivity.this,FinacingWanfenGainActivity.class);
					startActivity(intent);
				}else{
					showAlertDialog(cacheContent.getRetMsg());
				}
			}
			
			if (requestCode==999903){
				ProgressResponse cacheContent=(ProgressResponse) resp;
				if (cacheContent.getRetCode()==0){
					// A successful 999903 reply does no display work of its own and chains
					// straight into the summary query.
					requestMainSummary();
				}
				else {
					showAlertDialog(cacheContent.getRetMsg());
				}
			}
			
			if (requestCode==999906){
				AccountResponse3 cacheContent=(AccountResponse3) resp;
				if (cacheContent.getRetCode()==0){
					System.out.println("转账返回1");
					// Replacing the bean and rerunning initViews re-reads every figure and the
					// chart, re-creates all the listeners and resets every panel flag to 0.
					mainBean =cacheContent.getAccount();
					initViews();
				}else {
					showAlertDialog(cacheContent.getRetMsg());
				}
			}
			
	 }
	
}
