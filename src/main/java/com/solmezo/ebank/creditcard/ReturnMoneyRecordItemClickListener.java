/*
 * On a row tap, stores recordAdapter's item at the tapped position in GlobalStore under returnBean
 * and then starts the repayment record detail screen, which gets nothing through the intent.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class ReturnMoneyRecordItemClickListener implements AdapterView.OnItemClickListener {
	final CreditReturnMoneyRecordActivity activity;

	ReturnMoneyRecordItemClickListener(CreditReturnMoneyRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		GlobalStore.getInstance().put("returnBean", activity.recordAdapter.getItem(position));
		activity.startActivity(CreditReturnMoneyRecordDetailActivity.class);
	}
}
