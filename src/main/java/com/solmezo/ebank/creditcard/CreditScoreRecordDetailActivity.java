/*
 * Shows one points-history record in detail. onCreate reads the record stored in GlobalStore under
 * scordBean. initViews then fills six text views from it: date and time through StringUtils,
 * amount through AppUtils.formatAmount, points as the flag followed by the stripped value, and the
 * trimmed description.
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.PointsHistoryRecord;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class CreditScoreRecordDetailActivity extends BankBaseActivity{
	private PointsHistoryRecord scoreBean;
	
	private TextView consumeDateView;
	private TextView consumeTimeView;
	private TextView tradeWaterView;
	private TextView tradeMoneyView;
	private TextView scoreValueView;
	private TextView tradeDescView;
	
	private void initViews(){
		consumeDateView = (TextView) findViewById(R.id.consume_date);
		consumeTimeView = (TextView) findViewById(R.id.consume_time);
		tradeWaterView = (TextView) findViewById(R.id.trade_water);
		tradeMoneyView = (TextView) findViewById(R.id.trade_money);
		scoreValueView = (TextView) findViewById(R.id.score_value);
		tradeDescView = (TextView) findViewById(R.id.trade_desc);
		
		consumeDateView.setText(StringUtils.formatDate(scoreBean.valueDate));
		consumeTimeView.setText(StringUtils.formatTime(scoreBean.purchaseTime));
		tradeWaterView.setText(scoreBean.transactionNo);
		tradeMoneyView.setText(AppUtils.formatAmount(scoreBean.amount));
		// The points text is pointFlag placed directly before the value returned by
		// stripLeadingZeros, with no separator.
		scoreValueView.setText(scoreBean.pointFlag + AppUtils.stripLeadingZeros(scoreBean.points));
		tradeDescView.setText(scoreBean.description.trim());
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_credit_scord_record_detail);
		registerHeadComponent();
		setHeadTitle("积分历史查询");
		getRightPanel().setVisibility(View.GONE);
		
		// The record must already be in GlobalStore under this exact key; initViews reads its
		// fields without a null check.
		scoreBean = (PointsHistoryRecord)GlobalStore.getInstance().get("scordBean");
		
		initViews();
		
	}

}
