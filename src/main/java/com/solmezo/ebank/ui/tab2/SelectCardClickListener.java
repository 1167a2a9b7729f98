/*
 * Opens the bank card picker with isChooseEbank set to true; TrafficPayActivity.onActivityResult
 * reads the chosen card from GlobalStore when the result code is 210.
 */
package com.solmezo.ebank.ui.tab2;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.screen.SelectedBCSCardActivity;

class SelectCardClickListener implements View.OnClickListener {

	final TrafficPayActivity activity;
	
	SelectCardClickListener(TrafficPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// 选择银行卡
		Intent intent = new Intent(activity, SelectedBCSCardActivity.class);
		intent.putExtra("isChooseEbank", true);
		activity.startActivityForResult(intent, 100);
	}

}
