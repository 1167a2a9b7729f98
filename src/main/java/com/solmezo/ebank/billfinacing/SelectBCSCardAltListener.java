/*
 * Click handler that starts SelectedBCSCardActivity for a result with request code 210, passing
 * isChooseEbank as false. The chosen result returns to the held activity's onActivityResult.
 */
package com.solmezo.ebank.billfinacing;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.screen.SelectedBCSCardActivity;

class SelectBCSCardAltListener implements View.OnClickListener {
	final BillFinacingActivity activity;

	SelectBCSCardAltListener(BillFinacingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, SelectedBCSCardActivity.class);
		intent.putExtra("isChooseEbank", false);
		activity.startActivityForResult(intent, 210);
	}
}
