/*
 * Shows the user's holdings summary from a FundSummary stored in GlobalStore under "fundListBean".
 * That object must be stored before this screen starts, and its trimmed string fields must be
 * non-null. Total held, yesterday's income and accumulated income are each written only when the
 * trimmed text is non-empty; otherwise the layout's text stays. The holdings list goes into a
 * FundAdapter, and item clicks are handled by MyFinacingDetailItemClickListener with this
 * activity.
 */
package com.solmezo.ebank.finacing;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.FundSummary;
import com.solmezo.ebank.ui.adapter.FundAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class MyFinacingDeailActivity extends BankBaseActivity{
	ListView listView;
	FundAdapter adapter;
	CSApplication app;
	private TextView yesterdayView;
	private TextView accumulatedView;
	private FundSummary fundSummary;
	private TextView totalHaveView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_my_finacing_deail);
		registerHeadComponent();
		setHeadTitle("我的添现宝");
		// Clears the header's right label so it shows no text on this screen.
		getRightLabel().setText("");
		app = (CSApplication)getApplication();
		initViews();
	}
	
	private void initViews() {
		fundSummary = (FundSummary)GlobalStore.getInstance().get("fundListBean");
		yesterdayView = (TextView)findViewById(R.id.tv_yesterday_all_value);
		accumulatedView = (TextView)findViewById(R.id.accumulated_income);
		totalHaveView = (TextView)findViewById(R.id.tv_total_have);
		listView = (ListView)findViewById(R.id.list_my_tian_xian_bao);
		//添现宝列表的点击事件
		listView.setOnItemClickListener(new MyFinacingDetailItemClickListener(this));
		adapter = new FundAdapter(this);
		listView.setAdapter(adapter); //添现宝listview适配器
		//总持有金额
		if(!StringUtils.isEmpty(fundSummary.totalAmount.trim())){
			totalHaveView.setText(fundSummary.totalAmount.trim());
		}
		//昨日收益
		if(!StringUtils.isEmpty(fundSummary.benefitAmount.trim())){
			
			// benefitAmount must be numeric, or parseFloat throws. A value above zero is shown as
			// given, for example "1.25". Zero or a negative value shows "暂无收益" (no income yet).
			Float yesterdayPrice= Float.valueOf(Float.parseFloat(fundSummary.benefitAmount.trim()));//昨日收益
			if(yesterdayPrice >0 ){
				
				yesterdayView.setText(fundSummary.benefitAmount.trim());
			}else{
				yesterdayView.setText("暂无收益");
			}
		}
		//累计收益
		if(!StringUtils.isEmpty(fundSummary.addUpAmount.trim())){
			accumulatedView.setText(fundSummary.addUpAmount.trim());
		}
		// The adapter is cleared before adding, so it holds only fundSummary's current holdings.
		adapter.clear();
		adapter.addItems(fundSummary.holdings);
		
	}
}
