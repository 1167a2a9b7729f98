/*
 * Sets selectImage unclickable and passes it to AppUtils.delayEnableClick, then opens the card
 * picker with hideBDK set to true. It uses the same request code 100 as
 * InputFirstCardPickListener, so the result cannot tell the two triggers apart by code.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.tab4.CardTransferSelectedCardActivity;
import com.solmezo.ebank.util.AppUtils;

class InputSecondCardPickListener
    implements android.view.View.OnClickListener
{

        InputSecondCardPickListener(FinacingInputActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onClick(View view)
    {
        activity.selectImage.setClickable(false);
        AppUtils.delayEnableClick(activity.selectImage);
        Intent intent = new Intent(activity, CardTransferSelectedCardActivity.class);
        intent.putExtra("hideBDK", true);
        activity.startActivityForResult(intent, 100);
    }

    final FinacingInputActivity activity;
}
