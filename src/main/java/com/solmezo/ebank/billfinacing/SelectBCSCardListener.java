/*
 * Click handler that starts SelectedBCSCardActivity for a result with request code 210 and
 * isChooseEbank set to false, so the result comes back to the held activity.
 */
package com.solmezo.ebank.billfinacing;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.screen.SelectedBCSCardActivity;

class SelectBCSCardListener implements View.OnClickListener {
	final BillFinacingActivity activity;

	SelectBCSCardListener(BillFinacingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, SelectedBCSCardActivity.class);
		intent.putExtra("isChooseEbank", false);
		activity.startActivityForResult(intent, 210);
	}
}
