/*
 * Lists financial products through FundListAdapter. Tapping one stores it in GlobalStore under
 * "licai" and opens CFinanceProductDetailActivity with request code 100, while the header's right
 * label opens CUserFinanceInfoActivity.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.FinancialProduct;
import com.solmezo.ebank.ui.adapter.FundListAdapter;
import com.bravobex.studio.module.GlobalStore;

public class SolmeZoFinanceActivity extends BankBaseActivity {

	private FundListAdapter financeAdapter;

	private void initList() {
		ListView financeList = (ListView) findViewById(R.id.list_solmezo_finance);
		financeList.setDividerHeight(0);
		// The listener field below is already assigned here, because field initializers run at
		// construction, before onCreate calls initList.
		financeList.setOnItemClickListener(itemClickListener);
		financeAdapter = new FundListAdapter(this);
		financeList.setAdapter(financeAdapter);
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			FinancialProduct findItemAt = (FinancialProduct) financeAdapter
					.getItem(position);
			// The tapped product is handed over through GlobalStore, not as an intent extra.
			GlobalStore.getInstance().put("licai",
					findItemAt);
			startActivityForResult(CFinanceProductDetailActivity.class, 100);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_solmezo_finance);
		registerHeadComponent();
		setHeadTitle("示例银行理财");
		getRightLabel().setText("客户\n理财\n信息");
		getRightLabel().setTextSize(8);
		initList();
	}

	@Override
	public void onRightAction() {
		startActivityForResult(CUserFinanceInfoActivity.class, 100);
	}

}
