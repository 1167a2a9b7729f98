/*
 * Takes a penalty decision number from the user, checks it, and asks the bank server for the
 * matching penalty statement. The next button starts disabled. The watcher and click listener
 * built with this activity call into submitDecisionCode. A successful statement response is stored
 * in GlobalStore under "punishBean" and the detail screen is started, which reads it back from
 * there. When a child screen returns result code 700, this screen passes 700 on through
 * onBackAction.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.StatementResponse;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

/**
 * 湖南交警处罚决定书缴费
 */
public class ProvinceTrafficPunishDecisionActivity extends PTrafficBaseActivity{
	
	private CSApplication app;
	private SharedPreferences prefs;
	
	Button nextButton;
	
	private EditText codeEditText;//决定书编号框
	/**
	 * Built with this activity when the instance is created, but attached to the edit box only in
	 * initViews.
	 */
	private TextWatcher codeTextWatcher = new PunishDecisionTextWatcher(this);//决定书编号监听
	
	private void initViews(){
		codeEditText = (EditText) findViewById(R.id.et_code);//决定书编号框
		nextButton = (Button) findViewById(R.id.btn_next);//下一步
		
		nextButton.setOnClickListener(new PunishDecisionClickListener(this));
		// The button starts disabled with the unenabled drawable, so nothing can be submitted
		// until other code enables it.
		nextButton.setBackgroundResource(R.drawable.shape_btn_unenable);
		nextButton.setEnabled(false);
				
		codeEditText.addTextChangedListener(codeTextWatcher);
	}
	
	/**
	 * 检验--提交决定书
	 */
	final void submitDecisionCode(){
		// Checks run in order and stop at the first failure: customer number, then empty input,
		// then prefix. Each failure shows a toast and sends no request.
		if(StringUtils.isEmpty(app.getAccountInfo().custNo)){
			showToast("用户号不能为空");
			return;
		}
		
		
		String decisionNo = codeEditText.getText().toString().trim();
		if(StringUtils.isEmpty(decisionNo)){
			showToast("请输入处罚决定书编号");
			return;
		}
		
		//目前暂只支持湖南省内违法（处罚决定书以“43”开头）
		if (!decisionNo.substring(0, 2).equals("43")) {
			showToast("目前暂只支持湖南省内违法（处罚决定书以“43”开头）");
			return;
		}
		
		// The phone number is stored under "aesKey" just before the request, in the same way the
		// bound-car screen does before its queries.
		GlobalStore.getInstance().put("aesKey", app.getPhone());
		BankClient.getInstance().queryIllegalityByPenaltyNo(decisionNo, app.getPhone(), true, this);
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
		setContentView(R.layout.screen_province_traffic_punish_decision);
		
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
		app = (CSApplication) getApplication();
		
		registerHeadComponent();
		setHeadTitle("处罚决定书缴费");
		getRightPanel().setVisibility(View.GONE);
		initViews();
		
	}

	@Override
	protected void onNetworkAction(int actionCode, BaseResponse response) {
		// Only action 13605 is handled. Any other action code reaching this screen is ignored, and
		// a non-zero status shows the server message and stays on this screen.
		if (actionCode == 13605) {
			StatementResponse rsp = (StatementResponse) response;
			if (rsp.getStatus() == 0) {
				GlobalStore.getInstance().put("punishBean", rsp.statement);
				startActivity(ProvinceTrafficPunishDecisionDetailActivity.class);
			} else {
				showAlertDialog(rsp.getMessage());
			}
		}
	}

}
