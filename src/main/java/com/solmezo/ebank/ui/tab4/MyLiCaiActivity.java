/*
 * Menu screen for the user's wealth products, with three tappable entries whose listeners call
 * back into this activity. The bill entry runs through openBillFinancing: a valid session triggers
 * a permission check for the bill transaction code, and a passing check submits the investor's
 * name, ID number and mobile. The reply to that submission opens MyBillFinacingActivity.
 * queryFundList asks for fund information, and its reply either opens BCashHomeActivity with a
 * chosen fund code stored in GlobalStore or opens TabTwoActivity. A result code of 301 from a
 * started screen closes this one.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.billfinacing.MyBillFinacingActivity;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.FundHolding;
import com.solmezo.ebank.model.FundSummary;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.BillResponse;
import com.solmezo.ebank.response.PolicyResponse;
import com.solmezo.ebank.response.TransCodeResponse;
import com.solmezo.ebank.ui.home.TabTwoActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab1.BCashHomeActivity;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyLiCaiActivity extends BankBaseActivity {

	private CSApplication app;

	/**
	 * Opened in onCreate but not read by any method in this class.
	 */
	private SharedPreferences prefs;
	private UserInfo userInfo;
	private String investorName, idNo, mobile,fundCode;

	private void bindClicks() {
		View wallet = findViewById(R.id.layout_bcash);
		wallet.setOnClickListener(new MyLiCaiFirstClickListener(this));

		View securitiesbook = findViewById(R.id.layout_lck);
		securitiesbook.setOnClickListener(new MyLiCaiBoughtProductClickListener(this));
		View mybill = findViewById(R.id.layout_mybill);
		mybill.setOnClickListener(new MyLiCaiSecondClickListener(this));

	}

	

	private void queryBill(String transCode) {
		String custNo = app.getAccountInfo().custNo;
		// No request is sent when the customer number is null or empty; only the toast appears.
		if(StringUtils.isEmpty(custNo)){
			showToast("用户号不能为空");
		}else{
			BankClient.getInstance().recheckTransOpen(custNo,transCode,this,this);
		}
	}

	final void queryFundList() {
		try{
	         // fundCode is sent empty, so the request is not narrowed to one fund.
	         JSONObject param = new JSONObject();
	         param.put("channelCode","EBANK");
	         param.put("osType","ADR");
	         param.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
	         param.put("fundCode","");
	         BankClient.getInstance().queryBaoInfo(param.toString(), true, this);
		}catch(Exception e){
			e.printStackTrace();
		}

	}
	final void openBillFinancing(){
		// Without a valid session the login screen opens and nothing is sent; userInfo is
		// refreshed only on this path, and submitInvestorInfo reads it later.
		if (app.isSessionValid()) {
			userInfo = app.getAccountInfo();
			queryBill("BILL0001");
		} else {

			startActivity(UserLoginActivity.class);
		}
	 }

	/**
	 * 提交投资人姓名、证件号和手机号
	 */
	private void submitInvestorInfo() {
		investorName = userInfo.custName;
		idNo = userInfo.idNo;
		mobile = userInfo.mobileNo;

		try {
			JSONObject data = new JSONObject();
			data.put("investorName", investorName);
			// The ID number and mobile go out Base64-encoded while the name is sent as is; sKey is
			// built from the raw ID number and mobile.
			data.put("identifcationNo", com.bravobex.studio.module.Base64Util.encode(idNo));
			data.put("investorMobile", com.bravobex.studio.module.Base64Util.encode(mobile));
			data.put("channelCode", "0002");
			String sKey = ApiConfig.buildSignature(idNo, mobile);
			data.put("sKey", sKey);
			BankClient.getInstance().recordAndUpdateCustInfo(data.toString(),
					false, this);
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 301 is passed on to this screen's own caller.
		if (resultCode == 301) {
			onBackAction(301);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		setContentView(R.layout.screen_my_licai);
		registerHeadComponent();
		setHeadTitle("我的理财");
		getRightPanel().setVisibility(View.GONE);
		bindClicks();
	}

	@Override
	protected void onNetworkAction(int from, BaseResponse response) {
		// Reply to the customer info submission; success opens the bill screen with request code
		// 100.
		if (from == 323){
			BillResponse resp = (BillResponse) response;
			if(resp.getState()==0){
				startActivityForResult(MyBillFinacingActivity.class, 100);
			}else{
				showToast(resp.getMessage());
			}
		}
		// 验证交易权限
		else if (from == 1003) {
			TransCodeResponse resp = (TransCodeResponse) response;

			if (resp.getState() == 0) {
				// Only the bill transaction code continues the flow; any other granted code does
				// nothing here.
				if (resp.transCode.equals("BILL0001")) {
					submitInvestorInfo();
				}
			} else {
				showAlertDialog(resp.getMessage());
			}
		}

		 else if (from == 77777) {
	            PolicyResponse resp = (PolicyResponse) response;
	            if(resp.getState()==0){
	               FundSummary info = resp.info;
	               String action = info.action;
	               // Any action other than "fundlist", including null, takes this branch.
	               if(!"fundlist".equals(action)){
	                   for(FundHolding holding : (ArrayList<FundHolding>) info.holdings){
	                       String code = holding.fundCode;
	                       // The first holding with this code wins; if none matches, fundCode
	                       // keeps its earlier value, which is null on first use.
	                       if("000709".equalsIgnoreCase(code)){
	                          fundCode = code;
	                           break;
	                       }
	                   }

	                  GlobalStore.getInstance().put("FundfundCode", fundCode);
	                  startActivity(BCashHomeActivity.class);
	               }else{
	            	   // Stores a flag under the "kk" key before switching to TabTwoActivity.
	            	   GlobalStore.getInstance().put("kk", "1");
	            	   startActivity(TabTwoActivity.class);
	            }

	          }
	        }

	}

}
