/*
 * Click handler for the submit button that runs VerifyInformationActivity.submit, where all input
 * checks happen.
 */
package com.solmezo.ebank.register;

import android.view.View;

class VerifyInformationSubmitListener implements View.OnClickListener
{
    final VerifyInformationActivity activity;

    VerifyInformationSubmitListener(VerifyInformationActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.submit();
    }
}
