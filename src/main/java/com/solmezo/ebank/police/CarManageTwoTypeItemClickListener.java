/*
 * Handles a tap on a row of the car-type dialog of TrafficCarManageTwoActivity: it copies the
 * row's label into carTypeView, cancels the dialog, then sets carTypeCode from the row position.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.solmezo.R;

class CarManageTwoTypeItemClickListener implements AdapterView.OnItemClickListener {

    final TrafficCarManageTwoActivity activity;
    private final AlertDialog dialog;

    CarManageTwoTypeItemClickListener(TrafficCarManageTwoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        TextView tv = (TextView) view.findViewById(R.id.tv_select_car_type);
        activity.carTypeView.setText(tv.getText().toString());
        dialog.cancel();
        // The mapping matches AddCarTypeItemClickListener row for row, so row 3 gives "16". A
        // position above 4 keeps the earlier code while the label still changes.
        switch (i) {
            case 0:
                activity.carTypeCode = "02";
                break;
            case 1:
                activity.carTypeCode = "01";
                break;
            case 2:
                activity.carTypeCode = "15";
                break;
            case 3:
                activity.carTypeCode = "16";
                break;
            case 4:
                activity.carTypeCode = "08";
                break;
        }
    }
}
