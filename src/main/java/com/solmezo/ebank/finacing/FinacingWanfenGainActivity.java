/*
 * Shows the income per ten thousand units. It reads an AverageRateIncome stored in GlobalStore
 * under "FinacingThousBean", so that object must be stored before this screen starts. Its records
 * fill a list through FinacingRecordAdapter, and its average rate goes into a text view.
 */
package com.solmezo.ebank.finacing;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.AverageRateIncome;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class FinacingWanfenGainActivity extends BankBaseActivity{
	private AverageRateIncome averageRateIncome;
	private String avRate;
	private TextView rateView;
	private ListView listView;
	private ArrayList records;
	private FinacingRecordAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_wanfengain);
		registerHeadComponent();
		setHeadTitle("万份收益");
		averageRateIncome = (AverageRateIncome)GlobalStore.getInstance().get("FinacingThousBean");
		initViews();
	}
	
	private void initViews() {
		// The adapter receives the bean's own record list, not a copy made here.
		records = averageRateIncome.getRecords();
		avRate = averageRateIncome.getAvRate();
		adapter = new FinacingRecordAdapter(this, this, records);
		listView = (ListView)findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		rateView = (TextView)findViewById(R.id.tv_finacingwanfengain);
		// equals runs before the empty check, so avRate must not be null. Both the text "null" and
		// an empty value are shown as "0.00".
		if(avRate.equals("null") || StringUtils.isEmpty(avRate)){
			rateView.setText("0.00");
		}else{
			rateView.setText(avRate);
		}
		
	}

}
