package com.solmezo.ebank.provicepolice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item handler for the car type dialog. It cancels the dialog first, then writes the label for the
 * tapped row into carTypeView.
 */
class CarTypeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ProvinceTrafficAddCarActivity activity;
	private final AlertDialog dialog;

	CarTypeItemClickListener(ProvinceTrafficAddCarActivity pProvinceTrafficAddCarActivity, AlertDialog pAlertDialog) {
		activity = pProvinceTrafficAddCarActivity;
		dialog = pAlertDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.cancel();
        // Row 0 gives the large-vehicle label and row 1 the small-vehicle label. Any other
        // position leaves the text unchanged, although the dialog has already been cancelled.
        switch (position) {
        case 0:
            activity.carTypeView.setText("大型车辆");
            break;
        case 1:
            activity.carTypeView.setText("小型车辆");
            break;
        default:
        } 
	}
}
