/*
 * Shows accumulated income. It reads a CumulativeIncome stored in GlobalStore under
 * "FinacingAddupBenefitBean", so that object must be stored before this screen starts. Its records
 * fill a list through FinacingRecordAdapter, and its total goes into a text view.
 */
package com.solmezo.ebank.finacing;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.CumulativeIncome;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class FinacingTotalGainActivity extends BankBaseActivity{
	private CumulativeIncome cumulativeIncome;
	private String totalAmt;
	private TextView totalView;
	private ListView listView;
	private ArrayList records;
	private FinacingRecordAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_totalgain);
		registerHeadComponent();
		setHeadTitle("累计收益");
		cumulativeIncome = (CumulativeIncome)GlobalStore.getInstance().get("FinacingAddupBenefitBean");
		initViews();
	}
	
	private void initViews() {
		totalAmt = cumulativeIncome.getTotalAmt();
		// This empty list is replaced at once by the bean's own record list on the next line.
		records = new ArrayList();
		records = cumulativeIncome.getRecords();
		adapter = new FinacingRecordAdapter(this, this, records);
		listView = (ListView)findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		totalView = (TextView)findViewById(R.id.tv_finacingtotalgain);
		// equals runs before the empty check, so totalAmt must not be null. Both the text "null"
		// and an empty value are shown as "0.00".
		if(totalAmt.equals("null") || StringUtils.isEmpty(totalAmt)){
			totalView.setText("0.00");
		}else{
			totalView.setText(totalAmt);
		}
	}
}
