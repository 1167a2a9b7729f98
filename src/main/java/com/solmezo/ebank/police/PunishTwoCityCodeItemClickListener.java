/*
 * Handles a row pick in the list dialog of TrafficPunishTwoActivity. It shows the row's label in
 * policeView, then rebuilds activity.billNo as a six-digit prefix chosen by row position followed
 * by the billNo extra of the activity's intent, and finally cancels the dialog.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.solmezo.R;

class PunishTwoCityCodeItemClickListener implements AdapterView.OnItemClickListener {

    final TrafficPunishTwoActivity activity;
    private final AlertDialog dialog;

    PunishTwoCityCodeItemClickListener(TrafficPunishTwoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // billNo is reloaded from the intent on every pick, so picking twice replaces the prefix
        // instead of stacking two of them.
        activity.billNo = activity.getIntent().getStringExtra("billNo");
        TextView tv = (TextView) view.findViewById(R.id.tv_select_car_type);
        activity.policeView.setText(tv.getText().toString());

        // For example, with an extra of "123", row 2 gives "430103123". A position above 12 leaves
        // the bare extra as billNo. If the extra is missing, the concatenation appends the text
        // "null", as in "430100null".
        switch (i) {
            case 0:
                activity.billNo = "430100" + activity.billNo;
                break;
            case 1:
                activity.billNo = "430102" + activity.billNo;
                break;
            case 2:
                activity.billNo = "430103" + activity.billNo;
                break;
            case 3:
                activity.billNo = "430104" + activity.billNo;
                break;
            case 4:
                activity.billNo = "430105" + activity.billNo;
                break;
            case 5:
                activity.billNo = "430106" + activity.billNo;
                break;
            case 6:
                activity.billNo = "430111" + activity.billNo;
                break;
            case 7:
                activity.billNo = "430121" + activity.billNo;
                break;
            case 8:
                activity.billNo = "430122" + activity.billNo;
                break;
            case 9:
                activity.billNo = "430124" + activity.billNo;
                break;
            case 10:
                activity.billNo = "430126" + activity.billNo;
                break;
            case 11:
                activity.billNo = "430181" + activity.billNo;
                break;
            case 12:
                activity.billNo = "431601" + activity.billNo;
                break;
        }
        dialog.cancel();
    }
}
